/*
 * Wires the five views of an examination list row into a MyExaminationAdapter.MyViewHolder and
 * later releases them. The constructor looks up each view in the row by id, checks its type and
 * stores it in the holder's package-visible field. unbind clears those fields and the stored
 * target, so a second unbind call throws IllegalStateException instead of silently running again.
 */
package com.renvarix.edu.mobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class MyExaminationAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private MyExaminationAdapter.MyViewHolder target;

    @UiThread
    public MyExaminationAdapter$MyViewHolder_ViewBinding(MyExaminationAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.newsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'newsImage'", ImageView.class);
        target.newsContext = Utils.findRequiredViewAsType(source, R.id.news_context, "field 'newsContext'", TextView.class);
        target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
        target.tvCourseScore = Utils.findRequiredViewAsType(source, R.id.tv_course_score, "field 'tvCourseScore'", TextView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyExaminationAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsImage = null;
        target.newsContext = null;
        target.tvCourseTime = null;
        target.tvCourseScore = null;
        target.flContainer = null;
    }
}
