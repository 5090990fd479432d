/*
 * Stand-in for com.wyj.common.utlil.TimeFormatUtils (the maker's own common library, not served):
 * a time from the API ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or milliseconds)
 * as milliseconds; 0 when it can't be read.
 */
package com.wyj.common.utlil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatUtils {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static long getLongTime(String time) {
        if (time == null) {
            return 0;
        }
        time = time.trim();
        if (time.matches("\\d+")) {
            return Long.parseLong(time);
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        return 0;
    }
}
