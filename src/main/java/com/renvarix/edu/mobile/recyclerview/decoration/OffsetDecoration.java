/*
 * Gives each list item 4 dp of padding on its left, right and bottom, and adds a 4 dp top inset
 * only to the first item.
 */
package com.renvarix.edu.mobile.recyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvarix.edu.mobile.utils.Utils;

public class OffsetDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int dp2px = (int) Utils.dp2px(parent.getContext(), 4);
        // Later items skip the top inset, so neighbouring items end up 4 dp apart instead of 8.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(dp2px, dp2px, dp2px, dp2px);
        } else {
            outRect.set(dp2px, 0, dp2px, dp2px);
        }
    }
}
