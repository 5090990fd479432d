/*
 * Puts the shopping-cart screen's views into the fields of a ShoppingCarActivity and wires its
 * click handling, then undoes both in unbind. The two-argument constructor looks up each view by
 * id under the given root and casts it to the field's type. For five clickable views it also keeps
 * the view in a private field and installs a debouncing listener that forwards to SweatOnClick or
 * back. unbind may run once: it clears target, nulls every bound field, then removes the five
 * listeners through the kept views.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.renvarix.edu.mobile.R;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  private ShoppingCarActivity target;

  /**
   * Keeps the tvChooseCourse view so unbind can still remove its listener after the activity's
   * field is nulled. The other view fields below play the same role for their own clickable views.
   */
  private View view2131231319;

  private View view2131230875;

  private View view2131231348;

  private View view2131230806;

  private View view2131231079;

  @UiThread
  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    // The window's decor view is the search root, so every id bound below must be inside the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView. The description string only names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_choose_course, "field 'tvChooseCourse' and method 'SweatOnClick'");
    target.tvChooseCourse = Utils.castView(view, R.id.tv_choose_course, "field 'tvChooseCourse'", TextView.class);
    view2131231319 = view;
    // The debouncing listener drops further clicks until its re-enable is posted, so a fast double
    // tap reaches SweatOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tvChooseCourse, edit_delete, tvDelete and pay all share SweatOnClick. It receives the
        // clicked view so it can tell them apart.
        target.SweatOnClick(p0);
      }
    });
    // Binds a view that only needs lookup and cast, with no listener. It fails the same way if the
    // id is missing or the type differs.
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.shoppingCarList = Utils.findRequiredViewAsType(source, R.id.shopping_car_list, "field 'shoppingCarList'", SwipeMenuListView.class);
    target.btn_check_all = Utils.findRequiredViewAsType(source, R.id.btn_check_all, "field 'btn_check_all'", CheckBox.class);
    target.btn_check_all_deit = Utils.findRequiredViewAsType(source, R.id.btn_check_all_deit, "field 'btn_check_all_deit'", CheckBox.class);
    target.tv_add_all = Utils.findRequiredViewAsType(source, R.id.tv_add_all, "field 'tv_add_all'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.add_course_re = Utils.findRequiredViewAsType(source, R.id.add_course_re, "field 'add_course_re'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'edit_delete' and method 'SweatOnClick'");
    target.edit_delete = Utils.castView(view, R.id.edit_delete, "field 'edit_delete'", LinearLayout.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SweatOnClick(p0);
      }
    });
    target.edit_delete_text = Utils.findRequiredViewAsType(source, R.id.edit_delete_text, "field 'edit_delete_text'", TextView.class);
    target.layout_edit_bar = Utils.findRequiredViewAsType(source, R.id.layout_edit_bar, "field 'layout_edit_bar'", RelativeLayout.class);
    target.layout_pay_bar = Utils.findRequiredViewAsType(source, R.id.layout_pay_bar, "field 'layout_pay_bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'SweatOnClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SweatOnClick(p0);
      }
    });
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'pay' and method 'SweatOnClick'");
    target.pay = Utils.castView(view, R.id.btn_pay, "field 'pay'", RelativeLayout.class);
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SweatOnClick(p0);
      }
    });
    target.shoppingcar_layout = Utils.findRequiredViewAsType(source, R.id.shopping_car_layout, "field 'shoppingcar_layout'", RelativeLayout.class);
    // The field progressbar is bound to the id progressbars.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbars, "field 'progressbar'", ProgressBar.class);
    // Unlike the other four clickable views, more_back goes to back(), which takes no view
    // argument.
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
    ShoppingCarActivity target = this.target;
    // A second unbind throws here instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to these views. After this, any code in the activity
    // that reads them gets null.
    target.tvChooseCourse = null;
    target.linearlayout = null;
    target.shoppingCarList = null;
    target.btn_check_all = null;
    target.btn_check_all_deit = null;
    target.tv_add_all = null;
    target.tv_total = null;
    target.tv_count = null;
    target.add_course_re = null;
    target.edit_delete = null;
    target.edit_delete_text = null;
    target.layout_edit_bar = null;
    target.layout_pay_bar = null;
    target.tvDelete = null;
    target.tv_pay = null;
    target.pay = null;
    target.shoppingcar_layout = null;
    target.progressbar = null;
    target.more_back = null;
    target.title = null;

    // The listeners are removed through the kept views because the activity's fields are already
    // null. Each anonymous listener holds target, so this also releases those references.
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
