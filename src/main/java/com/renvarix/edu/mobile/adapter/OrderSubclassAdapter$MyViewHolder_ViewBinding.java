/*
 * Binds the nine views of an order row into an OrderSubclassAdapter.MyViewHolder, including the
 * nested RecyclerView for the order's courses and the four action buttons. The constructor finds
 * each view by id, checks its type and writes it into the holder field named in the error text.
 * unbind nulls every one of those fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.renvarix.edu.mobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class OrderSubclassAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what the repeated-call check tests.
     */
    private OrderSubclassAdapter.MyViewHolder target;

    @UiThread
    public OrderSubclassAdapter$MyViewHolder_ViewBinding(OrderSubclassAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or holds a view of another type, so
        // the layout must contain all nine views.
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
        target.payState = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'payState'", TextView.class);
        target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
        target.see = Utils.findRequiredViewAsType(source, R.id.see, "field 'see'", Button.class);
        target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'cancelOrder'", Button.class);
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
        target.course_number = Utils.findRequiredViewAsType(source, R.id.course_number, "field 'course_number'", TextView.class);
        target.course_price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'course_price'", TextView.class);
        target.delete_order = Utils.findRequiredViewAsType(source, R.id.delete_order, "field 'delete_order'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderSubclassAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderNumber = null;
        target.payState = null;
        target.orderList = null;
        target.see = null;
        target.cancelOrder = null;
        target.btnPay = null;
        target.course_number = null;
        target.course_price = null;
        target.delete_order = null;
    }
}
