/*
 * Screen that fetches one page of archive entries and shows them in a vertical list. onCreate
 * binds views and starts the request, then sets up the header. On the EXTRUSION code the callback
 * sends the user to login; otherwise it builds a PublicNeedsAdapter from the response data and
 * installs it with a new layout manager. The request body comes from toString, which formats Rows
 * and pageNum, while the stored token and the site id travel as separate parameters. Page tracking
 * starts in onResume and ends in onPause under the same name.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

public class ProfessionalActivity extends BaseActivity {

    /**
     * Page size and page index, sent as strings inside the body. Nothing here changes them, so the
     * body is always {Rows='5', pageNum='0'}.
     */
    String Rows = "5";
    String pageNum = "0";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more_back)
    LinearLayout more_back;

    @BindView(R.id.shopping_car)
    RelativeLayout shoppingCar;
    @BindView(R.id.archives_list)
    RecyclerView archivesList;
    private PublicNeedsAdapter adapter;

    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The header is set up after the request is started. The list shows nothing until the
        // callback installs an adapter.
        getdata();
        title.setVisibility(View.VISIBLE);
        title.setText("专业提升");
        more_back.setVisibility(View.VISIBLE);
        // The header's cart area is hidden on this screen.
        shoppingCar.setVisibility(View.GONE);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.public_needs_activity;
    }

    public String toString() {
        return "{" +
                "Rows='" + Rows + '\'' +
                ", pageNum='" + pageNum + '\'' +
                '}';
    }

    private void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("body", toString());
        map.put("siteId", Constant.SITEID);
        // The login token saved in preferences is read at request time; a reply with the EXTRUSION
        // code sends the user back to login.
        map.put("token", PreferencesUtils.getString(mContext, "token"));

        OkHttpUtils
                .post()
                .url(Constant.ARCHIVES)
                .params(map)
                .build()
                .execute(new GenericsCallback<ArchivesBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(ProfessionalActivity.this, "请求失败");
                    }

                    @Override
                    public void onResponse(ArchivesBean response, int id) {
                        // Every code other than EXTRUSION takes the else branch and builds the
                        // list from response.getData().
                        if (Constant.EXTRUSION.equals(response.getCode())) {
                            LoginUtils.toLogin(ProfessionalActivity.this);
                        } else {
                            // Each response creates a new adapter and layout manager, replacing
                            // any earlier ones on archivesList.
                            adapter = new PublicNeedsAdapter(ProfessionalActivity.this, response.getData());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProfessionalActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            archivesList.setLayoutManager(linearLayoutManager);
                            archivesList.setAdapter(adapter);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("专业");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("专业");
    }

}
