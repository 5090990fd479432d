/*
 * Holds a reply's code and its single text payload; data is null when the reply has no data key.
 */
package com.renvarix.edu.mobile.bean;

/**
 * Reply whose data is one text, parsed whole by Gson: {code, data} (the emergency notice).
 */
public class StringBackBean {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
