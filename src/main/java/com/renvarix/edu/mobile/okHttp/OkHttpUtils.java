/*
 * Hands out request builders and the one OkHttpClient they all run on. Sharing the client shares
 * its connection pool and dispatcher, which RequestManager searches to cancel calls.
 * runOnMainThread moves results off OkHttp's worker threads.
 */
package com.renvarix.edu.mobile.okHttp;

import android.os.Handler;
import android.os.Looper;

import com.renvarix.edu.mobile.okHttp.builder.GetBuilder;
import com.renvarix.edu.mobile.okHttp.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口：一个共用的OkHttpClient，回调在主线程执行
 */
public class OkHttpUtils {
    /**
     * Connects time out after 10 seconds and reads after 20; each failure reaches onError as an
     * IOException.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static void runOnMainThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs on a later pass of the
        // main loop, never inline.
        MAIN_HANDLER.post(runnable);
    }
}
