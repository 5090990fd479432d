/*
 * Runs the login screen. A tap on the login button checks the account and the password, and also
 * the captcha once the captcha row is on screen. It then shows a progress dialog and hands a JSON
 * body with the stored device id to the presenter for "rest/auth". Results come back through the
 * LoginView methods: onLoginOk stores the account, posts a LoginStatusEvent and closes the screen,
 * while onNeedInputCaptcha reveals the captcha row and loads an image. A SoftKeyboardManager on
 * llRoot reports keyboard changes; the top margin of llRoot is cut so the login button stays above
 * the keyboard, and restored when the keyboard closes.
 */
package com.renvarix.edu.mobile.ui.activity.loginregist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.BitmapCallback;
import com.renvarix.edu.mobile.presenter.loginreg.LoginPresenter;
import com.renvarix.edu.mobile.ui.activity.BaseActivity2;
import com.renvarix.edu.mobile.ui.viewinterface.loginreg.LoginView;
import com.wyj.common.ui.widget.ClearEditTextView;
import com.wyj.common.ui.widget.MyToolbar;
import com.wyj.common.utlil.CommonUtils;
import com.wyj.common.utlil.LogUtil;
import com.wyj.common.utlil.SoftKeyboardManager;
import com.wyj.common.utlil.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity2<LoginPresenter> implements LoginView,SoftKeyboardManager.SoftKeyboardStateListener {
    @BindView(R.id.my_toolbar) MyToolbar myToolbar;
    @BindView(R.id.tv_login) TextView tvLogin;
    @BindView(R.id.et_account) ClearEditTextView cetAccount;
    @BindView(R.id.cet_pwd) ClearEditTextView cetPwd;
    @BindView(R.id.iv_eye) ImageView ivEye;
    @BindView(R.id.et_capcha) EditText etCapcha;
    @BindView(R.id.iv_captcha) ImageView ivCaptcha;
    @BindView(R.id.ll_captcha) LinearLayout llCaptcha;
    @BindView(R.id.ll_root) LinearLayout llRoot;
    /**
     * Starts false, so the first tap on the eye icon makes the password readable; each later tap
     * flips it again.
     */
    private boolean isPwdVisible;
    /**
     * Created in initListener and kept so onDestroy can remove this activity as a listener.
     */
    private SoftKeyboardManager mSoftKeyboardManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 打开登录界面
     * @param activity 从哪个页面调用的，就写那个页面
     */
    public static void openLogin(Activity activity){
        activity.startActivity(new Intent(activity,LoginActivity.class));
        //切换不同Activity时，自定义过度效果
        activity.overridePendingTransition(R.anim.in_from_bottom,R.anim.anim_stay);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //回填上次登录成功的账号
        String account = PreferencesUtils.getString(mContext, "account");
        // An empty or absent stored value leaves the account field untouched.
        if(!TextUtils.isEmpty(account)){
            cetAccount.setText(account);
        }

        //设置按钮的样式
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ContextCompat.getColor(mContext,R.color.theme_color));   //控件的内部颜色
        gd.setSize(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(mContext,45));
        gd.setCornerRadius(CommonUtils.dp2px(mContext,3));  //圆角半径
        tvLogin.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        tvLogin.setBackground(gd);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The back button goes through the overridden finish, so it also plays the exit
        // transition.
        myToolbar.getIb_back().setOnClickListener(v->{
            finish();
        });
        //上移动画
        mSoftKeyboardManager = new SoftKeyboardManager(llRoot);
        mSoftKeyboardManager.addSoftKeyboardStateListener(this);
    }


    /**
     * One handler serves the three bound clicks, dispatched by view id.
     */
    @OnClick({R.id.tv_login,R.id.iv_eye,R.id.iv_captcha})
    public void onCllick(View view){
        switch (view.getId()){
            case R.id.tv_login:
                // Both values are trimmed, so input of only spaces counts as empty and triggers
                // the toast and a shake of that field.
                String account = cetAccount.getText().toString().trim();
                String password = cetPwd.getText().toString().trim();
                if(TextUtils.isEmpty(account)){
                    ToastUtils.showToast(mContext,"用户名不能为空");
                    cetAccount.startShake(2);
                    return;
                }
                if(TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(mContext,"密码不能为空");
                    cetPwd.startShake(2);
                    return;
                }
                String captcha = "";
                // isShown is true only when the row and all its ancestors are visible, so a
                // captcha is demanded only after onNeedInputCaptcha has revealed the row;
                // otherwise captcha stays empty and toLogin leaves it out of the body.
                if(llCaptcha.isShown()){
                    captcha = etCapcha.getText().toString().trim();
                    if(TextUtils.isEmpty(captcha)) {
                        ToastUtils.showToast(mContext,"请输入验证码");
                        return;
                    }
                }
                toLogin(account,password,captcha);
                break;
            case R.id.iv_eye:
                setPwdVisible();
                break;
            case R.id.iv_captcha:
                getCaptcha();
                break;
        }
    }

    //控制密码的可见
    private void setPwdVisible(){
        isPwdVisible = !isPwdVisible;
        if(isPwdVisible){
            ivEye.setImageDrawable(getResources().getDrawable(R.drawable.pwd_invisible_mark));
            //设置密码可见
            cetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            ivEye.setImageDrawable(getResources().getDrawable(R.drawable.pwd_visible_mark));
            //设置密码不可见
            cetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        //保持光标状态
        int length = cetPwd.getText().toString().length();
        cetPwd.setSelection(length);

    }

    /**
     * Shows the "登录中" dialog before sending. The map carries siteId, mid and a body string holding
     * the JSON object, so the device id travels both inside the body and as a top-level mid. The
     * presenter is created and attached on first use, then reused, and execute2 gets request code
     * 0.
     */
    private void toLogin(String account, String password, String captcha) {
        try {
            createCommonProgressDialog();
            cpd.setMessage("登录中");
            cpd.show();

            //准备参数
            Map<String,Object> paramsMap = new HashMap<>();
            JSONObject obj = new JSONObject();
            obj.put("account",account);
            obj.put("password",password);
            String deviceId = PreferencesUtils.getString(mContext, "deviceId");
            obj.put("mid",deviceId);
            // After the checks in onCllick, a non-empty captcha only occurs when the captcha row
            // was shown.
            if(!TextUtils.isEmpty(captcha)){
                obj.put("captcha",captcha);
            }
            paramsMap.put("siteId",Constant.SITEID);
            paramsMap.put("body",obj.toString());
            paramsMap.put("mid",deviceId);
            if(basePresenter == null){
                basePresenter = new LoginPresenter();
                basePresenter.attachView(this);
            }
            basePresenter.execute2("rest/auth", 0, paramsMap);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginOk() {
        ToastUtils.showToast(mContext,"登录成功");
        //只有登录成功了，才保存上次登录成功的账号到SharedPreferences
        PreferencesUtils.putString(mContext,"account",cetAccount.getText().toString());
        // 发出 用户已经重新登录了 的通知信息
        EventBus.getDefault().post(new LoginStatusEvent());
        finish();
    }

    @Override
    public void onNeedInputCaptcha() {
        // Reveals the row so the next login tap requires a captcha, and loads the first image at
        // once.
        llCaptcha.setVisibility(View.VISIBLE);
        getCaptcha();
    }

    /**
     * Called on the first captcha demand and on every tap of the image. Math.random makes each URL
     * differ, so each request fetches a fresh image rather than a cached one.
     */
    private void getCaptcha() {
        String deviceId = PreferencesUtils.getString(mContext, "deviceId");
        OkHttpUtils.get()
                .url(Constant.CAPTCHAURL+"?type=1"+"&random="+Math.random()+"&mid="+deviceId)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        ivCaptcha.setImageBitmap(response);
                    }
                });
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight, Rect mVisualRect) {
        int[] loc = new int[2];
        // loc[1] is the button's top in window coordinates, so adding its height gives its bottom
        // edge.
        tvLogin.getLocationInWindow(loc);
        //键盘顶起的高度
        int scrollHeight = (loc[1]+tvLogin.getHeight()) - mVisualRect.bottom;
        LogUtil.e(TAG,"scrollHeight:"+scrollHeight);
        //通过修改margin上移
        int margin = CommonUtils.dp2px(mContext,20);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llRoot.getLayoutParams();
        // This assumes the current top margin is the 20dp base. Subtracting scrollHeight shifts
        // llRoot up by exactly that amount, so the button's bottom lands on the visible bottom. At
        // density 3 that is 60 - 420 = -360 px. A button already above the keyboard keeps the base.
        params.topMargin = margin-Math.max(scrollHeight, 0);
        llRoot.setLayoutParams(params);
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Restores the same 20dp base that onSoftKeyboardOpened subtracts from.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llRoot.getLayoutParams();
        params.topMargin = CommonUtils.dp2px(mContext,20);
        llRoot.setLayoutParams(params);
    }

    @Override
    public void finish() {
        super.finish();
        //切换不同Activity时，自定义过度效果
        overridePendingTransition(0,R.anim.out_from_top );
    }
    @Override
    protected void onDestroy() {
        // Unregisters before super so the manager stops calling into this activity; the null check
        // covers a teardown before initListener ran.
        if(mSoftKeyboardManager!=null){
            mSoftKeyboardManager.removeSoftKeyboardStateListener(this);
        }
        super.onDestroy();
    }
}
