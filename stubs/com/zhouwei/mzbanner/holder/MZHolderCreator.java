/* Stand-in for com.zhouwei.mzbanner.holder.MZHolderCreator (library MZBannerView, not served):
 * makes a fresh holder for every banner page. */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder<?>> {

    VH createViewHolder();
}
