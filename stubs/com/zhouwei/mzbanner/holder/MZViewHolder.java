/* Stand-in for com.zhouwei.mzbanner.holder.MZViewHolder (library MZBannerView, not served):
 * one banner page; the banner calls createView once, then onBind, on each holder. */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
