/*
 * Connects the four views of a news list row to a NewSubclassAdapter.MyViewholder. The constructor
 * finds each view by id, casts it to the declared type and stores it in the holder, failing if a
 * required view is absent or of the wrong type. unbind nulls those fields and the stored target,
 * and throws IllegalStateException if it is called again.
 */
package com.renvarix.edu.mobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.R;

public class NewSubclassAdapter$MyViewholder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private NewSubclassAdapter.MyViewholder target;

    @UiThread
    public NewSubclassAdapter$MyViewholder_ViewBinding(NewSubclassAdapter.MyViewholder target, View source) {
        this.target = target;

        target.newsContext = Utils.findRequiredViewAsType(source, R.id.news_context, "field 'newsContext'", TextView.class);
        target.newsTime = Utils.findRequiredViewAsType(source, R.id.news_time, "field 'newsTime'", TextView.class);
        target.newsBrowsingNumber = Utils.findRequiredViewAsType(source, R.id.news_browsing_number, "field 'newsBrowsingNumber'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSubclassAdapter.MyViewholder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsContext = null;
        target.newsTime = null;
        target.newsBrowsingNumber = null;
        target.ivImg = null;
    }
}
