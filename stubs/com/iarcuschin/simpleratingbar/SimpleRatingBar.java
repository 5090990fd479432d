/* Stand-in for com.iarcuschin.simpleratingbar.SimpleRatingBar (library SimpleRatingBar by
 * iarcuschin, not served): the app only binds it from a layout and calls none of its members, so it
 * is a plain View that can be inflated and draws nothing. */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SimpleRatingBar extends View {

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
