/*
 * Paints a filled circle in onDraw before the TextView draws, so the text appears on top of it.
 * The value from setSize caps the circle and also becomes the view's minimum width and height.
 */
package com.renvarix.edu.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn on a round, translucent dark background, used for the "已下架" badge over course
 * images. setSize gives the diameter in px; the view is at least that wide and high and the round
 * background is centred in it, so it also sits in the middle when the parent stretches the view.
 */
public class RoundedBgTextView extends TextView {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;

    public RoundedBgTextView(Context context) {
        this(context, null);
    }

    public RoundedBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drawn with anti-aliasing as a solid fill.
        bgPaint.setColor(0x99000000);
        bgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param size diameter of the round background in px
     */
    public void setSize(int size) {
        this.size = size;
        setMinWidth(size);
        setMinHeight(size);
        // requestLayout applies the new minimum size, and invalidate redraws the circle at its new
        // diameter.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // An unset size of 0 uses the smaller side. Otherwise the size is capped by the view: size
        // 100 in an 80 by 120 view gives a diameter of 80.
        float diameter = size > 0 ? Math.min(size, Math.min(width, height)) : Math.min(width, height);
        // The canvas here is shifted by the scroll offsets, so adding them keeps the circle at the
        // centre of the visible area.
        canvas.drawCircle(getScrollX() + width / 2f, getScrollY() + height / 2f, diameter / 2f, bgPaint);
        super.onDraw(canvas);
    }
}
