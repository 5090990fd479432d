/*
 * Shows a paged list of the user's exams, filtered by a status set chosen from the dataSource
 * argument. newInstance stores the argument. onViewCreated turns it into examstatusList and sets
 * up the RecyclerView, and onActivityCreated puts the layout into the refreshing state. onRefresh
 * and onLoadMore both call information, which posts page, statuses and row size as toString text
 * and merges the response into dataBeen, the list the adapter shares.
 */
package com.renvarix.edu.mobile.ui.fragment.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.MyExaminationAdapter;
import com.renvarix.edu.mobile.bean.MyExaminationBean;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.utils.DividerItemDecoration;
import com.renvarix.edu.mobile.utils.LoginUtils;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

/**
 * 我的考试列表
 */
public class MyExaminationFragment extends Fragment implements OnRefreshListener,
        OnLoadMoreListener {
    private static final String ARG_DATASOURCE = "dataSource";
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target) RecyclerView swipeTarget;

    MyExaminationAdapter adapter;

    String siteId = Constant.SITEID;
    /**
     * On refresh, page is reset to 0 and then set to 1 when the response arrives. Each load-more
     * response adds 1. The request always sends page's value at the time of the call.
     */
    int page = 0;
    int row = 10;
    /**
     * The adapter holds this same list. The code only clears and appends to it and never replaces
     * it, so notifyDataSetChanged sees every change.
     */
    List<MyExaminationBean.DataBean> dataBeen = new ArrayList<>();
    String[] examstatusList;

    public static Fragment newInstance(int dataSource) {
        Fragment fragment = new MyExaminationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DATASOURCE, dataSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refresh_load_more, container, false);
        ButterKnife.bind(this, view);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dataSource values outside 0 to 3 leave examstatusList null, which toString sends as
        // "null". For example, dataSource 2 filters to {"03"}.
        switch (getArguments().getInt(ARG_DATASOURCE)) {
            case 0:
                examstatusList = new String[]{"01", "03", "02"};
                break;
            case 1:
                examstatusList = new String[]{"01"};
                break;
            case 2:
                examstatusList = new String[]{"03"};
                break;
            case 3:
                examstatusList = new String[]{"02"};
                break;
        }
        init();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted to the view's queue so setRefreshing runs after the current setup has finished.
        swipeToLoadLayout.post(new Runnable() {
            @Override public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new MyExaminationAdapter(getActivity(),dataBeen);
        swipeTarget.setAdapter(adapter);
        swipeTarget.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        // When scrolling settles and the list cannot move further down (direction 1), load-more is
        // switched on.
        swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
    }

    /**
     * This text is the request body: page 2 with dataSource 1 gives {page=2, examstatusList=[01],
     * row=10}. Renaming these fields or changing this format changes what the server receives.
     */
    @Override public String toString() {
        return "{" +
                "page=" + page +
                ", examstatusList=" + Arrays.toString(examstatusList) +
                ", row=" + row +
                '}';
    }

    public void information(final boolean isRefresh){
        Map<String, String> params = new HashMap<>();
        params.put("body", toString());
        params.put("siteId", siteId);
        params.put("token", PreferencesUtils.getString(getActivity(), "token"));
        OkHttpUtils.post().url(Constant.MYEXAMINATION).params(params).build().execute(
                new GenericsCallback<MyExaminationBean>(new JsonGenericsSerializator()) {
            @Override public void onError(Call call, Exception e, int id) {
                ToastUtils.toastL(getActivity(), e.getMessage());
                // Both indicators are stopped because the same callback serves both refresh and
                // load-more.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override public void onResponse(MyExaminationBean response, int id) {
                // A code equal to Constant.EXTRUSION only sends the user to login, and leaves the
                // list, page and indicators untouched.
                if(Constant.EXTRUSION.equals(response.getCode())){
                    LoginUtils.toLogin(getActivity());
                }else {
                    // Trace: a refresh sends page 0 and then sets page to 1. The next load-more
                    // sends page 1 and then sets it to 2.
                    if (isRefresh) {
                        dataBeen.clear();
                        page = 1;
                    } else page++;
                    // A null data field still advances page and redraws the unchanged list.
                    if (response.getData() != null) dataBeen.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        information(false);
    }

    @Override
    public void onRefresh() {
        // page is reset before the request so that the body carries page=0.
        page = 0;
        information(true);
    }
}
