/*
 * Holds a course name, its hours and its grade as read-only text; parse period or grade before
 * doing arithmetic with them.
 */
package com.renvarix.edu.mobile.bean.course;

/**
 * One course of a class in the user's file: name, period (hours) and grade, both sent as text.
 */
public class CourseEntity {
    private String cname;
    private String period;
    private String grade;

    public String getCname() {
        return cname;
    }

    public String getPeriod() {
        return period;
    }

    public String getGrade() {
        return grade;
    }
}
