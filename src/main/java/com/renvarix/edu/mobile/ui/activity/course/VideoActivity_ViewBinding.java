/*
 * Binds the single player view into VideoActivity.sgsyvPlayer and clears it on unbind. The lookup
 * throws if the id is missing or the view is not a StandardGSYVideoPlayer. A second call to unbind
 * throws IllegalStateException because the target has already been nulled.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.sgsyvPlayer = Utils.findRequiredViewAsType(source, R.id.sgsyv_player, "field 'sgsyvPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sgsyvPlayer = null;
  }
}
