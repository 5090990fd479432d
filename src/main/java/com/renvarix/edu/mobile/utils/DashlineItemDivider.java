/*
 * Draws a red dashed line beneath each child currently attached to a RecyclerView, running across
 * the list's width inside its left and right padding.
 */
package com.renvarix.edu.mobile.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DashlineItemDivider extends RecyclerView.ItemDecoration {
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line sits just below the child's bottom margin, so it falls in the gap between
            // that item and the next one.
            final int top = child.getBottom() + params.bottomMargin;

            // A new Paint, Path and effect are built for every child on every draw pass.
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);

            Path path = new Path();
            path.moveTo(left, top);
            path.lineTo(right, top);

            // The intervals alternate 15 px of dash and 15 px of gap. The phase of 5 shifts where
            // the pattern starts along the line.
            PathEffect effects = new DashPathEffect(new float[]{15, 15, 15, 15}, 5);//数组依次为实线、空白的长度(单位px)，最后一个参数是相位偏移
            paint.setPathEffect(effects);
            c.drawPath(path, paint);
        }
    }
}
