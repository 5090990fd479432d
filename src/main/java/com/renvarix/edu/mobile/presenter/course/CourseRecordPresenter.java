/*
 * Acknowledges course-record actions: a sign-back response and a face-to-face playback response
 * each trigger their own view callback, and the response body is never read.
 */
package com.renvarix.edu.mobile.presenter.course;

import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.BasePresenter;
import com.renvarix.edu.mobile.ui.viewinterface.course.CourseRecordView;

public class CourseRecordPresenter extends BasePresenter<CourseRecordView> {
    @Override
    protected void processData(String result, int requestCode) {
        CourseRecordView view = getView();
        // Any request code other than these two produces no callback.
        if (requestCode == Constant.COURSE_SIGN_BACK_CODE) {
            view.onSignBackOk();
        } else if (requestCode == Constant.FACE_TO_FACE_COURSE_PLAY_BACK_CODE) {
            view.onPlayBackOk();
        }
    }
}
