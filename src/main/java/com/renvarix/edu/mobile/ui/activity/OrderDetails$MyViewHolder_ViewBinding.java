/*
 * Finds one order row's course image, course name and price views by id under the item view and
 * stores them in the holder. unbind clears them. There is no window-based constructor, because a
 * row holder has no window and the caller must pass the inflated item view. A missing or wrongly
 * typed view throws.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class OrderDetails$MyViewHolder_ViewBinding implements Unbinder {
  private OrderDetails.MyViewHolder target;

  @UiThread
  public OrderDetails$MyViewHolder_ViewBinding(OrderDetails.MyViewHolder target, View source) {
    this.target = target;

    // The field names keep the layout's underscored ids, so the holder's fields match them
    // exactly.
    target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
    target.order_context = Utils.findRequiredViewAsType(source, R.id.order_context, "field 'order_context'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetails.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_img = null;
    target.order_context = null;
    target.order_price = null;
  }
}
