/*
 * Binds the refresh layout, the RecyclerView and the status view into a MyCourseFragment's fields,
 * failing with the quoted description if any view is missing or of the wrong type. unbind nulls
 * these fields, and the null checks in the fragment's request callbacks guard against that.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.widget.MultipleStatusView;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.SwipeToLoadLayout;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  @UiThread
  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.newRecycerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'newRecycerview'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.newRecycerview = null;
    target.msv = null;
  }
}
