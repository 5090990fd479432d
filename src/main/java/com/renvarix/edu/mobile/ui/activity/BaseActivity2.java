/*
 * Base screen for presenter-driven pages that adds swipe-to-close, a transparent status bar, view
 * binding and page analytics. onCreate runs a fixed sequence: build the swipe helper, lock
 * portrait, set the layout, bind views, then call the initStatusBar, initView, initListener and
 * initData hooks that subclasses override. BaseView callbacks from the presenter hide the lazily
 * created progress dialog, then show a toast or open login. Touches are intercepted so that a tap
 * outside a focused EditText hides the keyboard. onDestroy unbinds the views and detaches and
 * drops the presenter.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.presenter.BasePresenter;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.utils.UserInfosUtil;
import com.umeng.analytics.MobclickAgent;
import com.wyj.common.ui.dialog.CommProgressDialog;
import com.wyj.common.utlil.AppManager;
import com.wyj.common.utlil.StatusBarUtils;
import com.wyj.common.viewinterface.BaseView;

public abstract class BaseActivity2<P extends BasePresenter> extends AppCompatActivity implements BGASwipeBackHelper.Delegate, BaseView {
    //支持侧滑
    protected BGASwipeBackHelper mSwipeBackHelper;

    protected final String TAG = this.getClass().getSimpleName();

    protected P basePresenter;

    protected CommProgressDialog cpd;

    protected abstract int getLayoutId();

    protected Context mContext;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The swipe helper is built before super.onCreate, so it exists before any later step or
        // back press uses it.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//无论何时不允许横屏
        setContentView(getLayoutId());
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        // Binding runs after setContentView so the views exist, and before the init hooks so
        // subclasses see non-null bound fields.
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    /**
     * 侧滑关闭初始化
     */
    protected void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
    }

    /**
     * 创建Presenter
     */
    protected void createPresenter() {

    }

    /**
     * 初始化状态条
     */
    protected void initStatusBar() {
        // 实现沉浸式状态栏
        StatusBarUtils.transparencyBar(this);
    }

    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    protected void initListener() {

    }

    protected void initData() {

    }

    /**
     * 创建通用等待对话框
     */
    protected void createCommonProgressDialog() {
        // The dialog is created once and reused on later calls.
        if (cpd == null) {
            cpd = CommProgressDialog.createDialog(mContext);
        }
    }

    @Override
    public void showLoading(int requestCode) {

    }

    /**
     * 隐藏通用等待，加载对话框
     */
    protected void hideCommonProgressDialog() {
        if (cpd != null && cpd.isShowing())
            cpd.dismiss();
    }


    @Override
    public void onDataEmpty(int requestCode) {

    }

    @Override
    public void toLogin(String msg, int requestCode) {
        // The dialog is hidden first, then stored user info is cleared before the login screen
        // opens.
        hideCommonProgressDialog();
        UserInfosUtil.clearUserInfos(mContext);

        LoginActivity.openLogin(this);
    }

    @Override
    public void hideLoading(int requestCode) {
        hideCommonProgressDialog();
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        hideCommonProgressDialog();
        ToastUtils.showLong(msg);
    }


    /**
     * 这个接口默认返回true .如果返回false就禁用滑动关闭的功能
     *
     * @return
     */
    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float v) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, the keyboard is hidden when the focused view is an EditText and the
        // touch falls outside it. The event is then dispatched normally either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 如果点击位置不是EditText内就触发关闭事件
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are exclusive, so a touch exactly on an edge counts as outside. For an
            // EditText at window position (100, 200) sized 300 by 80, a touch at (250, 240) keeps
            // the keyboard, while (50, 240) or (100, 240) hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                //下面两行将焦点从当前View转移
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取绘制在屏幕上的View范围空间
     *
     * @param view
     * @return
     */
    @NonNull
    protected Rect getRectAboutView(View view) {
        // Builds the same window-coordinate box as the keyboard check: a 300 by 80 view at (100,
        // 200) gives Rect(100, 200, 400, 280).
        int[] leftTop = {0, 0};
        //获取View当前的location位置
        view.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return new Rect(left, top, right, bottom);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while a swipe is in progress; otherwise closing is handed to
        // the swipe helper.
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        mSwipeBackHelper.backward();
    }


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        // Unbinding clears the view fields bound in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (basePresenter != null) {
            // The presenter is detached and dropped so it no longer calls back into this screen.
            basePresenter.detachView();
            basePresenter = null;
        }
    }
}
