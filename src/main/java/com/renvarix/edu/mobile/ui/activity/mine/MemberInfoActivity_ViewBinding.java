/*
 * Wires the member-info screen's views into MemberInfoActivity fields, routes their clicks back to
 * the activity, and undoes all of it in unbind. The two-argument constructor looks up each view in
 * source by id and casts it to the field's declared type. For each clickable row it also keeps the
 * view in a private field and attaches a debouncing listener that forwards to target.onClick, or
 * to target.moreBack for the back button. unbind may run at most once after construction: it nulls
 * the activity's view fields, detaches every listener it attached and drops its own references.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.mobile.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and cleared in unbind, where a null value marks
   * the bindings as already released.
   */
  private MemberInfoActivity target;

  /**
   * Each view2131231… field keeps one clickable view so unbind can detach the listener set on it;
   * the twelve clickable rows plus the back button give thirteen such fields.
   */
  private View view2131231169;

  private View view2131231165;

  private View view2131231172;

  private View view2131231170;

  private View view2131231174;

  private View view2131231166;

  private View view2131231168;

  private View view2131231171;

  private View view2131231173;

  private View view2131231167;

  private View view2131231164;

  private View view2131231176;

  private View view2131231079;

  /**
   * Searches from the activity's window decor view, so every required id must already be in the
   * inflated content when this runs, or the lookups fail.
   */
  @UiThread
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    // Temporary reused for every clickable view; each value is copied into its own field before
    // the next lookup overwrites it.
    View view;
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    // The head row is the clickable part; the avatar image itself gets no listener, so taps reach
    // onClick through this container.
    view = Utils.findRequiredView(source, R.id.relayout_head, "field 'relayoutHead' and method 'onClick'");
    target.relayoutHead = Utils.castView(view, R.id.relayout_head, "field 'relayoutHead'", RelativeLayout.class);
    view2131231169 = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // finished dispatching, so a fast double tap runs the handler once. All rows share the
    // activity's single onClick(View), which has to tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // Unlike the other rows, the username row is bound as a plain field with no listener, so
    // tapping it calls nothing from here.
    target.relayoutUsername = Utils.findRequiredViewAsType(source, R.id.relayout_username, "field 'relayoutUsername'", RelativeLayout.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_balance, "field 'relayoutBalance' and method 'onClick'");
    target.relayoutBalance = Utils.castView(view, R.id.relayout_balance, "field 'relayoutBalance'", RelativeLayout.class);
    view2131231165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_name, "field 'relayoutName' and method 'onClick'");
    target.relayoutName = Utils.castView(view, R.id.relayout_name, "field 'relayoutName'", RelativeLayout.class);
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.idNumber = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'idNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_id_number, "field 'relayoutIdNumber' and method 'onClick'");
    target.relayoutIdNumber = Utils.castView(view, R.id.relayout_id_number, "field 'relayoutIdNumber'", RelativeLayout.class);
    view2131231170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_sex, "field 'relayoutSex' and method 'onClick'");
    target.relayoutSex = Utils.castView(view, R.id.relayout_sex, "field 'relayoutSex'", RelativeLayout.class);
    view2131231174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The layout id birthday fills the field textBirthday; field and id names also differ for
    // company_name, mailing_address and zip_code, so renaming either side needs the other changed
    // to match.
    target.textBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'textBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_birthday, "field 'relayoutBirthday' and method 'onClick'");
    target.relayoutBirthday = Utils.castView(view, R.id.relayout_birthday, "field 'relayoutBirthday'", RelativeLayout.class);
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.educationalStatus = Utils.findRequiredViewAsType(source, R.id.educational_status, "field 'educationalStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_educational_status, "field 'relayoutEducationalStatus' and method 'onClick'");
    target.relayoutEducationalStatus = Utils.castView(view, R.id.relayout_educational_status, "field 'relayoutEducationalStatus'", RelativeLayout.class);
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'jobTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_job_title, "field 'relayoutJobTitle' and method 'onClick'");
    target.relayoutJobTitle = Utils.castView(view, R.id.relayout_job_title, "field 'relayoutJobTitle'", RelativeLayout.class);
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.personnelAccount = Utils.findRequiredViewAsType(source, R.id.personnel_account, "field 'personnelAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_personnel_account, "field 'relayoutPersonnelAccount' and method 'onClick'");
    target.relayoutPersonnelAccount = Utils.castView(view, R.id.relayout_personnel_account, "field 'relayoutPersonnelAccount'", RelativeLayout.class);
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.companyNameText = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_company_name, "field 'relayoutCompanyName' and method 'onClick'");
    target.relayoutCompanyName = Utils.castView(view, R.id.relayout_company_name, "field 'relayoutCompanyName'", RelativeLayout.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mailingAddressText = Utils.findRequiredViewAsType(source, R.id.mailing_address, "field 'mailingAddressText'", TextView.class);
    // The id and field are spelled relayou_address and relayouAddress here, and both must match
    // the layout and the activity exactly as written.
    view = Utils.findRequiredView(source, R.id.relayou_address, "field 'relayouAddress' and method 'onClick'");
    target.relayouAddress = Utils.castView(view, R.id.relayou_address, "field 'relayouAddress'", RelativeLayout.class);
    view2131231164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.zipCodeText = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'zipCodeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_zip_code, "field 'relayoutZipCode' and method 'onClick'");
    target.relayoutZipCode = Utils.castView(view, R.id.relayout_zip_code, "field 'relayoutZipCode'", RelativeLayout.class);
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rlShoppingCart and title are display-only header bindings; only the back button below
    // carries a listener.
    target.rlShoppingCart = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'rlShoppingCart'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_back, "field 'moreBack' and method 'moreBack'");
    target.moreBack = Utils.castView(view, R.id.more_back, "field 'moreBack'", LinearLayout.class);
    view2131231079 = view;
    // The back button forwards to the no-argument moreBack() instead of onClick, so it is handled
    // apart from the rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.moreBack();
      }
    });
  }

  /**
   * Releases the bindings so the activity's view fields no longer hold views; a second call throws
   * IllegalStateException because the first one cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes the guard above fire on any later call, while the
    // rest of this method keeps working through the local copy.
    this.target = null;

    // Nulls every field set in the constructor, display-only ones included, so none of them keeps
    // a view after unbind.
    target.rivAvatar = null;
    target.relayoutHead = null;
    target.userName = null;
    target.relayoutUsername = null;
    target.balance = null;
    target.relayoutBalance = null;
    target.name = null;
    target.relayoutName = null;
    target.idNumber = null;
    target.relayoutIdNumber = null;
    target.sex = null;
    target.relayoutSex = null;
    target.textBirthday = null;
    target.relayoutBirthday = null;
    target.educationalStatus = null;
    target.relayoutEducationalStatus = null;
    target.jobTitle = null;
    target.relayoutJobTitle = null;
    target.personnelAccount = null;
    target.relayoutPersonnelAccount = null;
    target.companyNameText = null;
    target.relayoutCompanyName = null;
    target.mailingAddressText = null;
    target.relayouAddress = null;
    target.zipCodeText = null;
    target.relayoutZipCode = null;
    target.rlShoppingCart = null;
    target.title = null;
    target.moreBack = null;

    // Each listener is detached before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable from the views.
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231165.setOnClickListener(null);
    view2131231165 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
