/*
 * Looks up PhoneBackActivity's six bound views by id and attaches debounced click listeners, so
 * edit_delete calls submit and more_back calls back. The two clickable views are kept in private
 * fields so unbind can detach their listeners after nulling the activity's fields. unbind throws
 * if it is called twice.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class PhoneBackActivity_ViewBinding implements Unbinder {
  private PhoneBackActivity target;

  private View view2131230875;

  private View view2131231079;

  @UiThread
  public PhoneBackActivity_ViewBinding(PhoneBackActivity target) {
    // Searches from the decor view, so ids anywhere in the activity's window resolve. A missing id
    // or a view of the wrong class throws an exception naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBackActivity_ViewBinding(final PhoneBackActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phone'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", EditText.class);
    target.edit_delete_text = Utils.findRequiredViewAsType(source, R.id.edit_delete_text, "field 'edit_delete_text'", TextView.class);
    // The found view is both cast into the field and stored, so unbind removes the listener from
    // the same instance that received it.
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'edit_delete' and method 'submit'");
    target.edit_delete = Utils.castView(view, R.id.edit_delete, "field 'edit_delete'", LinearLayout.class);
    view2131230875 = view;
    // A click that arrives before the previous one has been dispatched is ignored, which keeps one
    // tap from starting submit, and its reset request, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBackActivity target = this.target;
    // A null target marks a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.username = null;
    target.edit_delete_text = null;
    target.edit_delete = null;
    target.more_back = null;
    target.title = null;

    // Dropping the listeners releases their hold on the activity they captured as target.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
