/* Stand-in for com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer (library GSYVideoPlayer, not
 * served): the playback part of the player view. Nothing is decoded and no media player is used:
 * "playing" a url moves a position forward in real time, by a Handler on the main Looper that ticks
 * every TICK ms and adds the SystemClock.uptimeMillis() elapsed since the last tick (so under
 * Robolectric the looper clock drives it). Every url lasts STAND_IN_DURATION (10 minutes); a start
 * position at or past it completes at the first tick. startPlayLogic() prepares on the next looper
 * turn, reports onPrepared, applies the start position once and plays; the end reports
 * onAutoComplete. A url that is null or empty reports onPlayError instead. Position and state may
 * be read from any thread. */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public abstract class GSYVideoPlayer extends FrameLayout {
    /** Length of every stand-in source in ms: 10 minutes. */
    protected static final int STAND_IN_DURATION = 10 * 60 * 1000;
    private static final int TICK = 500;

    /**
     * The real player names its states CURRENT_STATE_* and also has a buffering state; these
     * numbers are the stub's own.
     */
    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_PREPARING = 1;
    protected static final int STATE_PLAYING = 2;
    protected static final int STATE_PAUSE = 3;
    protected static final int STATE_AUTO_COMPLETE = 4;
    protected static final int STATE_ERROR = 5;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    protected String mUrl;
    protected String mTitle;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected volatile int mState = STATE_NORMAL;
    private volatile int mPosition;
    private long mSeekOnStart = -1;
    private long mLastTick;
    private boolean mPauseBeforePrepared;

    private final Runnable mPrepared = new Runnable() {
        @Override
        public void run() {
            if (mSeekOnStart > 0) {
                mPosition = (int) Math.min(mSeekOnStart, STAND_IN_DURATION);
            }
            mSeekOnStart = -1;
            if (mPauseBeforePrepared) {
                mState = STATE_PAUSE;
            } else {
                mState = STATE_PLAYING;
                startTicking();
            }
            onStateChanged();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, GSYVideoPlayer.this);
            }
        }
    };

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            advance();
            if (mPosition >= STAND_IN_DURATION) {
                mState = STATE_AUTO_COMPLETE;
                onStateChanged();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(mUrl, mTitle, GSYVideoPlayer.this);
                }
            } else {
                onProgress();
                mHandler.postDelayed(this, TICK);
            }
        }
    };

    private final Runnable mError = new Runnable() {
        @Override
        public void run() {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mUrl, mTitle, GSYVideoPlayer.this);
            }
        }
    };

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** Stops whatever played and takes the new url and title; caching is not rebuilt. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        stop();
        mUrl = url;
        mTitle = title;
        onStateChanged();
        return true;
    }

    /** Position in ms to start at, used by the next prepare only. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void startPlayLogic() {
        stop();
        if (TextUtils.isEmpty(mUrl)) {
            mState = STATE_ERROR;
            mHandler.post(mError);
        } else {
            mState = STATE_PREPARING;
            mPauseBeforePrepared = false;
            mHandler.post(mPrepared);
        }
        onStateChanged();
    }

    public void onVideoPause() {
        if (mState == STATE_PLAYING) {
            advance();
            mHandler.removeCallbacks(mTick);
            mState = STATE_PAUSE;
            onStateChanged();
        } else if (mState == STATE_PREPARING) {
            mPauseBeforePrepared = true;
        }
    }

    /** Plays on from where it paused; seek is not needed as the position is kept. */
    public void onVideoResume(boolean seek) {
        if (mState == STATE_PAUSE) {
            mState = STATE_PLAYING;
            startTicking();
            onStateChanged();
        } else if (mState == STATE_PREPARING) {
            mPauseBeforePrepared = false;
        }
    }

    /**
     * Only this view's clock is stopped; the real release frees the shared player behind
     * GSYVideoManager when this view is its current listener.
     */
    public void release() {
        stop();
        onStateChanged();
    }

    /** Preparing, playing or paused. */
    public boolean isInPlayingState() {
        int state = mState;
        return state == STATE_PREPARING || state == STATE_PLAYING
                || state == STATE_PAUSE;
    }

    /** Position in ms while playing or paused, else 0. */
    public int getCurrentPositionWhenPlaying() {
        int state = mState;
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            return mPosition;
        }
        return 0;
    }

    /** Length in ms once prepared (also after completion), else 0. */
    public int getDuration() {
        int state = mState;
        if (state == STATE_PLAYING || state == STATE_PAUSE
                || state == STATE_AUTO_COMPLETE) {
            return STAND_IN_DURATION;
        }
        return 0;
    }

    /** Moves the position while playing or paused, kept within the length. */
    protected void seekTo(int position) {
        int state = mState;
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            advance();
            mPosition = Math.max(0, Math.min(position, STAND_IN_DURATION));
            onProgress();
        }
    }

    /** Called on the main thread after the state changed. */
    protected void onStateChanged() {
    }

    /** Called on the main thread after the position moved while playing. */
    protected void onProgress() {
    }

    private void stop() {
        mHandler.removeCallbacks(mPrepared);
        mHandler.removeCallbacks(mTick);
        mHandler.removeCallbacks(mError);
        mState = STATE_NORMAL;
        mPosition = 0;
    }

    private void startTicking() {
        mLastTick = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, TICK);
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (mState == STATE_PLAYING) {
            mPosition = (int) Math.min(STAND_IN_DURATION, mPosition + (now - mLastTick));
        }
        mLastTick = now;
    }
}
