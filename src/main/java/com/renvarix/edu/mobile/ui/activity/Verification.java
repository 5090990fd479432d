/*
 * Second step of password recovery. It reads userid and from from the extras, and shows the phone
 * number or address the code was sent to. On submit it chains two POSTs. The first checks the code
 * at a path chosen by from. Only a success code triggers the second, which resets the password
 * using the same map with the password added. post wraps every map as JSON in a "body" parameter
 * together with siteId. A successful reset returns the user to login and finishes this screen.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

/**
 * @Description: 找回密码第二步：输入收到的验证码和新密码。验证码校验通过后重置密码，回到登录。
 * PhoneBackActivity/EmailBackActivity 传入 mobile或email、username、userid、from（"0"手机，"1"邮箱）
 */
public class Verification extends BaseActivity {
    private EditText code;
    private EditText password;
    private String userid;
    private String from;

    @Override
    protected int getLayoutResId() {
        return R.layout.verification_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        userid = extras.getString("userid");
        from = extras.getString("from");
        TextView title = (TextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("输入验证码");
        View back = findViewById(R.id.more_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        View submit = findViewById(R.id.edit_delete);
        submit.setVisibility(View.VISIBLE);
        submit.setOnClickListener(v -> submit());
        ((TextView) findViewById(R.id.edit_delete_text)).setText("提交");
        // "0" selects the mobile extra; any other value of from, including null, selects the email
        // extra.
        String sendTo = "0".equals(from) ? extras.getString("mobile") : extras.getString("email");
        ((TextView) findViewById(R.id.send_to)).setText("验证码已发送至" + sendTo);
        code = (EditText) findViewById(R.id.code);
        password = (EditText) findViewById(R.id.new_password);
    }

    private void submit() {
        final String codeText = code.getText().toString().trim();
        final String passwordText = password.getText().toString().trim();
        // The inputs are trimmed before the empty check, so input made only of spaces is rejected
        // before any request is sent.
        if ("".equals(codeText)) {
            ToastUtils.toastS(this, "验证码不能为空");
            return;
        }
        if ("".equals(passwordText)) {
            ToastUtils.toastS(this, "新密码不能为空");
            return;
        }
        // The map is kept and passed on, so the reset request sends the same userId and code as
        // the check, plus the password.
        final Map<String, String> body = new HashMap<>();
        body.put("userId", userid);
        body.put("code", codeText);
        // Uses the same rule as the display: "0" takes the phone check path, and anything else
        // takes the email path.
        String verifyPath = "0".equals(from) ? Constant.PHONESUBMINTVERIFICATION : Constant.SUBMINTVERIFICATION;
        post(verifyPath, body, "验证码错误", () -> resetPassword(body, passwordText));
    }

    /**
     * 验证码已通过：带上验证码设置新密码，成功后回到登录
     */
    private void resetPassword(Map<String, String> body, String passwordText) {
        // Adding the password here does not change the first request, because post had already
        // turned the map into JSON before sending it.
        body.put("password", passwordText);
        post(Constant.RESETPASSWORDS, body, "密码重置失败", () -> {
            ToastUtils.toastS(Verification.this, "密码重置成功，请重新登录");
            LoginActivity.openLogin(Verification.this);
            finish();
        });
    }

    /**
     * body以json放在"body"参数里，返回000时执行onSuccess，否则提示failMsg
     */
    private void post(String path, Map<String, String> body, final String failMsg, final Runnable onSuccess) {
        Map<String, String> map = new HashMap<>();
        // Gson serializes the map at this moment, so later changes to the map do not reach a
        // request that has already been built.
        map.put("body", new Gson().toJson(body));
        map.put("siteId", Constant.SITEID);
        OkHttpUtils.post()
                .url(Utils.andUrl(path))
                .params(map)
                .build()
                .execute(new GenericsCallback<EmailBackActivity.EmailBackBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parse failures show a generic message and end the chain;
                        // failMsg is used only for a non-success code.
                        ToastUtils.toastS(Verification.this, "系统正在维护中，请稍后再试");
                    }

                    @Override
                    public void onResponse(EmailBackActivity.EmailBackBean response, int id) {
                        // The constant is the receiver of equals, so a response with a null code
                        // goes to the failure message instead of throwing.
                        if (Constant.SUCCESS.equals(response.getCode())) {
                            onSuccess.run();
                        } else {
                            ToastUtils.toastS(Verification.this, failMsg);
                        }
                    }
                });
    }
}
