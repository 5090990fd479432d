/*
 * Connects SettingActivity's annotated view fields and click handlers to views found under a root
 * view, the decor view by default. Each id goes through Utils, which fails on a missing view or a
 * wrong type. Three views get DebouncingOnClickListeners: the clear-cache row and the logout text
 * both call onClick with the clicked view, and more_back calls back. Those three views are kept in
 * fields, so unbind can remove their listeners after it nulls all eleven activity fields.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.renvarix.edu.mobile.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View clearCacheView;
    private View moreBackView;
    private View logoutView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_clear_cache, "field 'layoutClearCache' and method 'onClick'");
        target.layoutClearCache = Utils.castView(view, R.id.layout_clear_cache, "field 'layoutClearCache'", LinearLayout.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view along, so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        // appUpdate gets no listener here; the activity sets one itself in onCreate when isNew is
        // false.
        target.appUpdate = Utils.findRequiredViewAsType(source, R.id.app_update, "field 'appUpdate'", LinearLayout.class);
        target.appInfo = Utils.findRequiredViewAsType(source, R.id.app_info, "field 'appInfo'", TextView.class);
        target.latest_version = Utils.findRequiredViewAsType(source, R.id.latest_version, "field 'latest_version'", LinearLayout.class);
        target.newest = Utils.findRequiredViewAsType(source, R.id.newest, "field 'newest'", LinearLayout.class);
        target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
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
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // tv_logout has no field, only the handler, so this view is kept solely so unbind can
        // clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
        logoutView = view;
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
        SettingActivity target = this.target;
        // A second call throws, because the target is cleared before any field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCacheSize = null;
        target.layoutClearCache = null;
        target.appUpdate = null;
        target.appInfo = null;
        target.latest_version = null;
        target.newest = null;
        target.switch_button = null;
        target.progressbar = null;
        target.more_back = null;
        target.title = null;
        target.tvVersion = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        moreBackView.setOnClickListener(null);
        moreBackView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
