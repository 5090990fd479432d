/*
 * Looks up the six views of a course row by resource id and stores them in the matching fields of
 * the given holder, then clears those fields again in unbind. The constructor does all the
 * binding, and unbind may run only once, because it drops the stored target and a second call
 * finds nothing to clear.
 */
package com.renvarix.edu.mobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class CourseDigestAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CourseDigestAdapter.MyViewHolder target;

  @UiThread
  public CourseDigestAdapter$MyViewHolder_ViewBinding(CourseDigestAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the source
    // view or the view found has another type, so a wrong layout fails here and not later at bind
    // time.
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.courseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'courseType'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.courseAmount = Utils.findRequiredViewAsType(source, R.id.course_amount, "field 'courseAmount'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDigestAdapter.MyViewHolder target = this.target;
    // This check is what makes a second unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are, so even a partial clear still leaves this
    // binding marked as spent.
    this.target = null;

    target.courseImage = null;
    target.courseName = null;
    target.courseType = null;
    target.courseTime = null;
    target.courseAmount = null;
    target.flContainer = null;
  }
}
