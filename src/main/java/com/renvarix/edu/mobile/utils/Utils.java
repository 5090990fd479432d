/*
 * Static helpers for building request URLs, formatting prices, and reading or converting sizes
 * with the context's display metrics.
 */
package com.renvarix.edu.mobile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renvarix.edu.mobile.constant.Constant;

import java.util.Locale;

public class Utils {
    /**
     * 接口地址：BASE_URL加上以/开头的路径
     */
    public static String andUrl(String path) {
        // Plain concatenation: no slash is added or removed, so a path without its leading slash
        // is joined straight onto BASE_URL.
        return Constant.BASE_URL + path;
    }

    /**
     * 价格保留两位小数
     */
    public static String formatPrice(double price) {
        // Always gives exactly two decimals with a dot separator; for example, 3 becomes "3.00"
        // and 9.5 becomes "9.50".
        return String.format(Locale.CHINA, "%.2f", price);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static float dp2px(Context context, int dp) {
        // The result is not rounded; 10dp at density 2.75 gives 27.5.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
