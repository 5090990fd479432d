/*
 * Subclasses supply the parse step and the two outcome handlers. For each call, RequestCall ends
 * in exactly one of onResponse or onError.
 */
package com.renvarix.edu.mobile.okHttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调：parseNetworkResponse在后台线程把响应转成T，onError/onResponse在主线程
 */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
