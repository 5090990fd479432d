/*
 * A grid layout manager that can size its RecyclerView to fit every row, using a fixed item height
 * reported by the adapter, instead of measuring each child.
 */
package com.renvarix.edu.mobile.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvarix.edu.mobile.adapter.OrderSubclassitmeAdapter;

public class MyListLayoutManager extends GridLayoutManager {
    RecyclerView recyclerView;
    OrderSubclassitmeAdapter adapter;

    public MyListLayoutManager(Context context, int spanCount, RecyclerView recyclerView, OrderSubclassitmeAdapter adapter) {
        super(context, spanCount);
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        try {
            // A missing adapter or a non-positive item height falls back to normal grid measuring.
            if (adapter == null || adapter.getItemHeight() <= 0) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            } else {
                int width = View.MeasureSpec.getSize(widthSpec);
                // The row count is itemCount divided by spanCount, rounded up. For example, 7
                // items in 3 spans give cc 2 and cr 1, so 3 rows.
                int cc = adapter.getItemCount() / getSpanCount();
                int cr = adapter.getItemCount() % getSpanCount();
                int row;
                if (cr > 0) {
                    row = cc + 1;
                } else {
                    row = cc;
                }
                // With an item height of 100 and top and bottom padding of 10 each, 3 rows give
                // 320. The heightSpec is ignored here, so the list takes its full content height.
                int height = adapter.getItemHeight() * row + recyclerView.getPaddingBottom() + recyclerView.getPaddingTop();
                setMeasuredDimension(width, height);
            }
        } catch (Exception e) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

}
