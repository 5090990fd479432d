/*
 * Binds RegistActivity's six view fields from its layout by id, looking in the window's decor view
 * unless a root is passed. No click listeners are set here; the confirm button gets its listener
 * in the activity's initListener. unbind nulls the fields and throws if it is called a second
 * time.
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
import com.wyj.common.ui.widget.MyToolbar;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws while binding, with the field named in the
    // message.
    target.etAccont = Utils.findRequiredViewAsType(source, R.id.et_accont, "field 'etAccont'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdRepeat = Utils.findRequiredViewAsType(source, R.id.et_pwd_repeat, "field 'etPwdRepeat'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // Clearing target right after this check makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccont = null;
    target.etPwd = null;
    target.etPwdRepeat = null;
    target.tvConfirm = null;
    target.tvProtocol = null;
    target.myToolbar = null;
  }
}
