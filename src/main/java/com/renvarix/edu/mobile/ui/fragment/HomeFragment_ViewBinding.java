/*
 * Binds HomeFragment's annotated fields to views found under the given root, and routes clicks on
 * the search view to HomeFragment.onClick. ButterKnife.bind(this, view) in HomeFragment creates
 * this object and returns it as the Unbinder. unbind clears the same fields and removes the click
 * listener.
 */
package com.renvarix.edu.mobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.SwipeToLoadLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View searchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rcvContent'", RecyclerView.class);
    target.vToolbar = Utils.findRequiredView(source, R.id.relativelayout, "field 'vToolbar'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlShoppingCart = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'rlShoppingCart'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    // The debouncing listener drops a click that comes too close after the previous one, then
    // calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvContent = null;
    target.vToolbar = null;
    target.swipeToLoadLayout = null;
    target.title = null;
    target.rlShoppingCart = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
