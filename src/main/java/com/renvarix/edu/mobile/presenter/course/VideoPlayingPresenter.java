/*
 * Acknowledges the requests sent while a video plays: keep-alive pings and play-progress
 * submissions each map to one view callback, and other request codes are ignored without reading
 * the body.
 */
package com.renvarix.edu.mobile.presenter.course;

import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.BasePresenter;
import com.renvarix.edu.mobile.ui.viewinterface.course.VideoPlayingView;

//見CourseDetailPresenter類
public class VideoPlayingPresenter extends BasePresenter<VideoPlayingView> {
    @Override
    protected void processData(String result, int requestCode) {
        VideoPlayingView view = getView();
        // These two codes and callbacks match the ones handled the same way in the course detail
        // presenter.
        if (requestCode == Constant.KEEP_CONNECTION_WITH_SERVER_CODE) {
            view.onKeepConnectionWithServer();
        } else if (requestCode == Constant.SUBMIT_VIDEO_PLAY_PROGRESS_CODE) {
            view.onSubmitPlayProgressOk();
        }
    }
}
