/*
 * Binds the three clickable areas of a HomeAdapter.CourseHolder from the course-entry row and
 * releases them on unbind. HomeAdapter attaches its click listeners to these fields after the
 * binding has filled them.
 */
package com.renvarix.edu.mobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class HomeAdapter$CourseHolder_ViewBinding implements Unbinder {
  private HomeAdapter.CourseHolder target;

  @UiThread
  public HomeAdapter$CourseHolder_ViewBinding(HomeAdapter.CourseHolder target, View source) {
    this.target = target;

    target.rlZb = Utils.findRequiredViewAsType(source, R.id.rl_zb, "field 'rlZb'", RelativeLayout.class);
    target.rlZy = Utils.findRequiredViewAsType(source, R.id.rl_zy, "field 'rlZy'", RelativeLayout.class);
    // The field named rlPx is looked up as a LinearLayout rather than a RelativeLayout like the
    // other two, so the rl_px element in the layout must be a LinearLayout or the type check
    // throws.
    target.rlPx = Utils.findRequiredViewAsType(source, R.id.rl_px, "field 'rlPx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.CourseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlZb = null;
    target.rlZy = null;
    target.rlPx = null;
  }
}
