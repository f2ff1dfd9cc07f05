package com.galralin.cartwash.utils;

import java.util.Locale;

public class StringUtil {

    /** True for null and "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The number with two decimals, rounded half up, e.g. "3.50"; never "-0.00". */
    public static String keepTwo(double value) {
        String text = String.format(Locale.US, "%.2f", value);
        return text.equals("-0.00") ? "0.00" : text;
    }
}
