package com.jalvevex.kanbaijia.util;

/**
 * Checks used by the password recovery screens.
 */
public class MD5Utils {

    /** Same rule as RegexUtil.isMobileNumber. */
    public static boolean isMobileNO(String phone) {
        // Delegates so that the recovery screens and registration accept the same numbers.
        return RegexUtil.isMobileNumber(phone);
    }
}
