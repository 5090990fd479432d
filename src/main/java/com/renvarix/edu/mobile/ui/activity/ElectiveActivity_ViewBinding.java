/*
 * Wires an ElectiveActivity's list, title, shopping_car container and back container into its
 * fields, and sends taps on the back container to its back method. Construction looks up each view
 * under a root view and throws if one is missing or has another type. unbind may run only once: it
 * nulls the activity fields and removes the listener.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class ElectiveActivity_ViewBinding implements Unbinder {
  private ElectiveActivity target;

  /**
   * Keeps the clickable back view so that unbind can detach its listener even after the activity
   * field has been cleared.
   */
  private View view2131231079;

  @UiThread
  public ElectiveActivity_ViewBinding(ElectiveActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // place or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectiveActivity_ViewBinding(final ElectiveActivity target, View source) {
    this.target = target;

    View view;
    target.archivesList = Utils.findRequiredViewAsType(source, R.id.archives_list, "field 'archivesList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    view2131231079 = view;
    // Debounced listener, so a burst of quick taps does not call back several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectiveActivity target = this.target;
    // A second unbind fails here rather than calling through a null view reference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.archivesList = null;
    target.more_back = null;
    target.title = null;
    target.shoppingCar = null;

    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
