/*
 * Stand-in for com.wyj.common.model.CommonValidateModel (the maker's own common library, not
 * served): form checks for a mainland mobile number and a resident ID card number.
 */
package com.wyj.common.model;

import android.text.TextUtils;

public class CommonValidateModel {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /** An 11-digit mobile number starting with 1 and a network digit 3-9. */
    public static boolean judgePhoneNums(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    /** An 18-character ID number: 17 digits, a valid birth date and the ISO 7064 check character. */
    public static boolean isIdcard(String idCard) {
        if (idCard == null || !idCard.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
