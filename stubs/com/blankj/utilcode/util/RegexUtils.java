/*
 * Stand-in for com.blankj.utilcode.util.RegexUtils (served only as an AndroidX build, which this
 * support-library app cannot load).
 */
package com.blankj.utilcode.util;

public final class RegexUtils {
    /** A mainland mobile number: 11 digits, 1 then a network digit 3-9. */
    public static boolean isMobileExact(CharSequence input) {
        // Looser than the library's allotted-prefix list.
        return input != null && input.toString().matches("^1[3-9]\\d{9}$");
    }
}
