/*
 * Wires NewsIndexFragment's four view fields to the views with matching ids under source, and
 * clears them again on unbind.
 */
package com.renvarix.edu.mobile.ui.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.widget.PagerSlidingTabStrip;
import com.zhouwei.mzbanner.MZBannerView;

public class NewsIndexFragment_ViewBinding implements Unbinder {
  private NewsIndexFragment target;

  @UiThread
  public NewsIndexFragment_ViewBinding(NewsIndexFragment target, View source) {
    this.target = target;

    // findRequiredView fails with an exception when no view with the id exists, so the layout must
    // contain all four ids.
    target.mMZBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBannerView'", MZBannerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.psts = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'psts'", PagerSlidingTabStrip.class);
    target.vMask = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsIndexFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMZBannerView = null;
    target.viewPager = null;
    target.psts = null;
    target.vMask = null;
  }
}
