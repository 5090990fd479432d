/*
 * Shows one page of the user's courses, filtered by study status from the dataSource argument, in
 * a RecyclerView inside a pull-to-refresh and load-more layout. A status view covers the loading,
 * empty, error and no-network states. Refresh, load-more and retry all reach information, which
 * posts the request built by getBodyParams and, in its callback, fills or appends to rowsBeen, the
 * list the adapter shows. The fields page and type are shared between the triggers and the
 * callback: type decides whether failures and empty results change the status view, and page
 * advances only after a successful non-empty response.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.CourseDigestAdapter;
import com.renvarix.edu.mobile.bean.MyCourseBean;
import com.renvarix.edu.mobile.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.builder.PostFormBuilder;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity2;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.mobile.utils.DividerItemDecoration;
import com.renvarix.edu.mobile.utils.NetUtil;
import com.renvarix.edu.mobile.widget.MultipleStatusView;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCourseFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Argument key read by getBodyParams; newInstance must be used so getArguments is not null
     * there.
     */
    private static final String ARG_DATASOURCE = "dataSource";
    @BindView(R.id.swipe_target)
    RecyclerView newRecycerview;
    @BindView(R.id.msv)
    MultipleStatusView msv;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    CourseDigestAdapter mCourseDigestAdapter;
    /**
     * Page size sent as row in every request body.
     */
    int row = 10;
    /**
     * Page number put in the next request: a refresh sends 0 and sets it to 1 on success, and each
     * non-empty load-more then raises it by one, giving 0, 1, 2 and so on.
     */
    int page = 0;
    /**
     * Shared with the adapter, so changing this list and calling notifyDataSetChanged is how the
     * shown rows update.
     */
    List<MyCourseBean.DataBean.ResultBean.RowsBean> rowsBeen = new ArrayList<>();
    private final int TYPE_DEFAULT = 0;
    private final int TYPE_REFRESH = 1;
    private final int TYPE_LOAD_MORE = 2;
    /**
     * Which trigger started the current request: the initial or retry load, a pull refresh, or a
     * load-more.
     */
    private int type = TYPE_DEFAULT;

    public static Fragment newInstance(int dataSource) {
        MyCourseFragment courseFragment = new MyCourseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DATASOURCE, dataSource);
        courseFragment.setArguments(args);
        return courseFragment;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.msv_refresh_load_more;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager_top = new LinearLayoutManager(getActivity());
        linearLayoutManager_top.setOrientation(OrientationHelper.VERTICAL);
        newRecycerview.setLayoutManager(linearLayoutManager_top);
        mCourseDigestAdapter = new CourseDigestAdapter(getActivity(), rowsBeen);
        newRecycerview.setAdapter(mCourseDigestAdapter);
        //设置分隔线
        newRecycerview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));


    }

    @Override
    protected void initListener() {
        super.initListener();
        // Retry goes back to the first page in default mode, so the full loading view is shown
        // again.
        msv.setOnRetryClickListener(v -> {
            type = TYPE_DEFAULT;
            page = 0;
            information(true);
        });

        //刷新获取数据
        swipeToLoadLayout.setOnRefreshListener(this);
        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener(this);
        newRecycerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops and the list cannot scroll further down, the layout is
                    // switched into its load-more state; this fragment is its load-more listener.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        mCourseDigestAdapter.setOnItemClickListener(new CourseDigestAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, MyCourseBean.DataBean.ResultBean.RowsBean rowsBean) {
                // Rows without an id are ignored. Teaching form 01 or 03 opens
                // CourseDetailsActivity with 1, form 02 opens CourseDetailsActivity2, and any
                // other form does nothing.
                String teachingForm = rowsBean.getTeachingForm();
                String id = rowsBean.getId();
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                if (TextUtils.equals("01", teachingForm)) {
                    CourseDetailsActivity.openCourseDetail(mContext, id, 1);
                } else if (TextUtils.equals("02", teachingForm)) {
                    CourseDetailsActivity2.openCourseDetails(mContext, id);
                } else if (TextUtils.equals("03", teachingForm)) {
                    CourseDetailsActivity.openCourseDetail(mContext, id, 1);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Starts the first load through the layout's refreshing state rather than calling
        // information directly; this fragment is the layout's refresh listener.
        swipeToLoadLayout.setRefreshing(true);
    }


    public String getBodyParams() {
        String userid = PreferencesUtils.getString(getActivity(), "uid");
        String[] studystatusList = new String[]{"01", "02", "03"};
        // Data source 0 asks for all three statuses and 1 to 3 each ask for the single matching
        // one; any other value keeps all three.
        int dataSource = getArguments().getInt(ARG_DATASOURCE);
        switch (dataSource) {
            case 0:
                studystatusList = new String[]{"01", "02", "03"};
                break;
            case 1:
                studystatusList = new String[]{"01"};
                break;
            case 2:
                studystatusList = new String[]{"02"};
                break;
            case 3:
                studystatusList = new String[]{"03"};
                break;
        }
        // The body is key=value text, not JSON; with data source 1 on the first page it reads
        // {page=0, row=10, studystatusList=[01], siteId='…', userid='…'}, with the site id
        // constant and the stored uid filled in.
        String body = "{" +
                "page=" + page +
                ", " +
                "row=" + row +
                ", " +
                "studystatusList=" + Arrays.toString(studystatusList) +
                ", " +
                "siteId='" + Constant.SITEID + '\'' +
                ", " +
                "userid='" + userid + '\'' +
                '}';
        return body;
    }

    /**
     * @param isRefresh 是否是刷新
     */
    private void information(boolean isRefresh) {
        //无网络
        if (!NetUtil.isConnectedByState(mContext)) {
            // With no connection nothing is sent and the no-network view replaces the list.
            msv.showNoNetwork();
            return;
        }
        // Only the default load shows the full loading view; refresh and load-more rely on the
        // layout's own indicators.
        if (type == TYPE_DEFAULT) {
            msv.showLoading();
        }

        // Sent as form fields: body holds the text from getBodyParams and token holds the stored
        // login token.
        Map<String, String> map = new HashMap<>();
        map.put("body", getBodyParams());
        map.put("token", PreferencesUtils.getString(getContext(), "token"));

        PostFormBuilder builder = OkHttpUtils.post().url(Constant.MYCOURSE);
        builder.params(map).build().execute(new GenericsCallback<MyCourseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The callback can arrive after the view's bound fields were cleared, hence the
                // null checks.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // A failed load-more leaves the rows already shown in place; only a default or
                // refresh failure switches to the error view.
                if (msv != null && (type == TYPE_DEFAULT || type == TYPE_REFRESH)) {
                    msv.showError();
                }
            }

            @Override
            public void onResponse(MyCourseBean response, int id) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // The screen was left (bound fields cleared, fragment detached): nothing to show.
                if (msv == null) {
                    return;
                }
                // This response code shows the error view and sends the user to login, without
                // touching the list.
                if (Constant.EXTRUSION.equals(response.getCode())) {
                    msv.showError();
                    LoginActivity.openLogin(getActivity());
                } else {
                    MyCourseBean.DataBean data = response.getData();
                    if (data == null) {
                        // An absent data, result or rows list ends the request the same way: a
                        // default or refresh load shows the empty view, while a load-more keeps
                        // its rows and does not advance page.
                        if (type == TYPE_REFRESH || type == TYPE_DEFAULT) {
                            msv.showEmpty();
                        }
                        return;
                    }
                    MyCourseBean.DataBean.ResultBean result = data.getResult();
                    if (result == null) {
                        if (type == TYPE_REFRESH || type == TYPE_DEFAULT) {
                            msv.showEmpty();
                        }
                        return;
                    }
                    List<MyCourseBean.DataBean.ResultBean.RowsBean> rows = result.getRows();
                    if (rows == null || rows.isEmpty()) {
                        if (type == TYPE_REFRESH || type == TYPE_DEFAULT) {
                            msv.showEmpty();
                        }
                        return;
                    }
                    msv.showContent();
                    // isRefresh is fixed when the request starts, so a refresh replaces the list
                    // and resets page to 1, while a load-more appends and advances page. For
                    // example, after a refresh page is 1; the next load-more requests page 1 and
                    // leaves page at 2.
                    if (isRefresh) {
                        rowsBeen.clear();
                        page = 1;
                    } else {
                        page++;
                    }
                    rowsBeen.addAll(rows);
                    mCourseDigestAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Keeps page as it is, so the request asks for the page after the ones already shown.
        type = TYPE_LOAD_MORE;
        information(false);
    }

    @Override
    public void onRefresh() {
        // Resets page to 0 before the body is built, so a refresh always asks for the first page.
        page = 0;
        type = TYPE_REFRESH;
        information(true);
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        // A login that stores a token goes through the same refreshing path as initData; a logout
        // leaves the list as it is.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(mContext, "token"))) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public void onDestroy() {
        // initView registers once per instance (BaseLazyFragment keeps the root view when a pager
        // lets the view go), so this unregisters with the instance, before super clears the views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
