/*
 * Single data-free callback signalling that a sign-in or sign-out succeeded.
 */
package com.renvarix.edu.mobile.ui.viewinterface.course;

import com.wyj.common.viewinterface.BaseView;

public interface SignView extends BaseView {
    void onSignInOutOk();
}
