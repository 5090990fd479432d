/*
 * Holds a class's id, name, creation time text and sign-up count, all read-only; number is 0 when
 * the reply omits it.
 */
package com.renvarix.edu.mobile.bean.course;

/**
 * One training class open for sign-up (ClassListActivity). number is the count of people signed
 * up.
 */
public class ClassDigest {
    private String id;
    private String name;
    private String createtime;
    private int number;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getNumber() {
        return number;
    }
}
