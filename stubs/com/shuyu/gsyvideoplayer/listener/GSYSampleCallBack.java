/* Stand-in for com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack (library GSYVideoPlayer, not
 * served): the player's event callback with empty defaults; callers override the events they need.
 * Each event gets the url and (title, player). */
package com.shuyu.gsyvideoplayer.listener;

/**
 * The real class implements VideoAllCallBack and has more events, such as onStartPrepared.
 */
public class GSYSampleCallBack {

    /** The stand-in source is ready; a start position, if any, is applied right after. */
    public void onPrepared(String url, Object... objects) {
    }

    /** Playback reached the end of the stand-in length. */
    public void onAutoComplete(String url, Object... objects) {
    }

    /** Playback was started without a url. */
    public void onPlayError(String url, Object... objects) {
    }

    /** The start button was tapped without a url. */
    public void onClickStartError(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
