package com.quadenia.utils;

import android.os.SystemClock;

/**
 * Guards submit buttons against double taps.
 */
public class FastClick {

    private static final long MIN_INTERVAL = 1000;
    private static long sLastClickTime = -MIN_INTERVAL;

    /** True (and remembered) when at least a second has passed since the last accepted click. */
    public static boolean isNotFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
