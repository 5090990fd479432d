/*
 * Connects the fragment's RecyclerView field to the view with id recuclerview in the inflated
 * layout and clears it again on unbind.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class CoureCoursewareFragment_ViewBinding implements Unbinder {
  private CoureCoursewareFragment target;

  @UiThread
  public CoureCoursewareFragment_ViewBinding(CoureCoursewareFragment target, View source) {
    this.target = target;

    // Throws if the layout has no such view or it is not a RecyclerView.
    target.recuclerview = Utils.findRequiredViewAsType(source, R.id.recuclerview, "field 'recuclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureCoursewareFragment target = this.target;
    // Clearing the target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recuclerview = null;
  }
}
