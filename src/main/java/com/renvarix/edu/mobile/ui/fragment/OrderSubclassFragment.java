/*
 * Shows a paged list of orders in a pull-to-refresh and load-more layout, filtered by the status
 * string passed to newInstance. Refresh and load-more gestures both call information. It posts
 * siteId, userId, pageSize, index and ordStatus, turned into text by toString, together with the
 * stored token, and fills the shared dataBeen list behind the adapter. The refresh indicator is
 * switched on when the activity is ready and again when an EventBus message reports a cancelled or
 * deleted order. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.renvarix.edu.mobile.ui.fragment;

import android.content.Intent;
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
import butterknife.Unbinder;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.OrderSubclassAdapter;
import com.renvarix.edu.mobile.bean.MessageDataEvent;
import com.renvarix.edu.mobile.bean.OrderSubclassBean;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.builder.PostFormBuilder;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.utils.LoginUtils;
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
import org.greenrobot.eventbus.ThreadMode;

public class OrderSubclassFragment extends Fragment  implements OnRefreshListener, OnLoadMoreListener{

    Unbinder unbinder;
    /**
     * Bundle key under which newInstance stores the order status that onViewCreated reads into
     * ordStatus.
     */
    private static final String ARG_DATASOURCE = "dataSource";
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    public String siteId = Constant.SITEID;
    public String userId;
    private int pageSize = 10;
    /**
     * Page counter sent with each request; onRefresh resets it to 0, and each successful response
     * then sets it to 1 on refresh or adds one on load-more.
     */
    public int index = 0;
    public String ordStatus;
    @BindView(R.id.swipe_target)
    RecyclerView newRecycerview;
    OrderSubclassAdapter orderSubclassAdapter;
    /**
     * The same list instance is handed to the adapter, so responses change it in place and then
     * call notifyDataSetChanged instead of replacing it.
     */
    List<OrderSubclassBean.DataBean> dataBeen = new ArrayList<>();
    String token;
    public OrderSubclassFragment(){}
    public static Fragment newInstance(String data) {
        Fragment fragment = new OrderSubclassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATASOURCE, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        userId = PreferencesUtils.getString(getActivity(),"uid");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.refresh_load_more, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        Bundle bundle = getArguments();
        // Arguments must have been set through newInstance; with the bare constructor getArguments
        // returns null and this line throws.
        ordStatus   = bundle.getString(ARG_DATASOURCE);
        newRecycerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderSubclassAdapter = new OrderSubclassAdapter(getActivity(), dataBeen);
        newRecycerview.setAdapter(orderSubclassAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs through the layout's message queue, so the refreshing state is set after the view
        // is attached rather than during activity creation.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 1 closes the hosting activity, whatever the resultCode.
        if (requestCode == 1) {
            getActivity().finish();
        }
    }
    /**
     * 消息总线
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent event){
        // Both order-change messages lead to the same action, switching the refresh indicator on
        // through a posted call as on first display; any other message is ignored.
        if("取消订单，刷新列表".equals(event.message)){
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }else if("删除订单，刷新列表".equals(event.message)){
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * 该数据自定义为我的订单列表上传参数
     * @return
     */
    public String toString(){
        // Builds the request body as brace-wrapped text with single-quoted strings, e.g.
        // {siteId='…', userId='u1', pageSize=10, index=0, ordStatus='2'}; a null userId or
        // ordStatus appears as the word null.
        return "{" +
                "siteId='" + siteId  + '\'' +
                ", userId='" + userId + '\'' +
                ", pageSize=" + pageSize +
                ", index=" + index +
                ", ordStatus='" + ordStatus + '\'' +
                '}';
    }

    /**
     * 请求数据
     */
    public void information(final boolean isRefresh) {
        token = PreferencesUtils.getString(getActivity(),"token");
        Map<String, String> params = new HashMap<>();
        params.put("body", toString());
        params.put("token", token);
        PostFormBuilder builder = OkHttpUtils.post().url(Constant.GETORDERS);
        builder.params(params).build().execute(new GenericsCallback<OrderSubclassBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The view may already be unbound when the callback arrives, so the layout is
                // null-checked before its indicators are stopped.
                if (swipeToLoadLayout!=null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onResponse(OrderSubclassBean response, int id) {
                // When the response code matches Constant.EXTRUSION the user is sent to login, and
                // neither the list nor the indicators are changed.
                if(Constant.EXTRUSION.equals(response.getCode())){
                    LoginUtils.toLogin(getActivity());
                }else{
                    // Trace: a refresh sends index=0 and then sets it to 1; the next load-more
                    // sends 1 and moves it to 2. A failed request leaves index unchanged.
                    if (isRefresh) {
                        dataBeen.clear();
                        index = 1;
                    }else{
                        index++;
                    }
                    // A null data list adds nothing, though on a refresh the old rows have already
                    // been cleared.
                    if(response.getData()!=null){
                        dataBeen.addAll(response.getData());
                    }
                    orderSubclassAdapter.notifyDataSetChanged();
                    if (swipeToLoadLayout!=null) {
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
        index = 0;
        information(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderSubclassFragment");
        // Stops any running indicators when the page leaves the foreground; a request already sent
        // can still complete and update the list later.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderSubclassFragment");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first, then unbind clears swipeToLoadLayout and newRecycerview.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

}
