/*
 * Wires MyExaminationActivity's annotated fields and its back-button handler to views in a layout.
 * The one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each id with Utils, which fails if a view is missing or of the wrong type,
 * and keeps the more_back view so unbind can detach its listener. unbind nulls every field it set
 * and can succeed only once.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.widget.PagerSlidingTabStrip;

public class MyExaminationActivity_ViewBinding implements Unbinder {
    private MyExaminationActivity target;

    private View moreBackView;

    @UiThread
    public MyExaminationActivity_ViewBinding(MyExaminationActivity target) {
        // The lookups search the decor view, so the activity's content layout must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyExaminationActivity_ViewBinding(final MyExaminationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.more_back, "field 'moreBack' and method 'onClick'");
        target.moreBack = Utils.castView(view, R.id.more_back, "field 'moreBack'", LinearLayout.class);
        moreBackView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so rapid taps
        // finish the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.pstStrip = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'pstStrip'", PagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyExaminationActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreBack = null;
        target.title = null;
        target.progressbar = null;
        target.pstStrip = null;
        target.viewPager = null;
        target.shoppingCar = null;

        moreBackView.setOnClickListener(null);
        moreBackView = null;
    }
}
