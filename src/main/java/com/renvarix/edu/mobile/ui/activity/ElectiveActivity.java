/*
 * Shows the elective course list: after the base setup it binds views, posts one request and sets
 * up the title bar. The request body is the text from toString, built from the Rows and pageNum
 * fields, and is sent with a site id and the stored token. A response whose code matches
 * Constant.EXTRUSION sends the user to login, any other response fills the list, and a failed call
 * shows a toast. onResume and onPause record the analytics page start and end under one fixed page
 * label.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.PublicNeedsAdapter;
import com.renvarix.edu.mobile.bean.ArchivesBean;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.utils.LoginUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

/**
 * @Description: 精品选修 选修课程
 */
public class ElectiveActivity extends BaseActivity {
    @BindView(R.id.archives_list)
    RecyclerView archivesList;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shopping_car)
    RelativeLayout shoppingCar;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    private PublicNeedsAdapter adapter;
    @Override
    protected int getLayoutResId() {
        return R.layout.public_needs_activity;
    }



    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate, which sets the layout the views come from.
        ButterKnife.bind(this);
        getdata();
        title.setVisibility(View.VISIBLE);
        title.setText("精品选修");
        more_back.setVisibility(View.VISIBLE);
        shoppingCar.setVisibility(View.GONE);

    }
    /**
     * Rows and pageNum are strings because they are only spliced into the request body text.
     */
    String Rows = "5";
    String pageNum = "0";

    @Override
    public String toString() {
        // With the defaults this returns {Rows='5', pageNum='0'}, which getdata sends as the body
        // parameter.
        return "{" +
                "Rows='" + Rows + '\'' +
                ", pageNum='" + pageNum + '\'' +
                '}';
    }

    /**
     * 请求Net接口获取数据
     */
    private void getdata() {
        Map<String, String> params = new HashMap<>();
        params.put("body", toString());
        params.put("siteId", Constant.SITEID);
        params.put("token", PreferencesUtils.getString(mContext, "token"));
        OkHttpUtils
                .post()
                .url(Constant.ARCHIVES)
                .params(params)
                .build()
                .execute(new GenericsCallback<ArchivesBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(ElectiveActivity.this, "请求失败");
                    }

                    @Override
                    public void onResponse(ArchivesBean response, int id) {
                        // The constant's equals is called with the response code, so a null code
                        // falls to the else branch.
                        if (Constant.EXTRUSION.equals(response.getCode())) {
                            LoginUtils.toLogin(ElectiveActivity.this);
                        } else {
                            // Each successful response builds a new adapter and layout manager,
                            // replacing the old ones.
                            adapter = new PublicNeedsAdapter(ElectiveActivity.this, response.getData());
                            LinearLayoutManager llm = new LinearLayoutManager(ElectiveActivity.this);
                            llm.setOrientation(OrientationHelper.VERTICAL);
                            archivesList.setLayoutManager(llm);
                            archivesList.setAdapter(adapter);
                        }

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选修");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same label as onPageStart, so each start has a matching end.
        MobclickAgent.onPageEnd("选修");
    }
}
