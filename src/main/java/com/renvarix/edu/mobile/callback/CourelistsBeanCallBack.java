/*
 * Turns a course-list HTTP response into its list of DataBean entries: the body is read as text,
 * parsed by Gson into a CourelistsBean, and unwrapped with getData(). The error and response hooks
 * are left empty.
 */
package com.renvarix.edu.mobile.callback;

import com.google.gson.Gson;
import com.renvarix.edu.mobile.bean.CourelistsBean;
import com.renvarix.edu.mobile.okHttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CourelistsBeanCallBack extends Callback<List<CourelistsBean.DataBean>> {


    @Override
    public List<CourelistsBean.DataBean> parseNetworkResponse(Response response, int id) throws Exception {
        // The body can be read only once, so the text is kept in a local before parsing.
        String string = response.body().string();
        return new Gson().fromJson(string, CourelistsBean.class).getData();
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(List<CourelistsBean.DataBean> response, int id) {

    }
}
