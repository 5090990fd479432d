/*
 * Collects a url and turns it into a RequestCall for a GET. OkHttp's Request.Builder throws inside
 * build when url is null or isn't an http or https address.
 */
package com.renvarix.edu.mobile.okHttp.builder;

import com.renvarix.edu.mobile.okHttp.request.RequestCall;

import okhttp3.Request;

/**
 * GET请求，参数写在url里
 */
public class GetBuilder {
    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).get());
    }
}
