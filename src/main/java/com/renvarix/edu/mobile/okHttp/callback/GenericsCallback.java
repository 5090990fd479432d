/*
 * Turns a reply body into the subclass's declared type. String replies are passed through as they
 * are, and any other type goes to the serializator given in the constructor.
 */
package com.renvarix.edu.mobile.okHttp.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * 按子类声明的泛型类型T，用IGenericsSerializator转换响应文本
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // string() reads the whole body into memory and can be called only once per response.
        String string = response.body().string();
        // Reads T from the direct superclass's type argument, so a subclass must extend
        // GenericsCallback with a concrete class, for example new
        // GenericsCallback<PayBean>(s){...}. Otherwise the cast throws, and RequestCall passes
        // that to onError.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        if (entityClass == String.class) {
            return (T) string;
        }
        return mGenericsSerializator.transform(string, entityClass);
    }
}
