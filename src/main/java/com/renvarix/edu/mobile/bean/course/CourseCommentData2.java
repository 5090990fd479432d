/*
 * Holds one page of comments. total is sent separately from rows, so it need not equal
 * rows.size().
 */
package com.renvarix.edu.mobile.bean.course;

import java.util.List;

/**
 * Data of course/comment (one page of a course's comments): {total, rows:[CourseCommentEntity]}.
 */
public class CourseCommentData2 {
    private int total;
    private List<CourseCommentEntity> rows;

    public int getTotal() {
        return total;
    }

    public List<CourseCommentEntity> getRows() {
        return rows;
    }
}
