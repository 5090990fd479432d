/*
 * Stand-in for me.xiaopan.java.lang.StringUtils (not served).
 */
package me.xiaopan.java.lang;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Splits at each separator, leaving out empty parts. */
    public static String[] split(String text, char separator) {
        if (text == null) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == separator) {
                if (i > start) {
                    parts.add(text.substring(start, i));
                }
                start = i + 1;
            }
        }
        return parts.toArray(new String[0]);
    }
}
