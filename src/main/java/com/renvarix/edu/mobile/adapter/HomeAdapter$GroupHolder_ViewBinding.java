/*
 * Attaches the single title TextView of a HomeAdapter.GroupHolder, found under R.id.course_type,
 * and nulls it on unbind so the holder stops referencing the view.
 */
package com.renvarix.edu.mobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class HomeAdapter$GroupHolder_ViewBinding implements Unbinder {
  private HomeAdapter.GroupHolder target;

  @UiThread
  public HomeAdapter$GroupHolder_ViewBinding(HomeAdapter.GroupHolder target, View source) {
    this.target = target;

    target.courseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'courseType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.GroupHolder target = this.target;
    // Clearing target first makes any later unbind call throw, so the bindings are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseType = null;
  }
}
