/*
 * Connects the course study screen's views to fields of RecordCourseStudyActivity and sends taps
 * on four of its text views to the activity's onViewClicked. The constructor looks up each view by
 * id under the source view, and the lookup fails if a view is missing or has the wrong type. The
 * four clickable views are also kept in this object's own fields. That way unbind can still remove
 * their listeners after it has cleared the activity's references. Create the binding once the
 * layout exists, and call unbind at most once.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class RecordCourseStudyActivity_ViewBinding implements Unbinder {
  private RecordCourseStudyActivity target;

  /**
   * Kept here as well as on the target because unbind nulls the target's fields first and still
   * needs these views to detach their click listeners.
   */
  private View viewClassSignInTime;

  private View viewClassSignOutTime;

  private View viewCoursePlayback;

  private View viewCourseSignback;

  @UiThread
  public RecordCourseStudyActivity_ViewBinding(RecordCourseStudyActivity target) {
    // Searches from the window's decor view, so every view in the activity's inflated content can
    // be found; because all lookups below are required, the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordCourseStudyActivity_ViewBinding(final RecordCourseStudyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvClassroomLocatioin = Utils.findRequiredViewAsType(source, R.id.tv_classroom_locatioin, "field 'tvClassroomLocatioin'", TextView.class);
    target.tvClassOnTime = Utils.findRequiredViewAsType(source, R.id.tv_class_on_time, "field 'tvClassOnTime'", TextView.class);
    // The lookup is split from the cast because the same view is stored both as the typed field
    // and as the listener holder; the description string feeds the error message if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_class_sign_in_time, "field 'tvClassSignInTime' and method 'onViewClicked'");
    target.tvClassSignInTime = Utils.castView(view, R.id.tv_class_sign_in_time, "field 'tvClassSignInTime'", TextView.class);
    viewClassSignInTime = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been handled, so a quick double tap triggers only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views share this single handler and pass the tapped view along, so
        // the activity has to tell them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.llClassSignIn = Utils.findRequiredViewAsType(source, R.id.ll_class_sign_in, "field 'llClassSignIn'", LinearLayout.class);
    target.tvClassOffTime = Utils.findRequiredViewAsType(source, R.id.tv_class_off_time, "field 'tvClassOffTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_class_sign_out_time, "field 'tvClassSignOutTime' and method 'onViewClicked'");
    target.tvClassSignOutTime = Utils.castView(view, R.id.tv_class_sign_out_time, "field 'tvClassSignOutTime'", TextView.class);
    viewClassSignOutTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llClassSignOut = Utils.findRequiredViewAsType(source, R.id.ll_class_sign_out, "field 'llClassSignOut'", LinearLayout.class);
    target.ivAttendeceStatus = Utils.findRequiredViewAsType(source, R.id.iv_attendence_status, "field 'ivAttendeceStatus'", ImageView.class);
    target.llPlaySignBack = Utils.findRequiredViewAsType(source, R.id.ll_play_sign_back, "field 'llPlaySignBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_playback, "field 'tvCoursePlayback' and method 'onViewClicked'");
    target.tvCoursePlayback = Utils.castView(view, R.id.tv_course_playback, "field 'tvCoursePlayback'", TextView.class);
    viewCoursePlayback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_signback, "field 'tvCourseSignback' and method 'onViewClicked'");
    target.tvCourseSignback = Utils.castView(view, R.id.tv_course_signback, "field 'tvCourseSignback'", TextView.class);
    viewCourseSignback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSignBackIng = Utils.findRequiredViewAsType(source, R.id.tv_sign_back_ing, "field 'tvSignBackIng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordCourseStudyActivity target = this.target;
    // The target is nulled right after this check, so a second unbind call always hits the
    // exception instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseTime = null;
    target.tvClassroomLocatioin = null;
    target.tvClassOnTime = null;
    target.tvClassSignInTime = null;
    target.llClassSignIn = null;
    target.tvClassOffTime = null;
    target.tvClassSignOutTime = null;
    target.llClassSignOut = null;
    target.ivAttendeceStatus = null;
    target.llPlaySignBack = null;
    target.tvCoursePlayback = null;
    target.tvCourseSignback = null;
    target.tvSignBackIng = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer point back at it after unbinding.
    viewClassSignInTime.setOnClickListener(null);
    viewClassSignInTime = null;
    viewClassSignOutTime.setOnClickListener(null);
    viewClassSignOutTime = null;
    viewCoursePlayback.setOnClickListener(null);
    viewCoursePlayback = null;
    viewCourseSignback.setOnClickListener(null);
    viewCourseSignback = null;
  }
}
