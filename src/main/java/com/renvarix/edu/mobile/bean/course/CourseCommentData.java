/*
 * Groups a rating with a list of comments for one view slot. Both are set by the caller, so the
 * list stays null and the rating 0 until setCommentEntities and setRatting run.
 */
package com.renvarix.edu.mobile.bean.course;

import java.util.List;

/**
 * View model of the comment slot of course detail page 2: the course's rating and its comments.
 */
public class CourseCommentData {
    private float ratting;
    private List<CourseCommentEntity> commentEntities;

    public float getRatting() {
        return ratting;
    }

    public void setRatting(float ratting) {
        this.ratting = ratting;
    }

    public List<CourseCommentEntity> getCommentEntities() {
        return commentEntities;
    }

    public void setCommentEntities(List<CourseCommentEntity> commentEntities) {
        this.commentEntities = commentEntities;
    }
}
