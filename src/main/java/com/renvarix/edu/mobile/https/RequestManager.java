/*
 * Cancels every call on the shared client whose request tag equals the given string. It walks the
 * queued calls first and then the running ones.
 */
package com.renvarix.edu.mobile.https;

import com.renvarix.edu.mobile.okHttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Dispatcher;

/**
 * 按tag取消还在排队或进行中的请求
 */
public class RequestManager {
    public static void cancelRequest(String tag) {
        Dispatcher dispatcher = OkHttpUtils.getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            // A call with no tag is a mismatch here; a null tag argument throws
            // NullPointerException.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
