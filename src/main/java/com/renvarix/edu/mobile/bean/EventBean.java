/*
 * Value that carries a picked year from the picker to subscribers. Only codename has a getter, so
 * position and code are stored but not read through this class.
 */
package com.renvarix.edu.mobile.bean;

/**
 * EventBus event posted when a year is picked in YearPicker; the three values are the picker's
 * (position, year, code). MyDeclareFragment uses codename (the year text) as its year filter, "全部"
 * meaning none.
 */
public class EventBean {
    private String position;
    private String codename;
    private String code;

    public EventBean(String position, String codename, String code) {
        this.position = position;
        this.codename = codename;
        this.code = code;
    }

    public String getCodename() {
        return codename;
    }
}
