/*
 * Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics). The served SDK
 * (com.umeng.umsdk:analytics 8.0.0 with common 2.0.0) is built for Android's runtime only: its
 * classes carry no stack map frames, so a JVM (and so Robolectric) refuses to load them. Page and
 * session tracking reports to Umeng's servers, which can't be had here; this stand-in only logs
 * the calls the app makes.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "session resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "session pause " + context.getClass().getSimpleName());
    }
}
