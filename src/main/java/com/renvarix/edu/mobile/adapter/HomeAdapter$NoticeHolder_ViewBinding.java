/*
 * Looks up the notice TextView of a HomeAdapter.NoticeHolder by R.id.home_notice and releases it
 * on unbind. Construction fails if the view is absent or is not a TextView.
 */
package com.renvarix.edu.mobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class HomeAdapter$NoticeHolder_ViewBinding implements Unbinder {
  private HomeAdapter.NoticeHolder target;

  @UiThread
  public HomeAdapter$NoticeHolder_ViewBinding(HomeAdapter.NoticeHolder target, View source) {
    this.target = target;

    target.homeNotice = Utils.findRequiredViewAsType(source, R.id.home_notice, "field 'homeNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.NoticeHolder target = this.target;
    // unbind works once per binding: a second call sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeNotice = null;
  }
}
