/**
 * Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served): two wheels of texts side
 * by side; the submit button reports both indices.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Fills two wheels from the given lists at the chosen indices, and on submit reports both wheels'
 * values to the listener only when neither list is empty.
 */
public class DoublePicker extends WheelPicker {
    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }

    private final String[] mFirst;
    private final String[] mSecond;
    private int mFirstIndex;
    private int mSecondIndex;
    private String mFirstPrefix = "";
    private String mFirstSuffix = "";
    private NumberPicker mFirstWheel;
    private NumberPicker mSecondWheel;
    private OnPickListener mListener;

    public DoublePicker(Activity activity, List<String> first, List<String> second) {
        super(activity);
        mFirst = first.toArray(new String[0]);
        mSecond = second.toArray(new String[0]);
    }

    public void setFirstLabel(String prefix, String suffix) {
        mFirstPrefix = prefix;
        mFirstSuffix = suffix;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        mFirstIndex = firstIndex;
        mSecondIndex = secondIndex;
    }

    public void setOnPickListener(OnPickListener listener) {
        mListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        mFirstWheel = addWheel(row, mFirstPrefix, mFirstSuffix);
        mSecondWheel = addWheel(row, "", "");
        setValues(mFirstWheel, mFirst, mFirstIndex);
        setValues(mSecondWheel, mSecond, mSecondIndex);
    }

    @Override
    protected void onSubmit() {
        if (mListener != null && mFirst.length > 0 && mSecond.length > 0) {
            mListener.onPicked(mFirstWheel.getValue(), mSecondWheel.getValue());
        }
    }
}
