/*
 * Stand-in for com.wyj.common.utlil.TimeFormatUtils (the maker's own common library, not served):
 * a time from the API ("yyyy-MM-dd HH:mm:ss") as milliseconds; 0 when it can't be read.
 */
package com.wyj.common.utlil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatUtils {
    public static long getLongTime(String time) {
        try {
            return time == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
