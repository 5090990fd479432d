/*
 * Base screen that removes the title bar, locks portrait, sets the subclass layout, registers
 * itself with AppManager and records the network state when it is created. It also publishes
 * itself through a static network callback. It implements the BaseView callbacks that presenters
 * use, mostly by hiding the shared progress dialog, showing a toast or sending the user to login.
 * onDestroy undoes the setup: it detaches the presenter, removes the activity from AppManager and
 * clears the static callback if that callback still points here.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.renvarix.edu.mobile.App;
import com.renvarix.edu.mobile.broadcastReceiver.NetWorkStateReceiver;
import com.renvarix.edu.mobile.presenter.BasePresenter;
import com.renvarix.edu.mobile.utils.LoginUtils;
import com.renvarix.edu.mobile.utils.NetUtil;
import com.renvarix.edu.mobile.utils.UserInfosUtil;
import com.wyj.common.ui.dialog.CommProgressDialog;
import com.wyj.common.utlil.AppManager;
import com.wyj.common.utlil.ToastUtils;
import com.wyj.common.viewinterface.BaseView;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements
        NetWorkStateReceiver.NetStatusCallback, BaseView {
    protected final String TAG = this.getClass().getSimpleName();
    protected P basePresenter;


    /**
     * 通用等待对话框
     */
    protected CommProgressDialog cpd;

    /**
     * 上下文
     */
    protected Context mContext;

    protected abstract int getLayoutResId();

    private int netMobile;//判断有无网络标示.
    public static NetWorkStateReceiver.NetStatusCallback netStatusCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView on the lines below, so this
        // order must stay.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//无论何时不允许横屏
        setContentView(getLayoutResId());
        AppManager.getAppManager().addActivity(this);
        initStatusBar();
        mContext = this;
        // This is a static field, so it holds whichever activity ran onCreate most recently, until
        // that activity is destroyed.
        netStatusCallback = this;
        inspectNet();
    }

    //显示状态栏颜色
    protected void initStatusBar() {

    }

    //检测网络
    public int inspectNet() {
        // The field is refreshed on every call, so onNetChange ends up holding the freshly queried
        // state rather than the value it was passed.
        this.netMobile = NetUtil.getNetWorkState(this);
        // The NetUtil states (1, 0 and -1) are returned unchanged. Any other state is reported as 2.
        if (netMobile == NetUtil.NETWORK_WIFI) {
            return netMobile;
        } else if (netMobile == NetUtil.NETWORK_MOBILE) {
            return netMobile;
        } else if (netMobile == NetUtil.NETWORK_NONE) {
            return netMobile;
        } else {
            return 2;
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        // 网络状态发生变化的时候调用
        this.netMobile = netMobile;
        inspectNet();
    }


    /**
     * 隐藏通用等待，加载对话框
     */
    protected void hideCommonProgressDialog() {
        // Does nothing when no dialog was created or when it is already hidden.
        if (cpd != null && cpd.isShowing())
            cpd.dismiss();
    }


    /**
     * 请求开始
     *
     * @param requestCode 请求码
     */
    @Override
    public void showLoading(int requestCode) {

    }

    /**
     * 请求结束 隐藏通用加载对话框
     *
     * @param requestCode 请求码
     */
    @Override
    public void hideLoading(int requestCode) {
        hideCommonProgressDialog();
    }

    /**
     * 数据为空
     *
     * @param requestCode 请求码
     */
    @Override
    public void onDataEmpty(int requestCode) {

    }

    /**
     * 要求登陆
     *
     * @param msg         描述信息
     * @param requestCode 请求码
     */
    @Override
    public void toLogin(String msg, int requestCode) {
        // Stored user info is cleared before the login screen opens, so the login flow starts
        // without the old session.
        UserInfosUtil.clearUserInfos(this);
        LoginUtils.toLogin(this);
    }


    @Override
    public void showErrMsg(String msg, int requestCode) {
        ToastUtils.showToast(App.getApplication(), msg);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            basePresenter.detachView();
        }
        AppManager.getAppManager().finishActivity(this);
        // This check stops an older activity that is being destroyed from clearing a newer
        // activity that has already replaced the static callback.
        if (netStatusCallback == this) {
            netStatusCallback = null;
        }
    }
}
