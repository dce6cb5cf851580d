/**
 * Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served): one wheel of texts; the
 * submit button reports the index and its text.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionPicker extends WheelPicker {
    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final String[] mItems;
    private int mSelected;
    private NumberPicker mWheel;
    private OnOptionPickListener mListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        mItems = items;
    }

    public OptionPicker(Activity activity, List<String> items) {
        this(activity, items.toArray(new String[0]));
    }

    public void setSelectedIndex(int index) {
        mSelected = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        mWheel = addWheel(row, "", "");
        setValues(mWheel, mItems, mSelected);
    }

    @Override
    protected void onSubmit() {
        if (mListener != null && mItems.length > 0) {
            mListener.onOptionPicked(mWheel.getValue(), mItems[mWheel.getValue()]);
        }
    }
}
