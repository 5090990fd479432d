/*
 * Finds the news screen's three text views, WebView and progress bar by id under a root view and
 * stores them in the activity's fields. unbind nulls them. No click handlers are bound, so unbind
 * only clears fields. Each lookup throws if the id is absent or the view has another type.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class NewsDetailsAcitivity_ViewBinding implements Unbinder {
  private NewsDetailsAcitivity target;

  @UiThread
  public NewsDetailsAcitivity_ViewBinding(NewsDetailsAcitivity target) {
    // The decor view is the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsAcitivity_ViewBinding(NewsDetailsAcitivity target, View source) {
    this.target = target;

    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.newsTitleTime = Utils.findRequiredViewAsType(source, R.id.news_title_time, "field 'newsTitleTime'", TextView.class);
    target.newsTitleType = Utils.findRequiredViewAsType(source, R.id.news_title_type, "field 'newsTitleType'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.news_context, "field 'wv'", WebView.class);
    // The progress bar is looked up last, but order does not matter here because no lookup depends
    // on another.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsAcitivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTitle = null;
    target.newsTitleTime = null;
    target.newsTitleType = null;
    target.wv = null;
    target.progressbar = null;
  }
}
