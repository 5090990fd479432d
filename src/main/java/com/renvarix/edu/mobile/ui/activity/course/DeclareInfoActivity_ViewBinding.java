/*
 * Connects DeclareInfoActivity's annotated fields and click methods to the views of its layout,
 * and undoes that link on unbind. The constructor looks up each view by id in the source view,
 * casts it to the field's type and stores it on the activity. The year text, confirm button and
 * back row also get click listeners that call onClick, saveDeclare and back. Those three views are
 * kept so unbind can remove their listeners after it clears every field.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class DeclareInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private DeclareInfoActivity target;

  private View tvYearView;
  private View btnConfirmView;
  private View moreBackView;

  @UiThread
  public DeclareInfoActivity_ViewBinding(DeclareInfoActivity target) {
    // With no explicit source, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeclareInfoActivity_ViewBinding(final DeclareInfoActivity target, View source) {
    this.target = target;

    View view;
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.courseAmount = Utils.findRequiredViewAsType(source, R.id.course_amount, "field 'courseAmount'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etOrganization = Utils.findRequiredViewAsType(source, R.id.et_organization, "field 'etOrganization'", EditText.class);
    // findRequiredView throws when the id is missing, naming the field and method in the message,
    // so a layout without any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    // The debouncing listener suppresses rapid repeat clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'saveDeclare'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Confirm leads to saveDeclare, which starts the permission request rather than the upload
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDeclare();
      }
    });
    target.courseTypeName = Utils.findRequiredViewAsType(source, R.id.course_type_name, "field 'courseTypeName'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    moreBackView = view;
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
    DeclareInfoActivity target = this.target;
    // A second unbind throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImage = null;
    target.courseName = null;
    target.courseTime = null;
    target.courseAmount = null;
    target.etName = null;
    target.etId = null;
    target.etOrganization = null;
    target.tvYear = null;
    target.btnConfirm = null;
    target.courseTypeName = null;
    target.progressbar = null;
    target.more_back = null;
    target.title = null;

    // Listeners are removed so these views no longer hold a reference to the activity.
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
