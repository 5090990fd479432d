/* Stand-in for com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (library GSYVideoPlayer, not
 * served), with the setCanDrag(boolean) of the fork the app was built with: a black FrameLayout
 * showing the thumb view until playback starts, a top bar (back button, title), a start/pause button
 * in the middle, a bottom bar (time, seek bar, fullscreen button) and, in fullscreen when asked for,
 * a lock button. Playback is the stand-in clock of GSYVideoPlayer. The seek bar follows the position
 * and may be dragged only while setCanDrag(true); a horizontal swipe over the view seeks by
 * (swipe width / view width) x length, only while touch seeking is on for the current layout
 * (setIsTouchWiget normal, setIsTouchWigetFull fullscreen). Fullscreen moves this same view into
 * the activity's content view, filling it (the real library opens a second player there), so
 * getCurrentPlayer() is always this view and getFullWindowPlayer() is this view while fullscreen. */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.Locale;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    private final FrameLayout mThumbContainer;
    private final LinearLayout mTopBar;
    private final LinearLayout mBottomBar;
    private final ImageView mBackButton;
    private final TextView mTitleTextView;
    private final ImageView mStartButton;
    private final TextView mTimeTextView;
    private final SeekBar mSeekBar;
    private final ImageView mFullscreenButton;
    private final ImageView mLockButton;
    private final int mTouchSlop;

    private boolean mIsTouchWiget = true;
    private boolean mIsTouchWigetFull = true;
    private boolean mCanDrag = true;
    private boolean mRotateViewAuto = true;
    private boolean mNeedLockFull;
    private boolean mLocked;
    private LockClickListener mLockClickListener;
    private float mDownX;

    private boolean mFullscreen;
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalParams;
    private boolean mHidStatusBar;
    private boolean mHidActionBar;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int button = CommonUtil.dip2px(context, 40);

        // Views are built in code here; the real player inflates its controls from a layout
        // resource.
        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTopBar = new LinearLayout(context);
        mTopBar.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_media_previous);
        mTopBar.addView(mBackButton, new LinearLayout.LayoutParams(button, button));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine(true);
        mTopBar.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTopBar, new LayoutParams(LayoutParams.MATCH_PARENT, button, Gravity.TOP));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        addView(mStartButton, new LayoutParams(button, button, Gravity.CENTER));

        mBottomBar = new LinearLayout(context);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        mTimeTextView = new TextView(context);
        mTimeTextView.setTextColor(Color.WHITE);
        mBottomBar.addView(mTimeTextView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSeekBar = new SeekBar(context);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek bar progress is in ms here, its max set to the length; the real control
                // view keeps progress as a percent and scales it to the length.
                seekTo(seekBar.getProgress());
            }
        });
        mBottomBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mBottomBar.addView(mFullscreenButton, new LinearLayout.LayoutParams(button, button));
        addView(mBottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, button, Gravity.BOTTOM));

        mLockButton = new ImageView(context);
        mLockButton.setImageResource(android.R.drawable.ic_lock_lock);
        mLockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocked = !mLocked;
                updateControls();
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLocked);
                }
            }
        });
        addView(mLockButton, new LayoutParams(button, button, Gravity.CENTER_VERTICAL | Gravity.START));

        updateControls();
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Shown in place of the picture until playback starts. */
    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        if (view != null) {
            mThumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Swipe seeking in the normal layout. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** Swipe seeking in fullscreen. */
    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    /** Whether the seek bar may be dragged. */
    public void setCanDrag(boolean canDrag) {
        mCanDrag = canDrag;
        updateControls();
    }

    /** When on, fullscreen turns the activity to landscape and leaving it back to portrait. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /** Offers the lock button in fullscreen. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        updateControls();
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** This view while it fills the window, else null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullscreen ? this : null;
    }

    /**
     * Moves this view into the activity's content view, filling it, optionally hiding the action
     * bar and the status bar, and reports onEnterFullscreen. Called while already fullscreen it
     * goes back instead (the app's listener sits on the one fullscreen button both layouts share).
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mFullscreen) {
            quitWindowFullscreen();
            return this;
        }
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalParams = getLayoutParams();
        mNormalParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mHidActionBar = actionBar && activity.getActionBar() != null;
        if (mHidActionBar) {
            activity.getActionBar().hide();
        }
        if (mRotateViewAuto) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mFullscreen = true;
        updateControls();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        }
        return this;
    }

    /**
     * Puts this view back where it was before fullscreen, shows the bars hidden for it and reports
     * onQuitFullscreen. Used by GSYVideoManager.backFromWindowFull.
     */
    public void quitWindowFullscreen() {
        if (!mFullscreen) {
            return;
        }
        Activity activity = CommonUtil.scanForActivity(getContext());
        ((ViewGroup) getParent()).removeView(this);
        mNormalParent.addView(this, mNormalIndex, mNormalParams);
        mNormalParent = null;
        mNormalParams = null;
        if (activity != null) {
            if (mHidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (mHidActionBar && activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
            if (mRotateViewAuto) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        mFullscreen = false;
        mLocked = false;
        updateControls();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Turning to landscape opens fullscreen, turning back to portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig,
                                       OrientationUtils orientationUtils, boolean actionBar, boolean statusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mFullscreen) {
                startWindowFullscreen(activity, actionBar, statusBar);
            }
        } else if (mFullscreen) {
            quitWindowFullscreen();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a horizontal swipe is handled, judged when the finger lifts; the real player also
        // changes brightness or volume on vertical swipes, and a tap toggles its controls.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                boolean touchSeek = mFullscreen ? mIsTouchWigetFull : mIsTouchWiget;
                if (!mLocked && touchSeek && Math.abs(dx) > mTouchSlop && getWidth() > 0) {
                    seekTo(getCurrentPositionWhenPlaying() + (int) (dx * getDuration() / getWidth()));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onStateChanged() {
        updateControls();
    }

    @Override
    protected void onProgress() {
        updateProgress();
    }

    /** Start when idle, finished or failed; pause when playing; resume when paused. */
    private void clickStart() {
        if (mUrl == null || mUrl.isEmpty()) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            }
        } else if (mState == STATE_PLAYING) {
            onVideoPause();
        } else if (mState == STATE_PAUSE) {
            onVideoResume(false);
        } else if (mState != STATE_PREPARING) {
            startPlayLogic();
        }
    }

    private void updateControls() {
        // Controls stay shown whenever unlocked; the real player hides them after a short delay
        // and shows them again on a tap.
        boolean controls = !mLocked;
        mTopBar.setVisibility(controls ? VISIBLE : GONE);
        mBottomBar.setVisibility(controls ? VISIBLE : GONE);
        mStartButton.setVisibility(controls ? VISIBLE : GONE);
        mLockButton.setVisibility(mFullscreen && mNeedLockFull ? VISIBLE : GONE);
        mLockButton.setAlpha(mLocked ? 1f : 0.5f);
        mTitleTextView.setText(mTitle);
        mStartButton.setImageResource(mState == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mThumbContainer.setVisibility(mState == STATE_PLAYING || mState == STATE_PAUSE
                || mState == STATE_AUTO_COMPLETE ? GONE : VISIBLE);
        mSeekBar.setEnabled(mCanDrag && (mState == STATE_PLAYING || mState == STATE_PAUSE));
        updateProgress();
    }

    private void updateProgress() {
        int position = mState == STATE_AUTO_COMPLETE ? getDuration() : getCurrentPositionWhenPlaying();
        mSeekBar.setMax(getDuration());
        mSeekBar.setProgress(position);
        mTimeTextView.setText(time(position) + " / " + time(getDuration()));
    }

    private static String time(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
