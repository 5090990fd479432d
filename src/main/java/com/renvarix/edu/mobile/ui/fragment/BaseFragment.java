/*
 * Base fragment that inflates a subclass layout, binds its views with ButterKnife and calls
 * lazyFetchData at most once per view, and only when the view exists and the page is visible. Two
 * flags record whether the view is ready and whether data was already fetched. Both the visibility
 * hint and view creation run the same check, so whichever happens last starts the fetch.
 * Destroying the view resets the flags, unbinds the views and cancels requests carrying this
 * instance's tag.
 */
package com.renvarix.edu.mobile.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvarix.edu.mobile.https.RequestManager;

import java.util.UUID;

public abstract class BaseFragment extends Fragment {

    /**
     * Random tag, one per instance, that requests can carry so that onDestroyView cancels only
     * this fragment's requests.
     */
    protected String   tag = UUID.randomUUID().toString();
    protected Activity mActivity;
    protected Context  mContext;
    protected View mRootView;
    Unbinder unbinder;
    private   boolean hasFetchData;
    private   boolean isViewPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(),container,false);
        unbinder = ButterKnife.bind(this, mRootView);
        initViews();
        return mRootView;
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyFetchDataIfPrepared();
        }
    }

    /**
     * All three conditions must hold. Setting hasFetchData before the call keeps a repeated
     * visibility hint from fetching a second time.
     */
    private void lazyFetchDataIfPrepared() {
        if (getUserVisibleHint() && !hasFetchData && isViewPrepared) {
            hasFetchData = true;
            lazyFetchData();
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepared = true;
        lazyFetchDataIfPrepared();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags lets the next view fetch again once it is created and visible.
        hasFetchData = false;
        isViewPrepared = false;
        unbinder.unbind();
        RequestManager.cancelRequest(tag);
    }

    /**
     * 获取页面布局文件
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化view视图,初始化点击事件
     */
    protected abstract void initViews();

    /**
     * 初始化数据,在viewpager中只有真正显示的那页才调用
     */
    protected abstract void lazyFetchData();

}
