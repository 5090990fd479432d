/*
 * Holds one course-detail result: the course entity, its comments, an offline flag with its
 * reason, and description text; getters return whatever the setters last stored, nulls included.
 */
package com.renvarix.edu.mobile.bean.course;

import java.util.List;

public class CourseData {
    /**
     * The nested CourseDetailEntity has its own commentList, commentFlag, memo and descStr fields,
     * separate from these, so setting one copy leaves the other unchanged.
     */
    private CourseDetailEntity course;
    private List<CourseCommentEntity> commentList;
    private boolean commentFlag;//课程下线 false
    private String memo;//课程下线的原因
    private String descStr;

    public String getDescStr() {
        return descStr;
    }

    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    public CourseDetailEntity getCourse() {
        return course;
    }

    public void setCourse(CourseDetailEntity course) {
        this.course = course;
    }

    public List<CourseCommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CourseCommentEntity> commentList) {
        this.commentList = commentList;
    }
}
