/*
 * Looks up the six views of a curriculum row by resource id and puts them into the fields of the
 * given holder, then clears them again in unbind. Binding happens once, in the constructor; unbind
 * drops the stored target, so it works only once.
 */
package com.renvarix.edu.mobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class CurriculumTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CurriculumTitleAdapter.ViewHolder target;

  @UiThread
  public CurriculumTitleAdapter$ViewHolder_ViewBinding(CurriculumTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout without one of these views fails as soon as a row is created.
    target.course_name = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'course_name'", TextView.class);
    target.course_image = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'course_image'", ImageView.class);
    target.course_type = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'course_type'", TextView.class);
    target.course_time = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'course_time'", TextView.class);
    target.course_amount = Utils.findRequiredViewAsType(source, R.id.course_amount, "field 'course_amount'", TextView.class);
    target.tvCoureTypeTag = Utils.findRequiredViewAsType(source, R.id.tv_course_type_tag, "field 'tvCoureTypeTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumTitleAdapter.ViewHolder target = this.target;
    // A second unbind reaches this line with a null target and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled.
    this.target = null;

    target.course_name = null;
    target.course_image = null;
    target.course_type = null;
    target.course_time = null;
    target.course_amount = null;
    target.tvCoureTypeTag = null;
  }
}
