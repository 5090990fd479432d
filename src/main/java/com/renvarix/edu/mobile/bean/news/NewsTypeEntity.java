/*
 * Holds one news column's id and display name, both read-only text.
 */
package com.renvarix.edu.mobile.bean.news;

/**
 * One news type (column): one tab of the news screen.
 */
public class NewsTypeEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
