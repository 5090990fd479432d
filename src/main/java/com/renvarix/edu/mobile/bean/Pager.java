/*
 * Holds a request's page number and prints it as {page=N}; page stays 0 until setPage is called.
 */
package com.renvarix.edu.mobile.bean;

/**
 * Paging part of a request body. toString() renders it in the {key=value} form the other request
 * bodies use, e.g. {page=0}.
 */
public class Pager {
    private int page;

    @Override
    public String toString() {
        return "{page=" + page + "}";
    }

    public void setPage(int page) {
        this.page = page;
    }
}
