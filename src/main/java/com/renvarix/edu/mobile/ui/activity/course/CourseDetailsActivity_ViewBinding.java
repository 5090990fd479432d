/*
 * Connects CourseDetailsActivity's fields to its layout, including a tab strip, a ViewPager and a
 * video player, and sends clicks from five views to target.onViewClicked. Three clickable views
 * are also stored in target fields. ll_consult and ib_back are wired for clicks only. Every
 * clickable view is kept in a private field so unbind can remove its listener. unbind clears the
 * target's fields and all listeners, and may be called only once.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.widget.PagerSlidingTabStrip;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  private CourseDetailsActivity target;

  private View viewLeaveMsg;

  private View viewAddShoppingCart;

  private View viewPay;

  private View viewConsult;

  private View viewBack;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the named field if the id is missing or the view is not of the
    // expected class, so the layout must contain all of these views.
    target.ivCourseCoverage = Utils.findRequiredViewAsType(source, R.id.iv_course_coverage, "field 'ivCourseCoverage'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseYear = Utils.findRequiredViewAsType(source, R.id.tv_course_year, "field 'tvCourseYear'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // tvLeaveMsg is both assigned to the target and given a click listener; the view is also kept
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_leave_msg, "field 'tvLeaveMsg' and method 'onViewClicked'");
    target.tvLeaveMsg = Utils.castView(view, R.id.tv_leave_msg, "field 'tvLeaveMsg'", TextView.class);
    viewLeaveMsg = view;
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shopping_cart, "field 'tvAddShoppingCart' and method 'onViewClicked'");
    target.tvAddShoppingCart = Utils.castView(view, R.id.tv_add_shopping_cart, "field 'tvAddShoppingCart'", TextView.class);
    viewAddShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.llCourseDetailToolbar = Utils.findRequiredViewAsType(source, R.id.ll_course_detail_toolbar, "field 'llCourseDetailToolbar'", LinearLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.pst = Utils.findRequiredViewAsType(source, R.id.pst, "field 'pst'", PagerSlidingTabStrip.class);
    // The layout element must be a StandardGSYVideoPlayer, or this cast fails at bind time.
    target.sgsyvPlayer = Utils.findRequiredViewAsType(source, R.id.sgsyv_player, "field 'sgsyvPlayer'", StandardGSYVideoPlayer.class);
    // ll_consult has no field on the target; the description names only the method, and the view
    // is held only here in viewConsult.
    view = Utils.findRequiredView(source, R.id.ll_consult, "method 'onViewClicked'");
    viewConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ib_back is wired the same way as ll_consult: it handles clicks but has no target field.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // Throws when called twice, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every target field assigned in the constructor, fourteen in all.
    target.ivCourseCoverage = null;
    target.tvCourseName = null;
    target.tvCourseType = null;
    target.tvCourseTime = null;
    target.tvCourseYear = null;
    target.llBottom = null;
    target.tvLeaveMsg = null;
    target.tvAddShoppingCart = null;
    target.tvPay = null;
    target.rlHeader = null;
    target.llCourseDetailToolbar = null;
    target.vpContainer = null;
    target.pst = null;
    target.sgsyvPlayer = null;

    // The listeners are removed from all five views, including the two that have no target field.
    viewLeaveMsg.setOnClickListener(null);
    viewLeaveMsg = null;
    viewAddShoppingCart.setOnClickListener(null);
    viewAddShoppingCart = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewConsult.setOnClickListener(null);
    viewConsult = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
