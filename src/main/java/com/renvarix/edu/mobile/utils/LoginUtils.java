/*
 * Logs the user out and sends them to the login screen.
 */
package com.renvarix.edu.mobile.utils;

import android.app.Activity;

import com.renvarix.edu.mobile.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录Utilds
 */

public class LoginUtils {
    /**
     * Stored user data is cleared before the event is posted, so subscribers that react to
     * LoginStatusEvent already see the logged-out state.
     */
    public static void toLogin(Activity app) {
        UserInfosUtil.clearUserInfos(app);
        EventBus.getDefault().post(new LoginStatusEvent());
        LoginActivity.openLogin(app);
    }
}
