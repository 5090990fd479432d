/*
 * Stand-in for com.wyj.common.dataparse.model.BaseJsonBean (the maker's own common library, not
 * served): the API's JSON envelope {code, message, data}, where data is one object (getData) or a
 * list of them (getDataList).
 */
package com.wyj.common.dataparse.model;

import java.util.ArrayList;

public class BaseJsonBean<T> {
    private String code;
    private String message;
    private T data;
    private ArrayList<T> dataList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ArrayList<T> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<T> dataList) {
        this.dataList = dataList;
    }
}
