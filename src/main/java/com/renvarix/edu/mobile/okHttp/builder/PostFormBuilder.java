/*
 * Collects a url and form fields, then builds a RequestCall whose body is a FormBody of those
 * fields.
 */
package com.renvarix.edu.mobile.okHttp.builder;

import com.renvarix.edu.mobile.okHttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 表单POST请求：参数以application/x-www-form-urlencoded提交，值为null的参数不提交
 */
public class PostFormBuilder {
    private String url;
    /**
     * A LinkedHashMap keeps first-insertion order; a key passed again in a later params call takes
     * the later value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null key or value is skipped here rather than sent as the text "null".
            if (entry.getKey() != null && entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(new Request.Builder().url(url).post(form.build()));
    }
}
