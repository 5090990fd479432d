/*
 * Stand-in for com.wyj.common.ui.decoration.LinerlayoutSpaceItemDecoration (the maker's own
 * common library, not served): spacing for a vertical list, a gap between rows and, when asked,
 * before the first row and after the last.
 */
package com.wyj.common.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinerlayoutSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private boolean hasHeader;
    private boolean hasFooter;

    /**
     * @param horizontalSpace left and right inset of every row, in px
     * @param verticalSpace   gap between rows, in px
     */
    public LinerlayoutSpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = horizontalSpace / 2;
        outRect.right = horizontalSpace / 2;
        outRect.top = position == 0 && !hasHeader ? 0 : verticalSpace;
        outRect.bottom = position == count - 1 && hasFooter ? verticalSpace : 0;
    }
}
