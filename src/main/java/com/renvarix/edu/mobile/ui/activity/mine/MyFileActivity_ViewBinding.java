/*
 * Binds MyFileActivity's recycler and status views, searching the decor view or a given root, and
 * fails on a missing or mistyped view. unbind clears both fields and throws if it is called a
 * second time. No click listeners are set here, so retry handling comes only from the activity's
 * own listener.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.widget.MultipleStatusView;

public class MyFileActivity_ViewBinding implements Unbinder {
    private MyFileActivity target;

    @UiThread
    public MyFileActivity_ViewBinding(MyFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFileActivity_ViewBinding(MyFileActivity target, View source) {
        this.target = target;

        target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvItems = null;
        target.msv = null;
    }
}
