/*
 * Stand-in for com.wyj.common.utlil.LogUtil (the maker's own common library, not served).
 */
package com.wyj.common.utlil;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
