/*
 * Success replies are consumed without any view call and their body is never read.
 */
package com.renvarix.edu.mobile.presenter;

import com.renvarix.edu.mobile.ui.viewinterface.ValidateCodeView;

/**
 * 找回密码：请求短信验证码（user/forgetpwd/sms）。验证码已发出时页面没有后续回调，
 * 失败由BasePresenter提示。
 */
public class ValidateCodePresenter extends BasePresenter<ValidateCodeView> {
    @Override
    protected void processData(String result, int requestCode) {
    }
}
