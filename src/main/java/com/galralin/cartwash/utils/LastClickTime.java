package com.galralin.cartwash.utils;

/**
 * Guards against double taps.
 */
public class LastClickTime {
    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastClickTime;

    /** True when the previous call was less than a second ago. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
