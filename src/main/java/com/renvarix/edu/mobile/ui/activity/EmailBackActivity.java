/*
 * Recovers a password by email. The user enters a username and an email address and taps the
 * header's edit_delete button, and the pair is posted as JSON text together with the site id. On
 * success the screen opens Verification with the email, the username, the user id from the
 * response's data field and a from value of "1", then closes itself. On failure it only shows a
 * toast. The submit handler, toString and the success callback share the email and username
 * fields, and the callback reads them after the request completes.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

/**
 * @Description: 邮箱找回密码
 */

public class EmailBackActivity extends BaseActivity {

    @BindView(R.id.edit_delete_text)
    TextView edit_delete_text;
    @BindView(R.id.edit_delete)
    LinearLayout edit_delete;
    @BindView(R.id.more_back)
    LinearLayout back;
    @BindView(R.id.email)
    TextInputEditText editemail;
    /**
     * Set by email() from the trimmed inputs before the request is sent, and read again by
     * toString and by the success callback.
     */
    String email, username;
    @BindView(R.id.user_name)
    TextInputEditText user_name;

    @Override
    protected int getLayoutResId() {
        return R.layout.email_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, and every annotated view must exist in the current
        // content or the bind throws.
        ButterKnife.bind(this);
        setTitle("邮箱找回");
        // The header's edit_delete button is reused as the submit action: it is shown and
        // relabelled here, and its click goes to email().
        edit_delete.setVisibility(View.VISIBLE);
        edit_delete_text.setText("提交");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause, so analytics times the visible
        // period under one page name.
        MobclickAgent.onPageStart("邮箱找回密码");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("邮箱找回密码");
    }

    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    public String toString() {
        return "{\"email\":\"" + quote(email) + "\", \"username\":\"" + quote(username) + "\"}";
    }

    // Escapes backslashes and quotes so the value stays inside its JSON string
    private static String quote(String value) {
        // Backslashes are escaped first, because escaping them after the quotes would double the
        // backslash just added before each quote.
        return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @OnClick(R.id.edit_delete)
    public void email() {
        Map<String, String> map = new HashMap<>();
        email = editemail.getText().toString().trim();
        username = user_name.getText().toString().trim();
        // Username is checked before email, so with both empty only the username toast appears.
        // Because the input is trimmed, whitespace-only input counts as empty.
        if ("".equals(username)) {
            ToastUtils.toastS(EmailBackActivity.this, "用户名不能为空");
        } else if ("".equals(email)) {
            ToastUtils.toastS(EmailBackActivity.this, "邮箱不能为空");
        } else {
            // The whole form is sent as one parameter named body that holds the JSON text, not as
            // separate email and username parameters.
            map.put("body", toString());
            map.put("siteId", Constant.SITEID);
            OkHttpUtils
                    .post()
                    .url(Utils.andUrl("/user/forgetpwd/email"))
                    .params(map)
                    .build()
                    .execute(new GenericsCallback<EmailBackBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.toastS(EmailBackActivity.this, "发送失败");
                        }


                        @Override
                        public void onResponse(EmailBackBean response, int id) {
                            ToastUtils.toastS(EmailBackActivity.this, "发送成功");
                            Bundle bundle = new Bundle();
                            bundle.putString("email", email);
                            bundle.putString("username", username);
                            bundle.putString("userid", response.getData());
                            bundle.putString("from", "1");
                            startActivity(new Intent(EmailBackActivity.this, Verification.class).putExtras(bundle));
                            // Finishing removes this screen, so pressing back from Verification
                            // does not return here.
                            finish();
                        }
                    });

        }

    }

    /**
     * Response shape with code and data strings; only data is read, as the user id.
     */
    class EmailBackBean {

        String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

    }

}
