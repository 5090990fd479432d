/*
 * Logs out on the storage side by deleting user-related keys from the app's preferences.
 */
package com.renvarix.edu.mobile.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import me.xiaopan.android.preference.PreferencesUtils;

/**
 * 用户信息工具类
 */
public class UserInfosUtil {
    public static void clearUserInfos(@NonNull Context context) {
        // Only the keys listed here are removed; any other stored preferences remain.
        PreferencesUtils.remove(context, "token",
                "userAvatarPath",
                "userAvatarUrl",
                "nickName",
                "birthday",
                "province",
                "city",
                "country",
                "uid",
                "userSignature",
                "userType",
                "realName",
                "userInfo",
                "password");
    }
}
