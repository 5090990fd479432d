/*
 * First parsing step. data is a String field, so Gson accepts only quoted text there and fails on
 * a raw array.
 */
package com.renvarix.edu.mobile.bean;

/**
 * Retrofit reply of the recommended course request: {code, data}. data is a JSON string (an array
 * of sections, as text), which HomeFragment parses again into HomeConfig.
 */
public class HomeOb {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
