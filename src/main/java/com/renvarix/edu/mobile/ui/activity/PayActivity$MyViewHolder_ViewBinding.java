/*
 * ButterKnife binding for PayActivity.MyViewHolder. The constructor finds the course name and
 * price TextViews in the row view by id and stores them on the holder; it fails if either view is
 * absent or has another type. unbind clears both fields.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class PayActivity$MyViewHolder_ViewBinding implements Unbinder {
  private PayActivity.MyViewHolder target;

  @UiThread
  public PayActivity$MyViewHolder_ViewBinding(PayActivity.MyViewHolder target, View source) {
    this.target = target;

    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.googsPrice = Utils.findRequiredViewAsType(source, R.id.googs_price, "field 'googsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity.MyViewHolder target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseName = null;
    target.googsPrice = null;
  }
}
