/** Stand-in for haibin CalendarView's CalendarLayout (not served for the support library): switches its CalendarView between week view (shrunk, the start state) and month view (expanded). */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean mExpand;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        apply();
    }

    public boolean isExpand() {
        return mExpand;
    }

    public boolean expand() {
        mExpand = true;
        apply();
        return true;
    }

    public boolean shrink() {
        mExpand = false;
        apply();
        return true;
    }

    private void apply() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                ((CalendarView) getChildAt(i)).setMonthView(mExpand);
            }
        }
    }
}
