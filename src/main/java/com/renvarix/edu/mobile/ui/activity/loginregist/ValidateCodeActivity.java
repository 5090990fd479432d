/*
 * Collects an account name and a mobile number on the activity_pwd_reset layout. Once both pass,
 * it sends them as username and mobile to the presenter for "user/forgetpwd/sms". The account
 * rules match registration: 6 to 11 characters matching RegistActivity.REGEX_USERNAME. The number
 * must satisfy RegexUtils.isMobileExact, and each failed check shows a toast and stops the submit.
 */
package com.renvarix.edu.mobile.ui.activity.loginregist;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.presenter.ValidateCodePresenter;
import com.renvarix.edu.mobile.ui.activity.BaseActivity2;
import com.renvarix.edu.mobile.ui.viewinterface.ValidateCodeView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ValidateCodeActivity extends BaseActivity2<ValidateCodePresenter> implements ValidateCodeView{

    @BindView(R.id.et_accont) EditText etAccont;
    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.tv_confirm) TextView tvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_reset;
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvConfirm.setOnClickListener(v->{
            String account = etAccont.getText().toString().trim();
            if(TextUtils.isEmpty(account)){
                ToastUtils.showLong("请输入账户名");
                return;
            }
            if(account.length()<6||account.length()>11){
                ToastUtils.showLong("请输入6-11位的账户名");
                return;
            }
            // Sharing the pattern keeps the account rules here in step with registration.
            if(!Pattern.matches(RegistActivity.REGEX_USERNAME,account)){
                ToastUtils.showLong("您输入的账户名称不合法");
                return;
            }
            String phone = etPhone.getText().toString().trim();
            if(TextUtils.isEmpty(phone)){
                ToastUtils.showLong("请输入手机号码");
                return;
            }
            if(!RegexUtils.isMobileExact(phone)){
                ToastUtils.showLong("您输入的手机号码不正确");
                return;
            }
            // The presenter is created and attached on the first valid submit and reused on later
            // taps.
            if(basePresenter == null){
                basePresenter = new ValidateCodePresenter();
                basePresenter.attachView(this);
            }
            Map<String,Object> paramsMap = new HashMap<>();
            paramsMap.put("username",account);
            paramsMap.put("mobile",phone);
            basePresenter.execute2("user/forgetpwd/sms", 0,paramsMap);
        });
    }
}
