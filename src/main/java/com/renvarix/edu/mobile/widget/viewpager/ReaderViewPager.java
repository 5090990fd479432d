/*
 * Adds nothing to ViewPager: both constructors pass straight through, and the one taking
 * attributes is the one layout inflation calls for an XML tag.
 */
package com.renvarix.edu.mobile.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the exam screen, one question per page. Paging is the plain ViewPager behaviour.
 */
public class ReaderViewPager extends ViewPager {

    public ReaderViewPager(Context context) {
        super(context);
    }

    public ReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
