/*
 * Connects MineFragment's @BindView fields and its onClick handler to views in the inflated
 * layout, and undoes both in unbind. The constructor finds each required view by id and casts it
 * where a field needs a specific type. It gives six views a DebouncingOnClickListener that
 * forwards to target.onClick, and keeps each of those views in a field so unbind can remove its
 * listener. unbind may run only once; a second call throws IllegalStateException.
 */
package com.renvarix.edu.mobile.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.mobile.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These view fields are kept only so unbind can remove their listeners.
   */
  private View rlUserInfoView;

  private View myCourseView;

  private View myExamView;

  private View myFileView;

  private View settingView;

  private View llPxbmView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // rl_user_info is looked up once and used twice: it is cast to RelativeLayout for rlUserInfo
    // and it also gets a click listener.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onClick'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    rlUserInfoView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap does not open two
    // screens through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_course, "method 'onClick'");
    myCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_exam, "method 'onClick'");
    myExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_file, "method 'onClick'");
    myFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pxbm, "method 'onClick'");
    llPxbmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Nulling target first makes any second unbind fail on this check instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivAvatar = null;
    target.tvNickName = null;
    target.tvNext = null;
    target.rlUserInfo = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // refer back to the fragment.
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    myCourseView.setOnClickListener(null);
    myCourseView = null;
    myExamView.setOnClickListener(null);
    myExamView = null;
    myFileView.setOnClickListener(null);
    myFileView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    llPxbmView.setOnClickListener(null);
    llPxbmView = null;
  }
}
