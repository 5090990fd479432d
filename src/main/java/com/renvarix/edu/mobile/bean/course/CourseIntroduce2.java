/*
 * Holds the text for a course's introduction and its teacher's name and introduction; each getter
 * returns what its setter stored, or null when nothing was set, and the fields are filled
 * independently.
 */
package com.renvarix.edu.mobile.bean.course;

public class CourseIntroduce2 {
    private String courseIntroduce;
    private String teacherIntroduce;
    private String teacherName;

    public String getCourseIntroduce() {
        return courseIntroduce;
    }

    public void setCourseIntroduce(String courseIntroduce) {
        this.courseIntroduce = courseIntroduce;
    }

    public String getTeacherIntroduce() {
        return teacherIntroduce;
    }

    public void setTeacherIntroduce(String teacherIntroduce) {
        this.teacherIntroduce = teacherIntroduce;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
