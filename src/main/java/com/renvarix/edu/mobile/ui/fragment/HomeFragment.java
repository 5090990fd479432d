/*
 * Home screen that shows recommended courses in a two-column grid, filled by a network request and
 * reloaded by pull-to-refresh. A load starts when the swipe layout is put into its refreshing
 * state, because its refresh listener is this fragment's onRefresh. That happens on first setup
 * and whenever a login status event arrives. init builds a Retrofit client and sends the course
 * query. On success it wraps the returned data string into a JSON object and parses it into
 * adapter items. Adapter actions become a tab-switch event on the shared EventBus, and the adapter
 * is started in onResume and stopped in onPause.
 */
package com.renvarix.edu.mobile.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.HomeAdapter;
import com.renvarix.edu.mobile.bean.HomeConfig;
import com.renvarix.edu.mobile.bean.HomeOb;
import com.renvarix.edu.mobile.bean.SomeTabEvent;
import com.renvarix.edu.mobile.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.network.GetRequestInterface;
import com.renvarix.edu.mobile.utils.LoginUtils;
import com.renvarix.edu.mobile.utils.Utils;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.wyj.common.utlil.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeFragment extends Fragment implements OnRefreshListener {

    @BindView(R.id.relativelayout)
    View vToolbar;
    @BindView(R.id.shopping_car)
    RelativeLayout rlShoppingCart;
    @BindView(R.id.title)
    TextView title;
    HomeAdapter homeAdapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rcvContent;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder=ButterKnife.bind(this, view);
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar. For example, a 63 px status bar gives 63 px of padding.
        int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity());
        vToolbar.setPadding(0, statusBarHeight, 0, 0);
        title.setVisibility(View.VISIBLE);
        title.setText("广东学习网");
        rlShoppingCart.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //订阅者一定要注册，要不然不能用
        EventBus.getDefault().register(this);
        homeAdapter = new HomeAdapter(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rcvContent.setLayoutManager(manager);
        rcvContent.setNestedScrollingEnabled(false);
        rcvContent.setAdapter(homeAdapter);
        rcvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            // px20 holds 10 dp converted to pixels for the screen density.
            int px20 = CommonUtils.dp2px(getActivity(), 10.0F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the first two adapter positions get spacing: position 0 gets a top gap, and
                // position 1 gets a top and a bottom gap. Every other item gets no offset.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = px20;
                } else if (position == 1) {
                    outRect.top = px20;
                    outRect.bottom = px20;

                }
            }
        });
        //跳转到学习
        homeAdapter.setOnOperateCallback(new HomeAdapter.OnOperateCallback() {
            @Override
            public void onExecuteSomeAction(int operate) {
                //应用需要调到tab1
                SomeTabEvent event = new SomeTabEvent();
                // Every operate value, 1 or any other, results in tab index 1.
                switch (operate) {
                    case 1:
                    default:
                        event.setIndex(1);
                        break;
                }
                EventBus.getDefault().post(event);
            }
        });
        //下拉更新
        swipeToLoadLayout.setOnRefreshListener(this);
        //刚刷新就请求
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        init();
    }

    /**
     * A new Retrofit client is built on every refresh. The slash is appended because Retrofit
     * rejects a base URL that does not end in '/'.
     */
    private void init() {
        //创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        //创建一个网络请求接口实例
        GetRequestInterface request = retrofit.create(GetRequestInterface.class);

        // body carries a fixed query name and siteId carries the site constant.
        Map<String, Object> map = new HashMap<>();
        map.put("body", "view_app_course");
        map.put("siteId", Constant.SITEID);

        Call<HomeOb> call = request.getRecommendCourse(map);

        call.enqueue(new Callback<HomeOb>() {
            @Override
            public void onResponse(Call<HomeOb> call, Response<HomeOb> response) {
                HomeOb homeOb = response.body();
                if (homeOb == null) {
                    //非成功响应时没有响应体
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(false);
                    }
                    return;
                }
                // A code equal to Constant.EXTRUSION sends the user to login and leaves the list
                // untouched.
                if (Constant.EXTRUSION.equals(homeOb.getCode())) {
                    LoginUtils.toLogin(getActivity());
                } else {
                    // The null check covers a response that arrives after unbinding in onDestroy
                    // has cleared this field.
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(false);
                    }
                    Gson gson = new Gson();
                    String data = homeOb.getData();
                    if (!Utils.isEmpty(data)) {
                        // The data field holds a bare JSON value, so it is wrapped as the data
                        // member that HomeConfig parses. For example, [{...},{...}] becomes
                        // {"data":[{...},{...}]} and getData yields two items.
                        data = "{\"data\":" + data + "}";
                        HomeConfig homeConfig = gson.fromJson(data, HomeConfig.class);
                        List<HomeConfig.DataBean> list = homeConfig.getData();
                        // A null list keeps the current items, and so does an empty data string.
                        if (list != null) {
                            homeAdapter.setList(list);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeOb> call, Throwable t) {
                // A failure only stops the spinner; the list keeps its previous contents.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                }

            }
        });
    }


    @OnClick({ R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                //搜索
                ToastUtils.toastS(getActivity(), "暂未开放...");
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // homeAdapter exists here because onActivityCreated, which creates it, runs before
        // onResume.
        homeAdapter.start();
    }

    /**
     * 停止播放
     */
    @Override
    public void onPause() {
        super.onPause();
        // The spinner is stopped on pause so the refreshing state is not left showing.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        homeAdapter.stop();
    }


    /**
     * Any login status change reloads the list by entering the refreshing state.
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        //当登录状态发生变化时，重新加载数据
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑：onActivityCreated 随每个新视图注册一次，这里随视图销毁解绑
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields to null, which the null checks in the request
        // callbacks then see.
        unbinder.unbind();
    }
}
