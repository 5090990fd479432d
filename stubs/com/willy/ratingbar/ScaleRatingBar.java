/* Stand-in for com.willy.ratingbar.ScaleRatingBar (library com.willy.ratingbar, not served):
 * the BaseRatingBar stand-in; the star scaling animation of the real view is not rebuilt. */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
