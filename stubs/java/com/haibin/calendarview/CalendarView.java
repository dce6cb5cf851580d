/**
 * Stand-in for haibin CalendarView 3.x (not served for the support library): a title row and a grid
 * of day cells for the selected day's month (month view) or week (week view). Tapping a day selects
 * it; paging moves by a month or a week and selects a day there.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    private static final int Y = java.util.Calendar.YEAR, M = java.util.Calendar.MONTH, D = java.util.Calendar.DAY_OF_MONTH;
    private final java.util.Calendar mToday = java.util.Calendar.getInstance();
    private final java.util.Calendar mSelected = java.util.Calendar.getInstance();
    private boolean mMonthView = true;
    private OnCalendarSelectListener mSelectListener;
    private OnViewChangeListener mViewChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        render();
    }

    public int getCurYear() {
        return mToday.get(Y);
    }

    public int getCurMonth() {
        return mToday.get(M) + 1;
    }

    public int getCurDay() {
        return mToday.get(D);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mViewChangeListener = listener;
    }

    /** Selects the given day (month 1-based). */
    public void scrollToCalendar(int year, int month, int day) {
        mSelected.set(year, month - 1, day);
        select(false);
    }

    public void scrollToPre() {
        page(-1);
    }

    public void scrollToNext() {
        page(1);
    }

    /** Month view: the 1st of the next/previous month (today in today's month); week view: 7 days on. */
    private void page(int direction) {
        if (mMonthView) {
            mSelected.set(D, 1);
            mSelected.add(M, direction);
            if (mSelected.get(Y) == getCurYear()
                    && mSelected.get(M) + 1 == getCurMonth()) {
                mSelected.set(D, getCurDay());
            }
        } else {
            mSelected.add(D, 7 * direction);
        }
        select(false);
    }

    /** Called by CalendarLayout: true shows the month grid, false the selected day's week. */
    void setMonthView(boolean monthView) {
        if (mMonthView != monthView) {
            mMonthView = monthView;
            render();
            if (mViewChangeListener != null) {
                mViewChangeListener.onViewChange(monthView);
            }
        }
    }

    private void select(boolean isClick) {
        render();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(new Calendar(mSelected.get(Y),
                    mSelected.get(M) + 1, mSelected.get(D)), isClick);
        }
    }

    private void render() {
        removeAllViews();
        LinearLayout header = new LinearLayout(getContext());
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            header.addView(cell(name, Color.GRAY), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header);
        // First cell: the Sunday on or before the 1st of the month (month view) or the selected day (week view).
        java.util.Calendar day = (java.util.Calendar) mSelected.clone();
        if (mMonthView) {
            day.set(D, 1);
        }
        day.add(D, 1 - day.get(java.util.Calendar.DAY_OF_WEEK));
        int month = mSelected.get(M);
        do {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                final int y = day.get(Y), m = day.get(M);
                final int d = day.get(D);
                boolean selected = y == mSelected.get(Y) && m == month && d == mSelected.get(D);
                TextView tv = cell(String.valueOf(d), selected ? Color.WHITE : m == month ? Color.BLACK : Color.LTGRAY);
                if (selected) {
                    tv.setBackgroundColor(Color.parseColor("#F08300"));
                }
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelected.set(y, m, d);
                        select(true);
                    }
                });
                row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day.add(D, 1);
            }
            addView(row);
        } while (mMonthView && day.get(M) == month);
    }

    private TextView cell(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }
}
