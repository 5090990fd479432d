/*
 * Binds the two views a MyDeclareFragment needs from its inflated layout and clears them again:
 * the constructor looks both up by id, and unbind sets them to null so the fragment keeps no view
 * references after unbinding.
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

public class MyDeclareFragment_ViewBinding implements Unbinder {
  private MyDeclareFragment target;

  @UiThread
  public MyDeclareFragment_ViewBinding(MyDeclareFragment target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeclareFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
