/*
 * Two data-free callbacks, signalling that a sign-back call or a play-back call succeeded.
 */
package com.renvarix.edu.mobile.ui.viewinterface.course;

import com.wyj.common.viewinterface.BaseView;

public interface CourseRecordView extends BaseView {
    void onSignBackOk();
    void onPlayBackOk();
}
