/*
 * Declares one Retrofit call: the map is sent as url-encoded form fields and the reply is
 * converted to HomeOb.
 */
package com.renvarix.edu.mobile.network;

import com.renvarix.edu.mobile.bean.HomeOb;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit接口：首页推荐课程的配置（站点配置 sys/config，body为配置项名）
 */
public interface GetRequestInterface {
    @FormUrlEncoded
    @POST("sys/config")
    Call<HomeOb> getRecommendCourse(@FieldMap Map<String, Object> map);
}
