/*
 * Binds ValidateCodeActivity's account, phone and confirm fields by id, from the decor view by
 * default; unbind clears them and throws if they were already cleared.
 */
package com.renvarix.edu.mobile.ui.activity.loginregist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class ValidateCodeActivity_ViewBinding implements Unbinder {
  private ValidateCodeActivity target;

  @UiThread
  public ValidateCodeActivity_ViewBinding(ValidateCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidateCodeActivity_ViewBinding(ValidateCodeActivity target, View source) {
    this.target = target;

    // These lookups are required: a missing view or a wrong type throws during binding.
    target.etAccont = Utils.findRequiredViewAsType(source, R.id.et_accont, "field 'etAccont'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidateCodeActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccont = null;
    target.etPhone = null;
    target.tvConfirm = null;
  }
}
