/*
 * Attaches MyDeclareActivity's views to its fields and its two click handlers, and clears them
 * again in unbind. The constructor finds each view by id, typed to its field. The back button and
 * the year button each keep a private View reference so unbind can remove their debouncing
 * listeners, which call target.onClick() and target.yearClick(view). unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.widget.PagerSlidingTabStrip;

public class MyDeclareActivity_ViewBinding implements Unbinder {
  private MyDeclareActivity target;

  /**
   * Kept only so unbind can remove the back button's listener; view2131231429 does the same for
   * the year button.
   */
  private View view2131231079;

  private View view2131231429;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  @UiThread
  public MyDeclareActivity_ViewBinding(MyDeclareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeclareActivity_ViewBinding(final MyDeclareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.more_back, "field 'moreBack' and method 'onClick'");
    target.moreBack = Utils.castView(view, R.id.more_back, "field 'moreBack'", LinearLayout.class);
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener receives the clicked view but calls the no-argument onClick, which matches
        // the activity's signature.
        target.onClick();
      }
    });
    target.rlShoppingCart = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'rlShoppingCart'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.courseSliding = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'courseSliding'", PagerSlidingTabStrip.class);
    // courseSliding and viewPager have to be bound before the activity's dataLoad runs, since it
    // sets the adapter and links the strip to the pager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.years, "field 'year' and method 'yearClick'");
    target.year = Utils.castView(view, R.id.years, "field 'year'", Button.class);
    view2131231429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.yearClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeclareActivity target = this.target;
    // A null target means unbind already ran on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreBack = null;
    target.rlShoppingCart = null;
    target.title = null;
    target.courseSliding = null;
    target.viewPager = null;
    target.year = null;

    // Removing the listeners drops their captured reference to the activity along with the view
    // reference.
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131231429.setOnClickListener(null);
    view2131231429 = null;
  }
}
