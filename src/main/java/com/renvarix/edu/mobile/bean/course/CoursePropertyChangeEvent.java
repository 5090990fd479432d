package com.renvarix.edu.mobile.bean.course;

/**
 * 课程属性有变化的事件(比如课程拥有的课件增多，或者课件的时间更新迁移了)
 */
public class CoursePropertyChangeEvent {
}
