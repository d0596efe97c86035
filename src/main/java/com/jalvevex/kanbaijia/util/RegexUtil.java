package com.jalvevex.kanbaijia.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Input checks and number formats.
 */
public class RegexUtil {

    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String phone) {
        // Null gives false. Outer spaces are trimmed, so " 13912345678 " passes, but inner spaces
        // or a country prefix do not.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /** Formats a number with a DecimalFormat pattern, e.g. ("0.00", 3.5) gives "3.50". */
    public static String numberFormat(String pattern, double value) {
        // Always a point as decimal separator, since screens parse the text back as a double.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
