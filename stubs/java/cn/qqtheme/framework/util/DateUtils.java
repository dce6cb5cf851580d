/** Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served): date text helpers. */
package cn.qqtheme.framework.util;

import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    /** Pads a number to at least two digits: 8 becomes "08". */
    public static String fillZero(int number) {
        return String.format(Locale.US, "%02d", number);
    }
}
