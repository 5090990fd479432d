/*
 * Binds the four views ProfessionalActivity uses by id and wires more_back to the activity's back
 * method through a debounced click listener. The back view is also kept in a private field, so
 * unbind can remove its listener after clearing the activity's fields. A second call to unbind
 * throws.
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

public class ProfessionalActivity_ViewBinding implements Unbinder {
  private ProfessionalActivity target;

  private View view2131231079;

  @UiThread
  public ProfessionalActivity_ViewBinding(ProfessionalActivity target) {
    // Uses the window's decor view as the search root. Each required lookup throws an exception
    // naming the field if its id is missing or the view has a different class.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionalActivity_ViewBinding(final ProfessionalActivity target, View source) {
    this.target = target;

    View view;
    target.archivesList = Utils.findRequiredViewAsType(source, R.id.archives_list, "field 'archivesList'", RecyclerView.class);
    // Found once and reused for the field, the stored reference and the listener, so unbind
    // detaches the listener from the same view.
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
    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionalActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.archivesList = null;
    target.more_back = null;
    target.title = null;
    target.shoppingCar = null;

    // Removing the listener drops its captured reference to the activity.
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
