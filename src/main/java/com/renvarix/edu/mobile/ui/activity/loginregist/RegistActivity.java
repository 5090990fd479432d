/*
 * Runs the registration form. The confirm button checks the account, the password and its repeat
 * in turn, stopping at the first failure with a toast. It then sends username, userpasswd and
 * userPwd2 to the presenter for "user/regist". All three values must be 6 to 11 characters long
 * and match REGEX_USERNAME. showLoading reuses one progress dialog, created on first use.
 */
package com.renvarix.edu.mobile.ui.activity.loginregist;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.presenter.RegistPresenter;
import com.renvarix.edu.mobile.ui.activity.BaseActivity2;
import com.renvarix.edu.mobile.ui.viewinterface.RegistView;
import com.wyj.common.ui.dialog.CommProgressDialog;
import com.wyj.common.ui.widget.MyToolbar;
import com.wyj.common.utlil.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class RegistActivity extends BaseActivity2<RegistPresenter> implements RegistView{


    /**
     * Allows Java word characters (ASCII letters, digits, underscore) and the CJK range 4E00–9FA5,
     * 6 to 11 of them, and the lookbehind rejects a final underscore: "abc_123" passes, "abc123_"
     * fails. ValidateCodeActivity uses it as well.
     */
    public static final String REGEX_USERNAME = "^[\\w\\u4e00-\\u9fa5]{6,11}(?<!_)$";
    @BindView(R.id.my_toolbar) MyToolbar myToolbar;
    @BindView(R.id.et_accont) EditText etAccont;
    @BindView(R.id.et_pwd) EditText etPwd;
    @BindView(R.id.et_pwd_repeat) EditText etPwdRepeat;
    @BindView(R.id.tv_confirm) TextView tvConfirm;
    @BindView(R.id.tv_protocol) TextView tvProtocol;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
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
            // This repeats the pattern's length limit so a wrong length gets its own message
            // before the general invalid-input one.
            if(account.length()<6||account.length()>11){
                ToastUtils.showLong("请输入6-11位的账户名");
                return;
            }
            if(!Pattern.matches(REGEX_USERNAME,account)){
                ToastUtils.showLong("您输入的账户名称不合法");
                return;
            }
            String password = etPwd.getText().toString().trim();
            if(TextUtils.isEmpty(password)){
                ToastUtils.showLong("请输入密码");
                return;
            }
            if(password.length()<6||password.length()>11){
                ToastUtils.showLong("请输入6-11位的密码");
                return;
            }
            // Passwords are held to the same character rules as account names.
            if(!Pattern.matches(REGEX_USERNAME,password)){
                ToastUtils.showLong("您输入的密码不合法");
                return;
            }
            String passwordRepeat = etPwdRepeat.getText().toString().trim();
            if(TextUtils.isEmpty(passwordRepeat)){
                ToastUtils.showLong("请再次输入密码");
                return;
            }
            if(passwordRepeat.length()<6||passwordRepeat.length()>11){
                ToastUtils.showLong("请输入6-11位的密码");
                return;
            }
            if(!Pattern.matches(REGEX_USERNAME,passwordRepeat)){
                ToastUtils.showLong("您输入的密码不合法");
                return;
            }
            // The presenter is created and attached on the first valid submit and reused after
            // that.
            if(basePresenter == null){
                basePresenter = new RegistPresenter();
                basePresenter.attachView(this);
            }
            Map<String,Object> paramsMap = new HashMap<>();
            paramsMap.put("username",account);
            paramsMap.put("userpasswd",password);
            paramsMap.put("userPwd2",passwordRepeat);
            basePresenter.execute2("user/regist",0,paramsMap);
        });
    }



    @Override public void showLoading(int requestCode) {
        super.showLoading(requestCode);
        // The dialog is built once and then shown again; its message is set only when it is
        // created here.
        if(cpd==null){
            cpd = CommProgressDialog.createDialog(mContext);
            cpd.setMessage("注册中...");
        }
        cpd.show();
    }

    @Override
    public void onRegistSuccess() {
        LogUtil.e(TAG, "注册成功了");

    }
}
