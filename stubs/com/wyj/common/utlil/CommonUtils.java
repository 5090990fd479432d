/*
 * Stand-in for com.wyj.common.utlil.CommonUtils (the maker's own common library, not served):
 * screen measures, the installed version name and number masking.
 */
package com.wyj.common.utlil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class CommonUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /** Keeps the first {@code head} and last {@code tail} characters and masks the rest with '*'. */
    public static String numberStrMask(String number, int head, int tail) {
        if (number == null || number.length() <= head + tail) {
            return number;
        }
        StringBuilder masked = new StringBuilder(number.substring(0, head));
        for (int i = head; i < number.length() - tail; i++) {
            masked.append('*');
        }
        return masked.append(number.substring(number.length() - tail)).toString();
    }
}
