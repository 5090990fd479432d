/*
 * Looks up the four views CoureCommentFragment uses when its view is bound: the comment list, the
 * average rating bar, the count label and the comment button. unbind sets all four back to null.
 * Each lookup throws if the id is missing or the view has another type.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renvarix.edu.mobile.R;

public class CoureCommentFragment_ViewBinding implements Unbinder {
  private CoureCommentFragment target;

  @UiThread
  public CoureCommentFragment_ViewBinding(CoureCommentFragment target, View source) {
    this.target = target;

    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
    target.srbAvarage = Utils.findRequiredViewAsType(source, R.id.srb_avarage, "field 'srbAvarage'", SimpleRatingBar.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvToComment = Utils.findRequiredViewAsType(source, R.id.tv_to_comment, "field 'tvToComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureCommentFragment target = this.target;
    // A second unbind throws IllegalStateException, since the target reference was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvItems = null;
    target.srbAvarage = null;
    target.tvCommentNum = null;
    target.tvToComment = null;
  }
}
