/** Stand-in for AndroidUtilCode's TimeUtils: the signed span between two "yyyy-MM-dd HH:mm:ss" times. */
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** (time1 - time2) in the given unit (a TimeConstants value); -1 when a time cannot be parsed. */
    public static long getTimeSpan(String time1, String time2, int unit) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return (format.parse(time1).getTime() - format.parse(time2).getTime()) / unit;
        } catch (ParseException e) {
            return -1;
        }
    }
}
