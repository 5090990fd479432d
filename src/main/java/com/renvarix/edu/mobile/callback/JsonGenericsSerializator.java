/*
 * Implements IGenericsSerializator by mapping a JSON string onto the requested class with one Gson
 * instance reused across calls, returning whatever Gson builds.
 */
package com.renvarix.edu.mobile.callback;

import com.google.gson.Gson;
import com.renvarix.edu.mobile.okHttp.callback.IGenericsSerializator;

/**
 * json转换
 */
public class JsonGenericsSerializator implements IGenericsSerializator {
    Gson mGson = new Gson();


    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        T t = mGson.fromJson(response, classOfT);
        return t;
    }
}
