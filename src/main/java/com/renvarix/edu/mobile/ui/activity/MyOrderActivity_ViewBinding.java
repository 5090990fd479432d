/*
 * Finds the order list screen's views by id under a root view and stores each in a field of the
 * activity: progress bar, tab strip, pager, back row, title and cart layout. Clicks on the back
 * row are forwarded to the activity's moreBack method through a debouncing listener. The
 * one-argument constructor uses the window's decor view as the root, so the content view must be
 * set before it runs. unbind clears every field and detaches the listener, and a second call
 * throws.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.widget.PagerSlidingTabStrip;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * Keeps the back row apart from the activity field so unbind can still reach it and remove its
   * listener after the field is nulled.
   */
  private View view2131231079;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.courseSliding = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'courseSliding'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the field and the click handler, so a missing view produces a message
    // that names both.
    view = Utils.findRequiredView(source, R.id.more_back, "field 'moreBack' and method 'moreBack'");
    target.moreBack = Utils.castView(view, R.id.more_back, "field 'moreBack'", LinearLayout.class);
    view2131231079 = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreBack();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind finds target already null and fails here rather than touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.courseSliding = null;
    target.viewPager = null;
    target.moreBack = null;
    target.title = null;
    target.shoppingCar = null;

    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
