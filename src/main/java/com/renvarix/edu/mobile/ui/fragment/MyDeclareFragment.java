/*
 * Paged list of the user's credit declarations, with one instance per status filter chosen by the
 * dataSource argument. A Credit object holds the filter: user id, site, status and year. The
 * fragment's toString turns it, together with the page size and page number, into the JSON body
 * that information posts. A refresh requests page 0 and replaces the list; a load-more requests
 * the current page and appends to the same list the adapter shows. A year filter event or a data
 * change event reloads by putting the swipe layout into its refreshing state.
 */
package com.renvarix.edu.mobile.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.DeclareAdapter;
import com.renvarix.edu.mobile.bean.DeclareBean;
import com.renvarix.edu.mobile.bean.EventBean;
import com.renvarix.edu.mobile.bean.MessageDataEvent;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.builder.PostFormBuilder;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyDeclareFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String ARG_DATA_SOURCE = "dataSource";
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    DeclareAdapter adapter;
    /**
     * Page size, sent as rows in every request.
     */
    int row=10;
    /**
     * Page number for the next request. It advances only after a successful response.
     */
    int page=0;

    Credit credit = new Credit();
    List<DeclareBean.DataBean.CreditListBean> creditListBeen=new ArrayList<>();

    /**
     * Use this to create the fragment, because onViewCreated reads this argument from
     * getArguments().
     */
    public static Fragment newInstance(int dataSource) {
        Fragment fragment = new MyDeclareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DATA_SOURCE, dataSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refresh_load_more, container, false);
        ButterKnife.bind(this, view);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Registered with each new view and unregistered in onDestroyView, so the event handlers
        // run only while a view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int dataSource = getArguments().getInt(ARG_DATA_SOURCE);
        credit.setSiteId(Constant.SITEID);
        String userId = PreferencesUtils.getString(getActivity(), "uid");
        credit.setUserid(userId);
        // Values other than 0 to 3 leave the status as it was before, which is null for a new
        // Credit. Only case 0 clears the year.
        switch (dataSource) {
            case 0://全部
                credit.setCreditstatus(null);
                credit.setYear(null);
                break;
            case 1:
                credit.setCreditstatus("01");
                break;
            case 2:
                credit.setCreditstatus("09");
                break;
            case 3:
                credit.setCreditstatus("02");
                break;
        }
        init();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        swipeTarget.setLayoutManager(layoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter shares creditListBeen, so responses change that list in place and then
        // notify the adapter.
        adapter = new DeclareAdapter(getActivity(), creditListBeen);
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setRefreshing(true);
    }

    //接收EventBus传递过来的年份筛选事件
    @Subscribe
    public void onEventMainThread(EventBean eventBean) {
        // The codename "全部" (all) clears the year filter; any other codename becomes the year
        // value.
        if("全部".equals(eventBean.getCodename())){
            credit.setYear(null);
        }else{
            credit.setYear(eventBean.getCodename());
        }
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onLoadMore() {
        information(false);
    }

    @Override
    public void onRefresh() {
        // The refresh sends page 0. A successful response then sets page to 1, so the next
        // load-more asks for page 1.
        page = 0;
        information(true);
    }

    /**
     * isRefresh decides whether the response replaces the list or extends it.
     */
    public void information(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        String token = PreferencesUtils.getString(getActivity(), "token");
        map.put("token", token);
        map.put("isCustom", "true");
        map.put("serviceName", "baseDataService");
        map.put("method", "select");
        // The body is this fragment's toString, for example {"credit":{"userid":"u1",
        // "siteId":"s", "creditstatus":"01", "year":null}, "rows":10, "page":0}.
        map.put("body", toString());
        map.put("siteId", Constant.SITEID);
        OkHttpUtils.post()
                .url(Constant.COURSECREDIT)
                .params(map)
                .build()
                .execute(new GenericsCallback<DeclareBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (swipeToLoadLayout != null) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }

                    @Override
                    public void onResponse(DeclareBean declareBean, int id) {
                        // A code equal to Constant.EXTRUSION opens login and leaves the list, the
                        // page and the spinners as they were.
                        if(Constant.EXTRUSION.equals(declareBean.getCode())){
                            LoginActivity.openLogin(getActivity());
                        }else{
                            // Trace: a refresh sends page 0 and sets page to 1. A load-more then
                            // sends 1 and moves to 2, and the next sends 2 and moves to 3. A
                            // failed request leaves page unchanged, so a retry asks for the same
                            // page.
                            if (isRefresh) {
                                creditListBeen.clear();
                                page = 1;
                            } else {
                                page++;
                            }
                            // With no data the list is not extended. After a refresh it has
                            // already been cleared, so the screen shows an empty list.
                            if (declareBean.getData() != null) {
                                creditListBeen.addAll(declareBean.getData().getCreditList());
                            }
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
    public String toString() {
        return "{\"credit\":" + credit.toString() +
                ", \"rows\":" + row +
                ", \"page\":" + page +
                "}";
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd("MyDeclareFragment");
        // Both spinners are stopped on pause so neither state stays showing after leaving.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Any data change event triggers a full refresh from page 0.
     */
    @Subscribe
    public void onDataChange(MessageDataEvent event){
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart("MyDeclareFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Filter sent as the credit object in the request body. Its fields are filled in onViewCreated
     * and by the year filter event.
     */
    class Credit {
        String userid;
        String siteId;
        String creditstatus;
        String year;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getCreditstatus() {
            return creditstatus;
        }

        public void setCreditstatus(String creditstatus) {
            this.creditstatus = creditstatus;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        /**
         * creditstatus is quoted when set and written as JSON null otherwise. year is written
         * without quotes, so null appears as null and any other value as its raw text.
         */
        @Override
        public String toString() {
            return "{\"userid\":\"" + userid + "\"" +
                    ", \"siteId\":\"" + siteId + "\"" +
                    ", \"creditstatus\":" + (creditstatus == null ? null : "\"" + creditstatus + "\"") +
                    ", \"year\":" + year +
                    "}";
        }
    }
}
