/*
 * Assigns the brief fragment's three text views from the inflated root by id when constructed, and
 * sets all three back to null on unbind. A binding can be released only once; the target reference
 * is cleared before the fields, so a repeated unbind fails fast with an exception instead of
 * touching the fragment again.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.wyj.common.ui.widget.ExpandableTextView;

public class CoureDetailsBriefFragment_ViewBinding implements Unbinder {
  private CoureDetailsBriefFragment target;

  @UiThread
  public CoureDetailsBriefFragment_ViewBinding(CoureDetailsBriefFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field it was meant for.
    target.etvDigest = Utils.findRequiredViewAsType(source, R.id.etv_course_introduce, "field 'etvDigest'", ExpandableTextView.class);
    target.tvTeacherIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduce, "field 'tvTeacherIntroduce'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureDetailsBriefFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is destroyed.
    target.etvDigest = null;
    target.tvTeacherIntroduce = null;
    target.tvTeacherName = null;
  }
}
