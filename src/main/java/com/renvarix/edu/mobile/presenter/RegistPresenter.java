/*
 * A success code alone means registration worked, so the reply body is never read.
 */
package com.renvarix.edu.mobile.presenter;

import com.renvarix.edu.mobile.ui.viewinterface.RegistView;

/**
 * 注册：user/regist 返回000即注册成功
 */
public class RegistPresenter extends BasePresenter<RegistView> {
    @Override
    protected void processData(String result, int requestCode) {
        getView().onRegistSuccess();
    }
}
