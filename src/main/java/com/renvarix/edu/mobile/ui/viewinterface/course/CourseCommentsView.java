/*
 * View callbacks for course comments: one receives the loaded comment data, and the other signals
 * that a sent comment was accepted.
 */
package com.renvarix.edu.mobile.ui.viewinterface.course;

import com.renvarix.edu.mobile.bean.course.CourseCommentData2;
import com.wyj.common.viewinterface.BaseView;

public interface CourseCommentsView extends BaseView {
    void onGetComments(CourseCommentData2 data);
    void onSendCommentOk();
}
