/*
 * Binds ForgetPasswordActivity's email, phone and back containers and its title. Taps on all three
 * containers go to the same onClick(View), which receives the tapped view so the activity can tell
 * them apart by id. Lookups throw when a view is missing or has another type. unbind clears the
 * four fields, detaches the three listeners and fails if it has already run.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * One field per clickable container, kept so that unbind can detach each listener after the
   * activity fields are cleared.
   */
  private View view2131230882;

  private View view2131231137;

  private View view2131231079;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.email_back, "field 'emailBack' and method 'onClick'");
    target.emailBack = Utils.castView(view, R.id.email_back, "field 'emailBack'", LinearLayout.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tapped view itself, which onClick switches on by id; the other two
        // listeners do the same.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_back, "field 'phoneBack' and method 'onClick'");
    target.phoneBack = Utils.castView(view, R.id.phone_back, "field 'phoneBack'", LinearLayout.class);
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'onClick'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailBack = null;
    target.phoneBack = null;
    target.more_back = null;
    target.title = null;

    // Each listener is removed and its reference dropped, so none of the views still points back
    // into the activity through its click handler.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
