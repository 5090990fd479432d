/*
 * Connects LoginActivity's annotated fields to views in its layout and forwards clicks on the
 * login button, the eye icon and the captcha image to onCllick. The single-argument constructor
 * searches the window's decor view, while the two-argument one works on any root. unbind reverses
 * all of it, clearing every field and removing the three click listeners, and it may run only once
 * per binding.
 */
package com.renvarix.edu.mobile.ui.activity.loginregist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.wyj.common.ui.widget.ClearEditTextView;
import com.wyj.common.ui.widget.MyToolbar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds the login button so unbind can detach its listener; view2131231004 and view2131231002 do
   * the same for the eye icon and the captcha image.
   */
  private View view2131231358;

  private View view2131231004;

  private View view2131231002;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // quoted field, so a layout mismatch fails as soon as the screen binds.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onCllick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131231358 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap on login normally reaches onCllick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCllick(p0);
      }
    });
    target.cetAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'cetAccount'", ClearEditTextView.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", ClearEditTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onCllick'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCllick(p0);
      }
    });
    target.etCapcha = Utils.findRequiredViewAsType(source, R.id.et_capcha, "field 'etCapcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'ivCaptcha' and method 'onCllick'");
    target.ivCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCllick(p0);
      }
    });
    target.llCaptcha = Utils.findRequiredViewAsType(source, R.id.ll_captcha, "field 'llCaptcha'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tvLogin = null;
    target.cetAccount = null;
    target.cetPwd = null;
    target.ivEye = null;
    target.etCapcha = null;
    target.ivCaptcha = null;
    target.llCaptcha = null;
    target.llRoot = null;

    // The listeners are removed so these views no longer hold a reference back to the activity.
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
  }
}
