/*
 * Reports every response to the sign view as a completed sign in or out, whatever the request
 * code.
 */
package com.renvarix.edu.mobile.presenter.course;

import com.renvarix.edu.mobile.presenter.BasePresenter;
import com.renvarix.edu.mobile.ui.viewinterface.course.SignView;

//见CourseRecordPresenter类
public class SignPresenter extends BasePresenter<SignView> {
    @Override
    protected void processData(String result, int requestCode) {
        // Neither the result nor the request code is inspected.
        getView().onSignInOutOk();
    }
}
