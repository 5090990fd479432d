/*
 * Binds the course-tab views into a CoursesIndexFragment's fields and routes clicks on the sign-up
 * text to onViewClicked. That handler takes no argument, so the clicked view is dropped. unbind
 * nulls the fields and removes the listener, and it works once only.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.widget.PagerSlidingTabStrip;

public class CoursesIndexFragment_ViewBinding implements Unbinder {
  private CoursesIndexFragment target;

  /**
   * Kept solely so unbind can clear the listener after the fragment's own field is nulled.
   */
  private View tvToSignUpView;

  @UiThread
  public CoursesIndexFragment_ViewBinding(final CoursesIndexFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both for the field cast and for the listener; a missing or wrongly
    // typed view fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_to_sign_up, "field 'tvToSignUp' and method 'onViewClicked'");
    target.tvToSignUp = Utils.castView(view, R.id.tv_to_sign_up, "field 'tvToSignUp'", TextView.class);
    tvToSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pstStrip = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'pstStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llCourseTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_course_type_container, "field 'llCourseTypeContainer'", LinearLayout.class);
    target.llToSignUp = Utils.findRequiredViewAsType(source, R.id.ll_to_sign_up, "field 'llToSignUp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesIndexFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToSignUp = null;
    target.pstStrip = null;
    target.viewPager = null;
    target.llCourseTypeContainer = null;
    target.llToSignUp = null;

    tvToSignUpView.setOnClickListener(null);
    tvToSignUpView = null;
  }
}
