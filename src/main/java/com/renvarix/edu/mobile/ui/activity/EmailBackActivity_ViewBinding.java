/*
 * Connects EmailBackActivity's two text inputs, the edit_delete container and its label, and the
 * back container to the activity's fields. Taps on edit_delete go to email() and taps on back go
 * to back(). Each lookup throws if its view is missing or has another type. unbind clears all five
 * fields, detaches both listeners and may be called only once.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class EmailBackActivity_ViewBinding implements Unbinder {
  private EmailBackActivity target;

  /**
   * Held only so that unbind can remove the click listener from the submit container.
   */
  private View view2131230875;

  /**
   * Same role for the back container.
   */
  private View view2131231079;

  @UiThread
  public EmailBackActivity_ViewBinding(EmailBackActivity target) {
    // Searches from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailBackActivity_ViewBinding(final EmailBackActivity target, View source) {
    this.target = target;

    View view;
    target.editemail = Utils.findRequiredViewAsType(source, R.id.email, "field 'editemail'", TextInputEditText.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'edit_delete' and method 'email'");
    target.edit_delete = Utils.castView(view, R.id.edit_delete, "field 'edit_delete'", LinearLayout.class);
    view2131230875 = view;
    // Debounced, so a fast double tap does not post the recovery request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email();
      }
    });
    target.edit_delete_text = Utils.findRequiredViewAsType(source, R.id.edit_delete_text, "field 'edit_delete_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.more_back, "field 'back'", LinearLayout.class);
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailBackActivity target = this.target;
    // Rejects a repeated unbind instead of dereferencing the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editemail = null;
    target.user_name = null;
    target.edit_delete = null;
    target.edit_delete_text = null;
    target.back = null;

    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
