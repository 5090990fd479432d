package com.renvarix.edu.mobile.bean.course;

/**
 * 课程评价成功的事件
 */
public class CourseCommentOkEvent {
}
