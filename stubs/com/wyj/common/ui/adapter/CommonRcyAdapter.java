/*
 * Stand-in for com.wyj.common.ui.adapter.CommonRcyAdapter (the maker's own common library, not
 * served): a RecyclerView adapter over a list, one row layout, rows bound by convert().
 */
package com.wyj.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wyj.common.ui.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRcyAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutId;
    protected OnListItemClickListener mOnListItemClickListener;

    public CommonRcyAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.get(mContext, parent, mLayoutId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnListItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnListItemClickListener.onListItemClick(v, position);
                }
            }
        });
        initListener(holder);
        return holder;
    }

    /** Sets listeners on a new row's views; the row itself already reports item clicks. */
    protected void initListener(ViewHolder holder) {
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /** Shows the list: in place of the rows when isRefresh, after them otherwise. Null is ignored. */
    public void reloadData(List<T> data, boolean isRefresh) {
        if (data == null) {
            return;
        }
        if (data != mData) {
            if (isRefresh) {
                mData.clear();
            }
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        mOnListItemClickListener = listener;
    }

    public interface OnListItemClickListener {
        void onListItemClick(View view, int position);
    }
}
