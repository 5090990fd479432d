/*
 * Runs one request asynchronously on the shared client. In OkHttp's worker thread it rejects
 * cancelled calls and non-2xx replies, then has the callback parse the body. Only the outcome, a
 * parsed result or an exception, is posted to the main thread. The body is closed after parsing in
 * every case, so parsers must not keep the stream.
 */
package com.renvarix.edu.mobile.okHttp.request;

import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一次请求：异步执行，响应在后台线程解析，结果在主线程回调
 */
public class RequestCall {
    private final Request.Builder requestBuilder;
    private final int id;

    public RequestCall(Request.Builder requestBuilder) {
        this.requestBuilder = requestBuilder;
        // Always 0, so every callback receives id 0 and cannot tell calls apart by it.
        this.id = 0;
    }

    public <T> void execute(final Callback<T> callback) {
        final Call call = OkHttpUtils.getOkHttpClient().newCall(requestBuilder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled after its reply arrived still ends in onError, not
                    // onResponse.
                    if (call.isCanceled()) {
                        sendFailure(call, new IOException("Canceled!"), callback);
                        return;
                    }
                    // Any status outside 200–299, for example 404, becomes an IOException naming
                    // the code.
                    if (!response.isSuccessful()) {
                        sendFailure(call, new IOException("request failed, response's code is : " + response.code()), callback);
                        return;
                    }
                    // Parsing happens here on the worker thread, so slow decoding doesn't block
                    // the UI; its exceptions go to the catch below.
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendFailure(call, e, callback);
                } finally {
                    // Closed in finally so the connection is released after success, rejection or
                    // a parse failure alike.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendFailure(final Call call, final Exception e, final Callback<?> callback) {
        OkHttpUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
