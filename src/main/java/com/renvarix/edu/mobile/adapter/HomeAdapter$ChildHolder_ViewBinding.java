/*
 * Fills the view fields of a HomeAdapter.ChildHolder from its inflated row view, and clears them
 * again on unbind. The constructor looks up each id in the source view and checks it against the
 * field's type. The row layout must therefore contain all seven ids with matching widget classes.
 * unbind drops the references once and refuses a second call.
 */
package com.renvarix.edu.mobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.mobile.R;

public class HomeAdapter$ChildHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ChildHolder target;

  @UiThread
  public HomeAdapter$ChildHolder_ViewBinding(HomeAdapter.ChildHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another class; the
    // quoted field name is used only in that error message.
    target.rivImg = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'rivImg'", RoundedImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llCourseContainer = Utils.findRequiredViewAsType(source, R.id.ll_course_container, "field 'llCourseContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ChildHolder target = this.target;
    // A null target means unbind has already run, so a second call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivImg = null;
    target.tvCourseName = null;
    target.tvTeacherName = null;
    target.tvTime = null;
    target.tvBuyNum = null;
    target.tvPrice = null;
    target.llCourseContainer = null;
  }
}
