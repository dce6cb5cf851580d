/**
 * Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served): 24-hour hour/minute
 * wheels limited to a range; the submit button reports zero-padded strings.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class TimePicker extends WheelPicker {
    public static final int HOUR_24 = 3;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private int[] mStart = {0, 0};
    private int[] mEnd = {23, 59};
    private int[] mSelected;
    private String[] mLabels = {"", ""};
    private NumberPicker mHour;
    private NumberPicker mMinute;
    private OnTimePickListener mListener;

    /** Only the 24-hour mode is used, so the mode is not kept. */
    public TimePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        mSelected = new int[]{now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)};
    }

    public void setRangeStart(int hour, int minute) {
        mStart = new int[]{hour, minute};
    }

    public void setRangeEnd(int hour, int minute) {
        mEnd = new int[]{hour, minute};
    }

    public void setSelectedItem(int hour, int minute) {
        mSelected = new int[]{hour, minute};
    }

    public void setLabel(String hour, String minute) {
        mLabels = new String[]{hour, minute};
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        mListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        mHour = addWheel(row, "", mLabels[0]);
        mMinute = addWheel(row, "", mLabels[1]);
        setRange(mHour, mStart[0], mEnd[0], mSelected[0]);
        refresh(mSelected[1]);
        mHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh(mMinute.getValue());
            }
        });
    }

    /** Re-limits the minutes for the current hour. */
    private void refresh(int minute) {
        int h = mHour.getValue();
        setRange(mMinute, h == mStart[0] ? mStart[1] : 0, h == mEnd[0] ? mEnd[1] : 59, minute);
    }

    @Override
    protected void onSubmit() {
        refresh(mMinute.getValue());
        if (mListener != null) {
            mListener.onTimePicked(text(mHour), text(mMinute));
        }
    }
}
