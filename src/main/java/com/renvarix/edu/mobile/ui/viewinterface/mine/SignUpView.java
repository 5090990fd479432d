/*
 * Callbacks for sign-up screens: one reports a successful sign-up, and the other delivers a list
 * of SignUpEntity records.
 */
package com.renvarix.edu.mobile.ui.viewinterface.mine;

import com.renvarix.edu.mobile.bean.SignUpEntity;
import com.wyj.common.viewinterface.BaseView;

import java.util.List;

/**
 * 获取报名信息
 */
public interface SignUpView extends BaseView {
    void onSignUpOk();

    void onGetSignUpEntities(List<SignUpEntity> entities);
}
