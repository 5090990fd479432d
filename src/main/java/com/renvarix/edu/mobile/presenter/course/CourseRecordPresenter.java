package com.renvarix.edu.mobile.presenter.course;

import com.renvarix.edu.mobile.presenter.BasePresenter;
import com.renvarix.edu.mobile.ui.viewinterface.course.CourseRecordView;

/**
 * Only codes 3 and 5 reach the view. The result body is not read; the callback alone signals
 * success.
 */
public class CourseRecordPresenter extends BasePresenter<CourseRecordView> {
    @Override
    protected void processData(String result, int requestCode) {
        CourseRecordView view = getView();
        if (requestCode == 3) {
            view.onSignBackOk();
        } else if (requestCode == 5) {
            view.onPlayBackOk();
        }
    }
}
