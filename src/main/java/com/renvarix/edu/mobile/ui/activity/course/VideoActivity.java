/*
 * Plays one course video described by intent extras and reports study activity to the server when
 * the study status is "01" or "02". toPlayVideo puts the extras in the intent. initView then
 * configures the GSY player, sets the start position and starts playback. onPrepared starts a
 * timer that sends a heartbeat every 15 seconds and the play position every 2 minutes. Errors,
 * completion, pause and back cancel that timer, and onResume restarts it after a short delay. The
 * flags mIsPlay and mIsPause are shared between the player callbacks and the lifecycle methods.
 * Requests go through the presenter's execute2, which createPresenter builds on demand.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.course.VideoPlayingPresenter;
import com.renvarix.edu.mobile.ui.activity.BaseActivity2;
import com.renvarix.edu.mobile.ui.viewinterface.course.VideoPlayingView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class VideoActivity
    extends BaseActivity2<VideoPlayingPresenter>
    implements VideoPlayingView {

  @BindView(R.id.sgsyv_player)
  StandardGSYVideoPlayer sgsyvPlayer;


  /**
   * Starts disabled so the device sensor never rotates the screen on its own; the full-screen
   * button rotates it explicitly, and the lock listener toggles this flag.
   */
  private OrientationUtils mOrientationUtils;
  private GSYVideoOptionBuilder msyVideoOption;

  /**
   * mIsPlay turns true in onPrepared and false on play error, start error or completion. mIsPause
   * follows onPause and onResume. Together they gate configuration handling, release in onDestroy,
   * the final report on back, and the delayed restart in onResume.
   */
  private boolean mIsPlay, mIsPause;

  /**
   * One Timer thread runs both tasks; cancelTimerTask cancels and nulls it, because a cancelled
   * java.util.Timer cannot schedule again, so the next start builds a new one.
   */
  private Timer mTimer;
  private TimerTask mConnectionTask;
  private TimerTask mSubmitProgressTask;

  /**
   * lessonLocation is a resume point in seconds; for example, 75 becomes a 75000 ms start seek in
   * setVideoPlayterParams.
   */
  public static void toPlayVideo(Context context, String videoUrl, String videoName, String courseId, String coursewareId, String studyStatus, int lessonLocation) {
    Intent intent = new Intent(context, VideoActivity.class);
    intent.putExtra("videoUrl", videoUrl);
    intent.putExtra("videoName", videoName);
    intent.putExtra("courseId", courseId);
    intent.putExtra("coursewareId", coursewareId);
    intent.putExtra("studyStatus", studyStatus);
    intent.putExtra("lessonLocation", lessonLocation);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_video;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    setVideoPlayterParams();
  }


  //设置播放器参数
  private void setVideoPlayterParams() {
    mOrientationUtils = new OrientationUtils(this, sgsyvPlayer);
    mOrientationUtils.setEnable(false);
    sgsyvPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //直接横屏
        mOrientationUtils.resolveByClick();

        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        sgsyvPlayer.startWindowFullscreen(mContext, true, true);
      }
    });
    // Back from the player's own button goes through onBackPressed, so leaving full screen and the
    // final progress report follow the same path as the system back key.
    sgsyvPlayer.getBackButton().setOnClickListener((v) -> onBackPressed());
    sgsyvPlayer.setRotateViewAuto(false);

    msyVideoOption = new GSYVideoOptionBuilder();
    ImageView imgView = new ImageView(this);
    imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    imgView.setImageResource(R.drawable.place_holder);

    msyVideoOption = new GSYVideoOptionBuilder();

    Intent intent = getIntent();
    String videoUrl = intent.getStringExtra("videoUrl");
    String videoName = intent.getStringExtra("videoName");
    msyVideoOption.setThumbImageView(imgView)
        .setIsTouchWiget(true)
        .setRotateViewAuto(false)
        .setLockLand(false)
        .setUrl(videoUrl)
        .setVideoTitle(videoName)
        .setAutoFullWithSize(false)
        .setShowFullAnimation(false)
        .setNeedLockFull(true)
        .setCacheWithPlay(true)
        .setVideoAllCallBack(new GSYSampleCallBack() {
          @Override
          public void onPlayError(String url, Object... objects) {
            super.onPlayError(url, objects);
            mIsPlay = false;
            cancelTimerTask();
          }

          @Override
          public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            mIsPlay = true;
            Intent intent = getIntent();
            String studyStatus = intent.getStringExtra("studyStatus");
            // Reporting starts only after the stream is prepared, so the heartbeat never runs for
            // a video that failed to load.
            if (TextUtils.equals("01", studyStatus)
                || TextUtils.equals("02", studyStatus)) {  //仅学习状态为01或02时上报
              toKeepConnectionWithServerAndSubmitPlayProgress();
            }
          }

          @Override
          public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
          }

          @Override
          public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            Intent intent = getIntent();
            String studyStatus = intent.getStringExtra("studyStatus");
            if (TextUtils.equals("01", studyStatus)
                || TextUtils.equals("02", studyStatus)) {  //仅学习状态为01或02时上报
              // On completion the report uses the full duration instead of the current position,
              // so a finished video is recorded at its end.
              submitPlayProgress(true);
            }
            mIsPlay = false;
            cancelTimerTask();
          }

          @Override
          public void onClickStartError(String url, Object... objects) {
            super.onClickStartError(url, objects);
            mIsPlay = false;
            cancelTimerTask();
          }

          @Override
          public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            if (mOrientationUtils != null) {
              //返回竖屏
              mOrientationUtils.backToProtVideo();
            }
          }
        }).setLockClickListener(new LockClickListener() {
      @Override
      public void onClick(View view, boolean lock) {
        if (mOrientationUtils != null) {
          //配合下方的onConfigurationChanged
          mOrientationUtils.setEnable(!lock);
        }
      }
    }).build(sgsyvPlayer);


    // For example, lessonLocation 75 gives secondsSeek 75000. For the reporting statuses, touch
    // gestures and dragging are turned off and playback resumes at that point. Other statuses
    // allow free seeking and start from the player's default position.
    int lessonLocation = intent.getIntExtra("lessonLocation", 0);
    int secondsSeek = lessonLocation * 1000;
    String studyStatus = intent.getStringExtra("studyStatus");
    if (TextUtils.equals("01", studyStatus)
        || TextUtils.equals("02", studyStatus)) {
      sgsyvPlayer.setIsTouchWiget(false);
      sgsyvPlayer.setIsTouchWigetFull(false);
      sgsyvPlayer.setCanDrag(false);
      sgsyvPlayer.setSeekOnStart(secondsSeek);
      // The seek is set on both the outer view and its current player, because startPlayLogic
      // below runs on the current player.
      sgsyvPlayer.getCurrentPlayer().setSeekOnStart(secondsSeek);
    } else {
      sgsyvPlayer.setIsTouchWiget(true);
      sgsyvPlayer.setIsTouchWigetFull(true);
      sgsyvPlayer.setCanDrag(true);
    }
    sgsyvPlayer.getCurrentPlayer().startPlayLogic();
  }

  /**
   * In full screen a separate window player is the one actually playing, so lifecycle calls must
   * target it rather than the embedded view.
   */
  private GSYVideoPlayer getCurPlay() {
    if (sgsyvPlayer.getFullWindowPlayer() != null) {
      return sgsyvPlayer.getFullWindowPlayer();
    }
    return sgsyvPlayer;
  }

  /**
   * Any earlier tasks are cancelled and replaced because a TimerTask can be scheduled only once,
   * and old ones would keep firing. The heartbeat fires at once and then every 15000 ms. The
   * progress report first fires after 120000 ms and then repeats every 120000 ms. Both run on the
   * Timer's background thread.
   */
  private void toKeepConnectionWithServerAndSubmitPlayProgress() { //心跳与保活服务器连接及上报播放进度
    if (mTimer == null) {
      mTimer = new Timer();
    }

    if (mConnectionTask != null) {
      mConnectionTask.cancel();
    }
    mConnectionTask = new TimerTask() {
      @Override
      public void run() {
        keepConnectionWithServer();
      }
    };

    if (mSubmitProgressTask != null) {
      mSubmitProgressTask.cancel();
    }
    mSubmitProgressTask = new TimerTask() {
      @Override
      public void run() {
        submitPlayProgress(false);
      }
    };

    mTimer.schedule(mConnectionTask, 0, 15000);
    mTimer.schedule(mSubmitProgressTask, 120000, 120000);
  }

  @Override
  protected void createPresenter() {
    super.createPresenter();
    // Builds the presenter only if none exists and attaches this view only if it is detached, so
    // calling this before every request is cheap and keeps execute2 from running on a null
    // presenter.
    if (basePresenter == null) {
      basePresenter = new VideoPlayingPresenter();
    }
    if (!basePresenter.isViewAttached()) {
      basePresenter.attachView(this);
    }
  }

  private void keepConnectionWithServer() {  //15秒一次
    createPresenter();
    Map<String, Object> params = new HashMap<>();
    params.put("serviceName", "courseWareService");
    params.put("method", "updateForRefreshStudyOnlineStatus");
    params.put("body", getConnectionBodyParams());
    params.put("", "21");
    basePresenter.execute2("rest/single", Constant.KEEP_CONNECTION_WITH_SERVER_CODE, params);
  }

  private void submitPlayProgress(boolean isAutoComplete) {  //2分钟一次
    createPresenter();
    Map<String, Object> params = new HashMap<>();
    params.put("serviceName", "courseWareService");
    params.put("method", "updateLocationFromPage");
    params.put("body", getSumbitProgressBodyParams(isAutoComplete));
    basePresenter.execute2("rest/single", Constant.SUBMIT_VIDEO_PLAY_PROGRESS_CODE, params);
  }

  @Override
  public void onKeepConnectionWithServer() {

  }

  @Override
  public void onSubmitPlayProgressOk() {

  }

  public String getConnectionBodyParams() {  //保活服务器连接参数
    // The body is built by plain string concatenation, and the values go in unescaped. With
    // courseId "c1" it starts {0:{"courseid":"c1", and then adds userid, siteid, coursewareid and
    // two fixed flags.
    String bodyStr = "{0:{\"courseid\":" + "\"";
    Intent intent = getIntent();
    String coursewareId = intent.getStringExtra("coursewareId");
    final String uid = PreferencesUtils.getString(this, "uid");
    String courseId = intent.getStringExtra("courseId");
    bodyStr += courseId + "\", \"userid\":\"" + uid + "\", \"siteid\":\"" + Constant.SITEID
        + "\", \"coursewareid\":\"" + coursewareId + "\", \"isAutoAddTime\":\"0\""
        + ", \"heatbeatSrc\":\"21\"" + "}}";
    return bodyStr;
  }

  private String getSumbitProgressBodyParams(boolean isAutoComplete) {  //上报进度参数
    String bodyStr = "{0:{\"courseid\":" + "\"";
    String uid = PreferencesUtils.getString(this, "uid");
    // Whole seconds, truncated by integer division: a position of 125900 ms is reported as 125.
    int lessonLocation = sgsyvPlayer.getCurrentPositionWhenPlaying() / 1000;
    if (isAutoComplete) {
      lessonLocation = sgsyvPlayer.getDuration() / 1000;
    }
    Intent intent = getIntent();
    String coursewareId = intent.getStringExtra("coursewareId");
    String courseId = intent.getStringExtra("courseId");
    bodyStr += courseId
        + "\", \"userid\":\"" + uid + "\", \"siteid\":\"" + Constant.SITEID
        + "\", \"coursewareid\":\"" + coursewareId + "\", \"lessonlocation\":"
        + lessonLocation + ", \"dragConfig\":\"yes\"" + "}}";
    return bodyStr;
  }

  /**
   * Once mTimer is null, calling this again only re-cancels the tasks, so the many callers need
   * not check whether reporting is running.
   */
  private void cancelTimerTask() {
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
    if (mConnectionTask != null) {
      mConnectionTask.cancel();
    }
    if (mSubmitProgressTask != null) {
      mSubmitProgressTask.cancel();
    }
  }

  @Override
  protected void onResume() {
    getCurPlay().onVideoResume(false);
    super.onResume();
    mIsPause = false;
    Intent intent = getIntent();
    String studyStatus = intent.getStringExtra("studyStatus");
    if (TextUtils.equals("01", studyStatus)
        || TextUtils.equals("02", studyStatus)) {  //仅学习状态为01或02时上报
      // The check runs right after the player resumes, so a video left paused by the user does not
      // restart the reports.
      if (getCurPlay().isInPlayingState()) {
        // onPause cancelled the timers, so this restores them 1200 ms after resume. It happens
        // only if playback is still running and the screen has not paused again meanwhile.
        new Handler().postDelayed(new Runnable() {  //延迟后重新开始心跳与进度上报
          @Override
          public void run() {
            if (!mIsPause) {
              toKeepConnectionWithServerAndSubmitPlayProgress();
            }
          }
        }, 1200);
      }

    }
  }

  @Override
  protected void onPause() {
    // Stops the player and all reporting while the screen is hidden. Setting mIsPause also stops a
    // restart that onResume scheduled but that has not run yet.
    getCurPlay().onVideoPause();
    super.onPause();
    mIsPause = true;
    cancelTimerTask();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // The player reacts to rotation only while a prepared video is playing in the foreground.
    if (mIsPlay && !mIsPause) {
      sgsyvPlayer.onConfigurationChanged(this, newConfig, mOrientationUtils, true, true);
    }
  }

  @Override
  protected void onDestroy() {
    // Only a player that reached onPrepared and is still playing is released here.
    if (mIsPlay) {
      getCurPlay().release();
    }
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (mOrientationUtils != null) {
      mOrientationUtils.releaseListener();
    }
  }

  @Override
  public void onBackPressed() {
    //先返回正常状态
    if (mOrientationUtils != null) {
      mOrientationUtils.backToProtVideo();
    }
    // If a full-window player was showing, this only leaves full screen and the activity stays
    // open.
    if (GSYVideoManager.backFromWindowFull(this)) {
      return;
    }

    // The flag is read before cancelling so the final report reflects whether the video was
    // playing. The timers stop first so a periodic report cannot run alongside this last one.
    boolean needSubmit = mIsPlay;
    Intent intent = getIntent();
    String studyStatus = intent.getStringExtra("studyStatus");
    cancelTimerTask();
    if (needSubmit && (TextUtils.equals("01", studyStatus)
        || TextUtils.equals("02", studyStatus))) {  //仅学习状态为01或02时上报
      submitPlayProgress(false);
    }
    super.onBackPressed();
  }
}
