/*
 * Binds the course screen's views into the fields of a CoursesFragment and routes clicks on the
 * sign-up text and the search view to its onClick(View), passing the clicked view so one handler
 * serves both. Everything is set up on the UI thread from the fragment and its inflated root,
 * unbind reverses every step, and unbind may run only once.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.widget.DropDownMenu;

public class CoursesFragment_ViewBinding implements Unbinder {
  private CoursesFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment's own field for this
   * view is nulled before the listener is cleared.
   */
  private View tvToSignUpView;

  private View searchView;

  @UiThread
  public CoursesFragment_ViewBinding(final CoursesFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.rlShoppingCart = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'rlShoppingCart'", RelativeLayout.class);
    target.vToolbar = Utils.findRequiredView(source, R.id.relativelayout, "field 'vToolbar'");
    // The description names both the field and the handler, so a missing view fails with a message
    // naming what needed it; the one view found here is then cast for the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_to_sign_up, "field 'tvToSignUp' and method 'onClick'");
    target.tvToSignUp = Utils.castView(view, R.id.tv_to_sign_up, "field 'tvToSignUp'", TextView.class);
    tvToSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llToSignUp = Utils.findRequiredViewAsType(source, R.id.ll_to_sign_up, "field 'llToSignUp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesFragment target = this.target;
    // A second unbind throws instead of passing silently, since target is nulled here on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mDropDownMenu = null;
    target.rlShoppingCart = null;
    target.vToolbar = null;
    target.tvToSignUp = null;
    target.llToSignUp = null;

    tvToSignUpView.setOnClickListener(null);
    tvToSignUpView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
