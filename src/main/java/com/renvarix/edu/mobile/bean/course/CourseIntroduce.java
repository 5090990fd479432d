/*
 * Holds the summary figures shown for one course: name, type, subject, time, rating, price and
 * credit year, each with a plain getter and setter.
 */
package com.renvarix.edu.mobile.bean.course;

public class CourseIntroduce {
    private String courseName;
    private String courseType;
    private String courseSubject;
    /**
     * An int, unlike the double cperiod on CourseDetailEntity, so copying that period here needs
     * an explicit cast that drops the fraction, e.g. 1.5 becomes 1.
     */
    private int courseTime;
    private float ratting;//课程评分
    /**
     * A float, so a value such as 9.9 is held as the nearest binary float.
     */
    private float price;
    private String creditYear;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseSubject() {
        return courseSubject;
    }

    public void setCourseSubject(String courseSubject) {
        this.courseSubject = courseSubject;
    }

    public int getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(int courseTime) {
        this.courseTime = courseTime;
    }

    public float getRatting() {
        return ratting;
    }

    public void setRatting(float ratting) {
        this.ratting = ratting;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }



    public String getCreditYear() {
        return creditYear;
    }

    public void setCreditYear(String creditYear) {
        this.creditYear = creditYear;
    }
}
