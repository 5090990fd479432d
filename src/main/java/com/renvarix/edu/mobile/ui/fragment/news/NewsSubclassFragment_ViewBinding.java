/*
 * Wires NewsSubclassFragment's recycler and swipe layout to their views by id, and nulls both on
 * unbind.
 */
package com.renvarix.edu.mobile.ui.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.SwipeToLoadLayout;

public class NewsSubclassFragment_ViewBinding implements Unbinder {
  private NewsSubclassFragment target;

  @UiThread
  public NewsSubclassFragment_ViewBinding(NewsSubclassFragment target, View source) {
    this.target = target;

    target.newRecycerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'newRecycerview'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSubclassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw. Nulling swipeToLoadLayout is what the
    // null checks in the fragment's request callbacks guard against.
    this.target = null;

    target.newRecycerview = null;
    target.swipeToLoadLayout = null;
  }
}
