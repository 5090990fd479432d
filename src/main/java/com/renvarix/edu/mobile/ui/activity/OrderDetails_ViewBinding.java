/*
 * Finds the order details screen's text views, list, pay button, progress bar, back row and title
 * by id under a root view and stores them in the activity. Pay button clicks call setBtnPayP, and
 * back row clicks call back, both through debouncing listeners. The one-argument constructor uses
 * the decor view, so the content view must be set first. unbind nulls every field and detaches
 * both listeners, and a second call throws.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class OrderDetails_ViewBinding implements Unbinder {
  private OrderDetails target;

  /**
   * Keeps the pay button so unbind can remove its listener after the field is cleared.
   */
  private View view2131230806;

  /**
   * Keeps the back row for the same reason.
   */
  private View view2131231079;

  @UiThread
  public OrderDetails_ViewBinding(OrderDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetails_ViewBinding(final OrderDetails target, View source) {
    this.target = target;

    View view;
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.courseNumber = Utils.findRequiredViewAsType(source, R.id.course_number, "field 'courseNumber'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'coursePrice'", TextView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    // One lookup serves both the btnPay field and the setBtnPayP handler, so an error message
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'setBtnPayP'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnPayP();
      }
    });
    // The layout id progressbar is stored in the field spelled progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetails target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumber = null;
    target.orderTime = null;
    target.orderState = null;
    target.courseNumber = null;
    target.coursePrice = null;
    target.orderList = null;
    target.btnPay = null;
    target.progressBar = null;
    target.more_back = null;
    target.title = null;

    // Each anonymous listener captures target, so removing the listeners lets the activity be
    // released after unbind.
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
