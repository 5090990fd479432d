/*
 * Binds ExaminationActivity's pager, dot strip, header views, progress container and reExamination
 * container to its fields, and sends taps on the reExamination container to reExamination(). Only
 * that container gets a listener; the others are plain lookups that throw when a view is missing
 * or has another type. unbind nulls all ten fields, removes the one listener and rejects a second
 * call.
 */
package com.renvarix.edu.mobile.ui.activity;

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
import com.renvarix.edu.mobile.widget.viewpager.ReaderViewPager;

public class ExaminationActivity_ViewBinding implements Unbinder {
  private ExaminationActivity target;

  /**
   * Kept so that unbind can clear the reExamination listener after the activity fields are nulled.
   */
  private View view2131231157;

  @UiThread
  public ExaminationActivity_ViewBinding(ExaminationActivity target) {
    // Uses the window's decor view as root, so the activity content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationActivity_ViewBinding(final ExaminationActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as ReaderViewPager, so the view at this id must be of that class or the type check
    // throws.
    target.voteSubmitViewpager = Utils.findRequiredViewAsType(source, R.id.vote_submit_viewpager, "field 'voteSubmitViewpager'", ReaderViewPager.class);
    target.voteSubmitLinearDot = Utils.findRequiredViewAsType(source, R.id.vote_submit_linear_dot, "field 'voteSubmitLinearDot'", LinearLayout.class);
    target.voteSubmitRelative = Utils.findRequiredViewAsType(source, R.id.vote_submit_relative, "field 'voteSubmitRelative'", RelativeLayout.class);
    target.edit_delete_text = Utils.findRequiredViewAsType(source, R.id.edit_delete_text, "field 'edit_delete_text'", TextView.class);
    target.edit_delete = Utils.findRequiredViewAsType(source, R.id.edit_delete, "field 'edit_delete'", LinearLayout.class);
    // Bound as a plain field; this class attaches no click listener to the back container.
    target.back = Utils.findRequiredViewAsType(source, R.id.more_back, "field 'back'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shoppingcar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingcar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.reExamination, "field 'reExamination' and method 'reExamination'");
    target.reExamination = Utils.castView(view, R.id.reExamination, "field 'reExamination'", RelativeLayout.class);
    view2131231157 = view;
    // Debounced, so repeated quick taps on the container collapse into a single reExamination()
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reExamination();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voteSubmitViewpager = null;
    target.voteSubmitLinearDot = null;
    target.voteSubmitRelative = null;
    target.edit_delete_text = null;
    target.edit_delete = null;
    target.back = null;
    target.progressbar = null;
    target.title = null;
    target.shoppingcar = null;
    target.reExamination = null;

    // The listener is removed through this class's own reference, which stays valid after the
    // activity field has been nulled.
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
  }
}
