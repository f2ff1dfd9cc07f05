package com.galralin.cartwash.utils;

public class AMapUtil {

    /** A driving distance for people: "850米", "1.2公里", "12公里". */
    public static String getFriendlyLength(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        if (meters < 10000) {
            return String.format(java.util.Locale.CHINA, "%.1f公里", meters / 1000.0);
        }
        return meters / 1000 + "公里";
    }
}
