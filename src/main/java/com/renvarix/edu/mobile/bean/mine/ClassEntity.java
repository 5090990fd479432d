/*
 * Holds one class's type name and its courses, each a CourseEntity with name, hours and grade; the
 * list is null when the reply omits it.
 */
package com.renvarix.edu.mobile.bean.mine;

import com.renvarix.edu.mobile.bean.course.CourseEntity;
import java.util.List;

/**
 * One class of the user's file (list data of jmhg/userArchive/list): its type name and the courses
 * with their scores.
 */
public class ClassEntity {
    private String ctypeName;
    private List<CourseEntity> courseExamInfos;

    public String getCtypeName() {
        return ctypeName;
    }

    public List<CourseEntity> getCourseExamInfos() {
        return courseExamInfos;
    }
}
