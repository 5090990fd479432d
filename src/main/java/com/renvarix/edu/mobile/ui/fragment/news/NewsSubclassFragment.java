/*
 * Shows one news category as a paged list, with pull to refresh and load more at the bottom.
 * newInstance stores the category id in the arguments, and getBodyParams reads it back into every
 * request. onRefresh and onLoadMore both go through getData, which posts to INFORMATION_LIST. The
 * response handler advances page and pager and adds the results to the shared newslistBeanList,
 * which is handed whole to the adapter. A response with the EXTRUSION code sends the user to login
 * and leaves the list untouched.
 */
package com.renvarix.edu.mobile.ui.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.NewSubclassAdapter;
import com.renvarix.edu.mobile.bean.InformationBean;
import com.renvarix.edu.mobile.bean.Pager;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.ui.activity.NewsDetailsAcitivity;
import com.renvarix.edu.mobile.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.mobile.utils.LoginUtils;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.wyj.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.wyj.common.utlil.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

public class NewsSubclassFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView newRecycerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private NewSubclassAdapter newSubclassAdapter;
    /**
     * Holds every item fetched since the last refresh. Load-more results are added to the end, and
     * the whole list is passed to the adapter each time.
     */
    List<InformationBean.DataBean.NewslistBean> newslistBeanList = new ArrayList<>();

    //静态参数
    private static final String ARG_DATASOURCE ="dataSource";


    /**
     * Follows the page number held in pager: it is set to 1 after a refresh and goes up by one
     * after each load more.
     */
    private int page = 0;

    /**
     * Its text form is put into every request body, so its page value at request time decides
     * which page is fetched.
     */
    Pager pager = new Pager();

    /**
     * The id is read back in getBodyParams, so the fragment must be created here or getArguments
     * returns no id bundle.
     */
    public static Fragment newInstance(String id) {
        NewsSubclassFragment fragment = new NewsSubclassFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DATASOURCE, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_subclass_fragments;
    }

    @Override
    protected void initPrepare() {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        newRecycerview.setLayoutManager(new LinearLayoutManager(getContext()));
        newSubclassAdapter = new NewSubclassAdapter(getActivity());
        int dp2px = CommonUtils.dp2px(mContext, 5.0F);
        LinerlayoutSpaceItemDecoration linerlayoutSpaceItemDecoration
                = new LinerlayoutSpaceItemDecoration(0, dp2px);
        // Spaces list items 5dp apart and marks the list as having a header, converting dp to
        // pixels first.
        linerlayoutSpaceItemDecoration.setHasHeader(true);
        newRecycerview.addItemDecoration(linerlayoutSpaceItemDecoration);
        newRecycerview.setAdapter(newSubclassAdapter);
        newRecycerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //停止滚动
                    // Direction 1 means downward: once scrolling stops and the list cannot move
                    // further down, load more is triggered.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        newSubclassAdapter.setOnItemClickListener(new NewSubclassAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, InformationBean.DataBean.NewslistBean data) {
                startActivity(new Intent(getActivity(), NewsDetailsAcitivity.class).putExtra("id", data.getId()));
            }

        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Posted to the layout's queue, so the refreshing state is set only after the view is
        // attached.
        swipeToLoadLayout.post(() ->
                swipeToLoadLayout.setRefreshing(true));
    }

    @Override
    public void onLoadMore() {
        getData(false);
    }

    @Override
    public void onRefresh() {
        // Refresh always requests page 0. Example: refresh sends page 0 and a good reply sets page
        // to 1. The next load more sends page 1, and its reply sets page to 2.
        pager.setPage(0);
        getData(true);
    }

    private String getBodyParams() {
        // Assumes arguments were set by newInstance.
        String dataSource = getArguments().getString(ARG_DATASOURCE);
        StringBuilder sb =new StringBuilder();
        // With id "7", this produces "{pager=" plus the pager's text, then ", id='7'}".
        sb.append("{pager=");
        sb.append(pager.toString());
        sb.append(", id='");
        sb.append(dataSource);
        sb.append("'}");
        return sb.toString();
    }

    private void getData(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("body", getBodyParams());
        params.put("siteId", Constant.SITEID);
        OkHttpUtils.post()
                .url(Constant.INFORMATION_LIST)
                .params(params)
                .build()
                .execute(new GenericsCallback<InformationBean>
                        (new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // page is unchanged on error, so the next load more asks for the same page
                        // again.
                        ToastUtils.toastL(mContext, e.getMessage());
                        // The view may be unbound before the reply arrives, which sets
                        // swipeToLoadLayout to null, so both indicators are stopped only while it
                        // still exists.
                        if (swipeToLoadLayout != null) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }

                    @Override
                    public void onResponse(InformationBean response, int id) {
                        if (swipeToLoadLayout != null) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        // For this code the list and page counters are not touched.
                        if (Constant.EXTRUSION.equals(response.getCode())) {
                            LoginUtils.toLogin(getActivity());
                            return;
                        }
                        if (isRefresh) {
                            newslistBeanList.clear();
                            page = 1;
                            pager.setPage(page);
                        } else {
                            page++;
                            pager.setPage(page);
                        }
                        // When data is null, nothing is added but the page counter has still moved
                        // forward.
                        if (response.getData() != null)
                            newslistBeanList.addAll(response.getData().getNewslist());
                        newSubclassAdapter.allList(newslistBeanList);
                        newSubclassAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any spinner still showing when the fragment leaves the screen. A request already
        // sent still delivers its reply later.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
