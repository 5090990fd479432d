package com.renvarix.edu.mobile.bean.course;

/**
 * 课件状态发生改变的事件
 */
public class CoursewareStatusChangeEvent {
}
