/*
 * Base fragment for presenter-based screens that loads its data lazily. initData runs once per
 * instance, and only after onActivityCreated has marked the fragment prepared and while it is
 * visible to the user. Visibility arrives through setUserVisibleHint, and onResume replays a true
 * hint so that a fragment that became visible before it was prepared still loads. The root view is
 * built once and reused. The BaseView callbacks dismiss the shared progress dialog and then,
 * depending on the callback, show a toast or clear user info and open the login screen.
 */
package com.renvarix.edu.mobile.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvarix.edu.mobile.presenter.BasePresenter;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.utils.UserInfosUtil;
import com.wyj.common.ui.dialog.CommProgressDialog;
import com.wyj.common.utlil.ToastUtils;
import com.wyj.common.viewinterface.BaseView;

/**
 * 数据懒加载的fragment基类
 */

public abstract class BaseLazyFragment<P extends BasePresenter> extends Fragment implements
        BaseView {
    protected final String TAG = getClass().getSimpleName();

    protected Context  mContext;
    /**上下文的布局填充器*/
    protected LayoutInflater mInflater;
    /**是否可见标志*/
    protected boolean        isVisible;
    /**是否prePared标志*/
    private   boolean        isPrepared;
    /**这个fragment是否是第一次加载数据*/
    protected boolean isFirst=true;
    /**设置根布局view*/
    protected View mRootView;
    protected Unbinder unbinder;
    protected P basePresenter;
    /**取消ajax的标志位*/
    protected boolean cancelRequest;
    /**进度对话框*/
    protected CommProgressDialog cpd;
    /**
     * @param isVisibleToUser 这个fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it, so isVisible mirrors the stored value and
        // each call leads to either lazyLoad or onInvisible.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //界面从不可见变为可见,所以需要调用“懒加载”
        if (!this.getUserVisibleHint()) {
            return;
        }
        setUserVisibleHint(true);
    }

    /**
     * 当viewpager中的fragment被切换时,即变得不可见时回调
     */
    protected void onInvisible() {
    }

    /**
     * 依赖注入,申明或初始化其他变量
     */
    protected void injectDependentObject() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getActivity();
        //刚好可以获取到activity
        injectDependentObject();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated, bound and set up only on the first call, and later calls return
        // the same view. This is why unbinding waits until onDestroy instead of onDestroyView.
        if(mRootView == null) {
            mRootView = getRootView(inflater, container, savedInstanceState);
            mInflater = inflater;
            unbinder = ButterKnife.bind(this, mRootView);
            initView(savedInstanceState);
            initListener();
        }
        return mRootView;
    }
    protected View getRootView(LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState){
        return inflater.inflate(getLayoutId(), container,false);
    }


    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only marks the fragment as ready. Loading waits for lazyLoad, called from a visibility
        // change or from onResume.
        isPrepared = true;
        initPrepare();
    }

    /**
     * 在onActivityCreated()中调用
     */
    protected abstract void initPrepare();

    /**
     * 懒加载,仅当fragment可见时才可调用
     *
     * 可在其中调用ajax并且初始化加载网络数据
     *
     */
    protected void lazyLoad() {
        // isFirst is cleared only after initData returns, so each instance loads once. Later
        // visibility changes stop here.
        if(!isPrepared || !isVisible || !isFirst){
            return;
        }
        //初始化获取数据
        initData();
        isFirst=false;
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取根布局id
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     * @param savedInstanceState 存储新的状态
     */
    protected abstract void initView(Bundle savedInstanceState);
    protected void createPresenter(){};
    /**
     * 初始化控件监听
     */
    protected void initListener() {
    }

    /**
     * 创建进度对话框
     *
     */
    protected void createCommProgressDialog() {
        // Creates the dialog once and reuses it afterwards; nothing in this class shows it.
        if (cpd == null) {
            cpd = CommProgressDialog.createDialog(mContext);
        }
    }
    /**
     * 隐藏进度对话框
     */
    protected void hideCommProgressDialog(){
        if (cpd != null && cpd.isShowing()) {
            cpd.dismiss();
        }
    }
    @Override
    public void showLoading(int flag) {
    }

    @Override
    public void hideLoading(int flag) {
        hideCommProgressDialog();
    }

    @Override
    public void showErrMsg(String msg, int flag) {
        hideCommProgressDialog();
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void toLogin(String msg, int flag) {
        hideCommProgressDialog();
        //清除登录信息
        UserInfosUtil.clearUserInfos(mContext);
        LoginActivity.openLogin(getActivity());
    }

    @Override
    public void onDataEmpty(int flag) {
        hideCommProgressDialog();
    }

    /**
     * Returns the activity captured in onCreate, so this is null before onCreate runs.
     */
    @Override public Context getContext() {
        return mContext;
    }

    @Override public void onDestroyView() {
        //标记取消请求
        cancelRequest = true;
        super.onDestroyView();
        // The presenter is detached and dropped only while it is attached, so a null presenter or
        // a second call does nothing.
        if (basePresenter != null && basePresenter.isViewAttached()){
            basePresenter.detachView();
            basePresenter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null){
            unbinder.unbind();
        }
    }
}
