package com.renvarix.edu.mobile.okHttp.callback;

/**
 * 把响应文本转换成指定类型
 */
public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
