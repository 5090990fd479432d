/*
 * Carries no data; its type alone signals that course data changed.
 */
package com.renvarix.edu.mobile.bean.course;

public class CourseDataChangeEvent {
}
