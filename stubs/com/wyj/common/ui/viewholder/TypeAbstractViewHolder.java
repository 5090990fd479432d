/*
 * Stand-in for com.wyj.common.ui.viewholder.TypeAbstractViewHolder (the maker's own common
 * library, not served): a holder for one view type of a multi-type list, bound to one data model.
 */
package com.wyj.common.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TypeAbstractViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context mContext;
    private T mDataModel;

    public TypeAbstractViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public void bindHolder(T model) {
        mDataModel = model;
    }

    public T getDataModel() {
        return mDataModel;
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
