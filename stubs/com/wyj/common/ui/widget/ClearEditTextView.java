/*
 * Stand-in for com.wyj.common.ui.widget.ClearEditTextView (the maker's own common library, not
 * served): an EditText that shakes to point at a field left wrong.
 */
package com.wyj.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

public class ClearEditTextView extends EditText {
    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shakes the field sideways the given number of times. */
    public void startShake(int times) {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(times));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}
