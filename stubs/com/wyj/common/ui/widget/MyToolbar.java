/*
 * Stand-in for com.wyj.common.ui.widget.MyToolbar (the maker's own common library, not served):
 * a title bar with a back button on the left and the title (android:text) in the middle.
 */
package com.wyj.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MyToolbar extends RelativeLayout {
    private final ImageButton ibBack;
    private final int barHeight;

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = (int) (48 * density);
        ibBack = new ImageButton(context);
        ibBack.setImageResource(android.R.drawable.ic_media_previous);
        ibBack.setBackgroundColor(Color.TRANSPARENT);
        ibBack.setContentDescription("返回");
        LayoutParams backParams = new LayoutParams(barHeight, barHeight);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(ibBack, backParams);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        a.recycle();
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        titleParams.addRule(CENTER_HORIZONTAL);
        titleParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(title, titleParams);
    }

    public ImageButton getIb_back() {
        return ibBack;
    }

    /** Moves the bar's content below a transparent status bar of the given height. */
    public void setToolBarPaddingTop(int paddingTop) {
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
        getLayoutParams().height = barHeight + paddingTop;
        requestLayout();
    }
}
