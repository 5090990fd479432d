/*
 * Data-free callbacks signalling that a play-progress submit or a keep-connection call finished.
 */
package com.renvarix.edu.mobile.ui.viewinterface.course;

import com.wyj.common.viewinterface.BaseView;

public interface VideoPlayingView extends BaseView {
    void onSubmitPlayProgressOk();
    void onKeepConnectionWithServer();
}
