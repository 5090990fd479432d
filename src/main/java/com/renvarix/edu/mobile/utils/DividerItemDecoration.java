/*
 * Lets callers use this package's class name while the support library's divider drawing and
 * orientation handling stay unchanged.
 */
package com.renvarix.edu.mobile.utils;

import android.content.Context;

/**
 * 列表分割线，与支持库的DividerItemDecoration相同
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
