/*
 * Binds PayActivity's view fields to views found by id under a source view, and wires three
 * clickable views to the activity's back and payResult methods with debounced click listeners. The
 * constructor fills each field on the target and keeps each clickable view in a private field.
 * unbind later clears the target's fields and detaches those listeners. The binding is one-shot:
 * unbind sets the target reference to null, so a second call throws. The constructors and unbind
 * are marked to run on the UI thread.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; set to null by unbind, which also serves as the
   * already-unbound marker.
   */
  private PayActivity target;

  /**
   * Kept only so unbind can remove its click listener; the three such fields hold the back view
   * and the two views that call payResult.
   */
  private View view2131231079;

  private View view2131231319;

  private View view2131231376;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Binds against the window's decor view, so each id is searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception naming the quoted field if the id is absent
    // or the view has a different class, so a layout lacking any of these ids cannot be bound.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.result_order_number = Utils.findRequiredViewAsType(source, R.id.result_order_number, "field 'result_order_number'", TextView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    target.result_order_list = Utils.findRequiredViewAsType(source, R.id.result_order_list, "field 'result_order_list'", RecyclerView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.alipayCheckbox = Utils.findRequiredViewAsType(source, R.id.alipayCheckbox, "field 'alipayCheckbox'", CheckBox.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", LinearLayout.class);
    target.weChatCheckbox = Utils.findRequiredViewAsType(source, R.id.weChatCheckbox, "field 'weChatCheckbox'", CheckBox.class);
    target.weChat = Utils.findRequiredViewAsType(source, R.id.weChat, "field 'weChat'", LinearLayout.class);
    target.wait_pay_layout = Utils.findRequiredViewAsType(source, R.id.wait_pay_layout, "field 'wait_pay_layout'", RelativeLayout.class);
    target.pay_result_layout = Utils.findRequiredViewAsType(source, R.id.pay_result_layout, "field 'pay_result_layout'", RelativeLayout.class);
    target.pay_state = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'pay_state'", TextView.class);
    target.course_number = Utils.findRequiredViewAsType(source, R.id.course_number, "field 'course_number'", TextView.class);
    target.course_price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'course_price'", TextView.class);
    // A view that also gets a listener is found once, cast into the field, then stored, so the
    // same instance that receives the listener can have it removed in unbind.
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    view2131231079 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // dispatched, so one tap does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lineaAlreadyPaid = Utils.findRequiredViewAsType(source, R.id.linea_already_paid, "field 'lineaAlreadyPaid'", LinearLayout.class);
    target.alredy = Utils.findRequiredViewAsType(source, R.id.alreadypaid, "field 'alredy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_course, "field 'tvChooseCourse' and method 'payResult'");
    target.tvChooseCourse = Utils.castView(view, R.id.tv_choose_course, "field 'tvChooseCourse'", TextView.class);
    view2131231319 = view;
    // tv_choose_course and tv_start_study both route to payResult with the clicked view passed in,
    // and that view is the only thing that differs between the two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payResult(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_study, "field 'tvStartStudy' and method 'payResult'");
    target.tvStartStudy = Utils.castView(view, R.id.tv_start_study, "field 'tvStartStudy'", TextView.class);
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payResult(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumber = null;
    target.result_order_number = null;
    target.orderList = null;
    target.result_order_list = null;
    target.total = null;
    target.balance = null;
    target.btnPay = null;
    target.alipayCheckbox = null;
    target.alipay = null;
    target.weChatCheckbox = null;
    target.weChat = null;
    target.wait_pay_layout = null;
    target.pay_result_layout = null;
    target.pay_state = null;
    target.course_number = null;
    target.course_price = null;
    target.more_back = null;
    target.title = null;
    target.lineaAlreadyPaid = null;
    target.alredy = null;
    target.tvChooseCourse = null;
    target.tvStartStudy = null;

    // Detaching the listeners means the views no longer reference the anonymous listeners, which
    // capture the activity as target.
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
