/*
 * Connects CourseDetailsActivity2's view fields to a layout and sends clicks from five views to
 * target.onViewClicked. The constructor looks up each required view by id and casts it to the
 * field's type. For each clickable view it also keeps the view in a private field, so that unbind
 * can later detach the listener. unbind clears the target's fields and all listeners, and works
 * only once.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class CourseDetailsActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind fail.
   */
  private CourseDetailsActivity2 target;

  private View viewConsult;

  private View viewPay;

  private View viewAddShoppingCart;

  private View viewBack;

  private View viewToComment;

  @UiThread
  public CourseDetailsActivity2_ViewBinding(CourseDetailsActivity2 target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity2_ViewBinding(final CourseDetailsActivity2 target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and appears in the error when the id
    // is missing from the layout, so a layout change fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.ll_consult, "field 'llConsult' and method 'onViewClicked'");
    target.llConsult = Utils.castView(view, R.id.ll_consult, "field 'llConsult'", LinearLayout.class);
    viewConsult = view;
    // ButterKnife's DebouncingOnClickListener ignores a tap that comes right after one still being
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so onViewClicked must tell them apart
        // by the view's id.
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
    // Views that only display content are assigned to the target; no private reference is kept
    // because they have no listener to remove.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shopping_cart, "field 'tvAddShoppingCart' and method 'onViewClicked'");
    target.tvAddShoppingCart = Utils.castView(view, R.id.tv_add_shopping_cart, "field 'tvAddShoppingCart'", TextView.class);
    viewAddShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCourseDetailToolbar = Utils.findRequiredViewAsType(source, R.id.ll_course_detail_toolbar, "field 'llCourseDetailToolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCourseCoverage = Utils.findRequiredViewAsType(source, R.id.iv_course_coverage, "field 'ivCourseCoverage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_comment, "field 'tvToComment' and method 'onViewClicked'");
    target.tvToComment = Utils.castView(view, R.id.tv_to_comment, "field 'tvToComment'", TextView.class);
    viewToComment = view;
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
    CourseDetailsActivity2 target = this.target;
    // A second call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds these views once it is unbound.
    target.llConsult = null;
    target.tvPay = null;
    target.llBottom = null;
    target.rcvItems = null;
    target.tvCourseName = null;
    target.tl = null;
    target.rlHeader = null;
    target.tvAddShoppingCart = null;
    target.llCourseDetailToolbar = null;
    target.ibBack = null;
    target.ivCourseCoverage = null;
    target.tvToComment = null;

    // Removing each listener breaks the path from the view back to the target through the
    // anonymous listener classes.
    viewConsult.setOnClickListener(null);
    viewConsult = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewAddShoppingCart.setOnClickListener(null);
    viewAddShoppingCart = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewToComment.setOnClickListener(null);
    viewToComment = null;
  }
}
