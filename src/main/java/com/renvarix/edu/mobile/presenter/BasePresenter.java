/*
 * Sends form POST requests for its subclasses and turns each reply into exactly one view callback.
 * execute2 flattens the parameters to strings, adds the stored token, shows loading and posts. The
 * reply is parsed into a BaseJsonBean with untyped data and routed by code in processDataBaseCode.
 * Only a success reply reaches the subclass's processData, as JSON text that the subclass parses
 * again with its own data type. A callback that arrives after detachView does nothing.
 */
package com.renvarix.edu.mobile.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.Callback;
import com.wyj.common.dataparse.model.BaseJsonBean;
import com.wyj.common.viewinterface.BaseView;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Presenter基类：execute2把参数以表单POST到 BASE_URL/path（已登录时带上token），
 * 按返回的code分发：000 交给processData，100 要求重新登录，其余显示错误信息。
 * 视图解绑后到达的结果不再回调。
 */
public abstract class BasePresenter<V extends BaseView> {
    /**
     * The view every callback reports to. It is null from detachView until the next attachView, so
     * all network callbacks check it before use.
     */
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    protected V getView() {
        return mView;
    }

    public void execute2(String path, final int requestCode, Map<String, ?> params) {
        if (!isViewAttached()) {
            return;
        }
        // params must not be null. Entries with null values are dropped and the rest are sent as
        // strings, so an Integer 3 is sent as "3".
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        String token = PreferencesUtils.getString(mView.getContext(), "token");
        // A token passed in params wins over the stored one. An absent or empty stored token sends
        // no token at all.
        if (!form.containsKey("token") && token != null && !token.isEmpty()) {
            form.put("token", token);
        }
        // Loading is hidden only on the success path in processDataBaseCode; the other outcomes
        // report through showErrMsg or toLogin.
        mView.showLoading(requestCode);
        OkHttpUtils.post().url(Constant.BASE_URL + "/" + path).params(form).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The request may finish after the view was detached, so the view is checked again
                // here and in onResponse.
                if (isViewAttached()) {
                    mView.showErrMsg(mView.getContext().getString(R.string.system_error), requestCode);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isViewAttached()) {
                    return;
                }
                BaseJsonBean<JsonElement> baseJsonBean;
                try {
                    // Data is read as a JsonElement so a reply of any data shape parses here. A
                    // parse failure or a null result falls through to the system_error message
                    // below.
                    baseJsonBean = new Gson().fromJson(response, new TypeToken<BaseJsonBean<JsonElement>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    baseJsonBean = null;
                }
                if (baseJsonBean == null || baseJsonBean.getCode() == null) {
                    mView.showErrMsg(mView.getContext().getString(R.string.system_error), requestCode);
                    return;
                }
                processDataBaseCode(baseJsonBean, baseJsonBean.getCode(), requestCode);
            }
        });
    }

    /**
     * 按code分发：000 交给processData（响应的json文本），100 要求重新登录，其余显示服务端的提示
     */
    protected void processDataBaseCode(BaseJsonBean baseJsonBean, String code, int requestCode) {
        if (Constant.SUCCESS.equals(code)) {
            mView.hideLoading(requestCode);
            // The bean is written back to JSON so each subclass can parse the same reply with its
            // own deserializer.
            processData(new Gson().toJson(baseJsonBean), requestCode);
        } else if (Constant.EXTRUSION.equals(code)) {
            mView.toLogin(baseJsonBean.getMessage(), requestCode);
        } else {
            String message = baseJsonBean.getMessage();
            // An empty server message would show a blank error, so the system_error string is
            // shown instead.
            mView.showErrMsg(message == null || message.isEmpty()
                    ? mView.getContext().getString(R.string.system_error) : message, requestCode);
        }
    }

    /**
     * 处理code为000的返回
     *
     * @param result      响应的json文本
     * @param requestCode 请求码
     */
    protected abstract void processData(String result, int requestCode);
}
