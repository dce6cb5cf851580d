/** Stand-in for haibin CalendarView's Calendar (not served for the support library): one day, month 1-based. */
package com.haibin.calendarview;

public class Calendar {
    private final int mYear, mMonth, mDay;

    Calendar(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }
}
