/**
 * Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served): year/month/day wheels
 * limited to a range (months 1-based); the submit button reports zero-padded strings.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Builds year, month and day wheels through WheelPicker's addWheel, starting on today's date
 * unless setSelectedItem changes it, and narrows the month and day ranges through refresh whenever
 * the year or month wheel moves; on submit it re-limits once more and passes the three wheels'
 * texts to the listener.
 */
public class DatePicker extends WheelPicker {
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int[] mStart = {1970, 1, 1};
    private int[] mEnd = {2100, 12, 31};
    private int[] mSelected;
    private String[] mLabels = {"", "", ""};
    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;
    private OnYearMonthDayPickListener mListener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        mSelected = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)};
    }

    public void setRangeStart(int year, int month, int day) {
        mStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        mEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        mSelected = new int[]{year, month, day};
    }

    public void setLabel(String year, String month, String day) {
        mLabels = new String[]{year, month, day};
    }

    /** Whether month and day jump back to the first entry on a year change: ignored. */
    public void setResetWhileWheel(boolean reset) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        mYear = addWheel(row, "", mLabels[0]);
        mMonth = addWheel(row, "", mLabels[1]);
        mDay = addWheel(row, "", mLabels[2]);
        setRange(mYear, mStart[0], mEnd[0], mSelected[0]);
        refresh(mSelected[1], mSelected[2]);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh(mMonth.getValue(), mDay.getValue());
            }
        };
        mYear.setOnValueChangedListener(changed);
        mMonth.setOnValueChangedListener(changed);
    }

    /** Re-limits month and day to the range and the month's length. */
    private void refresh(int month, int day) {
        int y = mYear.getValue();
        setRange(mMonth, y == mStart[0] ? mStart[1] : 1, y == mEnd[0] ? mEnd[1] : 12, month);
        int m = mMonth.getValue();
        int last = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mDay, y == mStart[0] && m == mStart[1] ? mStart[2] : 1,
                Math.min(last, y == mEnd[0] && m == mEnd[1] ? mEnd[2] : 31), day);
    }

    @Override
    protected void onSubmit() {
        refresh(mMonth.getValue(), mDay.getValue());
        if (mListener != null) {
            mListener.onDatePicked(text(mYear), text(mMonth), text(mDay));
        }
    }
}
