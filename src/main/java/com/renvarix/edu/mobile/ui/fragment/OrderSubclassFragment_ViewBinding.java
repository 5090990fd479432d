/*
 * Fills the swipeToLoadLayout and newRecycerview fields of an OrderSubclassFragment from its
 * layout and clears them in unbind; ButterKnife's findRequiredViewAsType throws if either id is
 * missing or has another type.
 */
package com.renvarix.edu.mobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.SwipeToLoadLayout;

public class OrderSubclassFragment_ViewBinding implements Unbinder {
  private OrderSubclassFragment target;

  @UiThread
  public OrderSubclassFragment_ViewBinding(OrderSubclassFragment target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.newRecycerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'newRecycerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubclassFragment target = this.target;
    // Calling unbind twice throws because target was set to null the first time;
    // OrderSubclassFragment calls it once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.newRecycerview = null;
  }
}
