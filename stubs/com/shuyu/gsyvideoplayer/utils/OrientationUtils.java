/* Stand-in for com.shuyu.gsyvideoplayer.utils.OrientationUtils (library GSYVideoPlayer, not
 * served): turns the activity to landscape and back on request. The real class also follows the
 * orientation sensor while enabled; the stand-in listens to no sensor, so setEnable and
 * releaseListener have nothing to switch. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;

    /**
     * The player is not kept here; the real class keeps it.
     */
    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        mActivity = activity;
    }

    /** Sensor-driven rotation on or off; no sensor is followed in the stand-in. */
    public void setEnable(boolean enable) {
    }

    /** Landscape if the activity is not, else back to portrait. */
    public void resolveByClick() {
        if (isLand()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Back to portrait if landscape was requested. Returns the delay in ms the caller should allow
     * for a rotation animation: always 0, the stand-in animates nothing.
     */
    public int backToProtVideo() {
        if (isLand()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return 0;
    }

    /** Stops following the sensor; none is followed in the stand-in. */
    public void releaseListener() {
    }

    private boolean isLand() {
        // Taken from the requested orientation; the real class tracks its own landscape state.
        return mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
