/*
 * Screen where a user asks for a password reset by SMS. It reads a username and phone number,
 * rejects empty values, and posts them as JSON to the forgetpwd sms endpoint. On the success code
 * it opens Verification with the mobile, the username, the user id returned in the response data
 * and a from value of "0", then closes itself; two other codes show their own toasts. toString
 * builds the request body and depends on submit having filled phoneText and usernameText first.
 * Page tracking pairs onPageStart in onResume with onPageEnd in onPause under the same name.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

import org.json.JSONObject;

public class PhoneBackActivity extends BaseActivity {
    @BindView(R.id.phoneText)
    EditText phone;
    /**
     * Trimmed copy of the phone field, filled by submit before the request and read by toString
     * and by the response callback.
     */
    String phoneText;
    @BindView(R.id.user_name)
    EditText username;
    String usernameText;
    @BindView(R.id.edit_delete_text)
    TextView edit_delete_text;
    @BindView(R.id.edit_delete)
    LinearLayout edit_delete;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.title)
    TextView title;

    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields used in the next lines stay null until this call runs.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        more_back.setVisibility(View.VISIBLE);
        title.setText("手机找回");
        // The header's edit_delete area serves as the submit control on this screen; clicks on it
        // go to submit().
        edit_delete.setVisibility(View.VISIBLE);
        edit_delete_text.setText("提交");
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.phone_activity;
    }

    /**
     * JSONObject.quote escapes quotes and backslashes and wraps the value in quotes, so a username
     * containing a quote still yields valid JSON; for example, username a"b and phone 123 give
     * {"username":"a\"b", "mobile":"123"}.
     */
    public String toString() {
        return "{" +
                "\"username\":" + JSONObject.quote(usernameText) +
                ", \"mobile\":" + JSONObject.quote(phoneText) +
                "}";
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("手机找回密码");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("手机找回密码");
    }
    @OnClick(R.id.edit_delete)
    public void submit(){
        // Both inputs are trimmed, so input made only of spaces counts as empty and is rejected
        // below. The username is checked first, so when both are empty only the username message
        // shows.
        phoneText = phone.getText().toString().trim();
        usernameText = username.getText().toString().trim();
        if(("").equals(usernameText)){
            ToastUtils.toastS(this,"用户名不能为空");
            return;
        }
        if(("").equals(phoneText)){
            ToastUtils.toastS(this,"手机号码不能为空");
            return;
        }
        // The JSON travels inside a form parameter named body, next to siteId, not as the raw
        // request body.
        Map<String, String> map = new HashMap<>();
        map.put("body", toString());
        map.put("siteId", Constant.SITEID);
        OkHttpUtils
                .post()
                .url(Utils.andUrl("/user/forgetpwd/sms"))
                .params(map)
                .build()
                .execute(new GenericsCallback<EmailBackActivity.EmailBackBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(PhoneBackActivity.this, "系统正在维护中，请稍后再试");
                    }

                    @Override
                    public void onResponse(EmailBackActivity.EmailBackBean response, int id) {
                        // Only the success code navigates. The response data is passed on as the
                        // user id for Verification, and finish removes this screen, so going back
                        // from Verification skips it.
                        if (Constant.SUCCESS.equals(response.getCode())) {
                            Bundle data = new Bundle();
                            data.putString("mobile",phoneText);
                            data.putString("username",usernameText);
                            data.putString("userid",response.getData());
                            data.putString("from","0");
                            PhoneBackActivity.this.startActivity(new Intent(PhoneBackActivity.this, Verification.class).putExtras(data));
                            PhoneBackActivity.this.finish();
                        }else if(Constant.ONEHUNDREDANDTWO.equals(response.getCode())){
                            ToastUtils.toastS(PhoneBackActivity.this,"用户不存在");
                        }else if(Constant.ONEHUNDREDANDTHREE.equals(response.getCode())){
                            ToastUtils.toastS(PhoneBackActivity.this,"用户名与手机号不匹配");
                        }
                    }
                });
    }
}
