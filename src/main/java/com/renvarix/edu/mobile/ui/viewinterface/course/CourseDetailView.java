/*
 * View callbacks for the course detail screen: one delivers the loaded details, and five signal
 * finished actions without data.
 */
package com.renvarix.edu.mobile.ui.viewinterface.course;

import com.renvarix.edu.mobile.bean.course.CourseDetailEntity;
import com.wyj.common.viewinterface.BaseView;

public interface CourseDetailView extends BaseView {
    void onGetCourseDetails(CourseDetailEntity data);
    void onSubmitPlayProgressOk();
    void onKeepConnectionWithServer();
    void onCourseCommentOk();
    void onAddCourseInShoppingCartOk();
    void onSubmitMsgOk();
}
