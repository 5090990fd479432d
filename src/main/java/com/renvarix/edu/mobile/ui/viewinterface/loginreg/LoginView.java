/*
 * Callbacks a login screen implements: one requests captcha input, one reports a completed login.
 */
package com.renvarix.edu.mobile.ui.viewinterface.loginreg;

import com.wyj.common.viewinterface.BaseView;

/**
 * 登录View
 */
public interface LoginView extends BaseView {
    void onNeedInputCaptcha();

    void onLoginOk();
}
