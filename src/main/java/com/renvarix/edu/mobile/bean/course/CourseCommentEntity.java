/*
 * Carries one comment's author name, date text, star value, body text and avatar path, all
 * read-only once parsed.
 */
package com.renvarix.edu.mobile.bean.course;

/**
 * One comment on a course. satisfaction is the star rating; uimage the author's avatar (relative
 * paths get BASE_URL).
 */
public class CourseCommentEntity {
    private String username;
    private String createdate;
    /**
     * A float, so half stars such as 3.5 can be held exactly.
     */
    private float satisfaction;
    private String content;
    private String uimage;

    public String getUsername() {
        return username;
    }

    public String getCreatedate() {
        return createdate;
    }

    public float getSatisfaction() {
        return satisfaction;
    }

    public String getContent() {
        return content;
    }

    public String getUimage() {
        return uimage;
    }
}
