/*
 * Binds the MZBannerView of a HomeAdapter.ViewPagerHolder under R.id.banner. The holder's
 * constructor configures the indicator right after this lookup, so the field must be set here
 * first.
 */
package com.renvarix.edu.mobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeAdapter$ViewPagerHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ViewPagerHolder target;

  @UiThread
  public HomeAdapter$ViewPagerHolder_ViewBinding(HomeAdapter.ViewPagerHolder target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewPagerHolder target = this.target;
    // The target is read into a local before the field is nulled, so the clears below still reach
    // the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
