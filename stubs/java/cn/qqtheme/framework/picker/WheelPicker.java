/**
 * Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served): the common base of the
 * wheel pickers. A picker is an AlertDialog holding a row of NumberPicker wheels; the positive button
 * (DialogInterface.BUTTON_POSITIVE) reports the current wheel values, the negative one cancels.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.qqtheme.framework.util.DateUtils;

public abstract class WheelPicker {
    /** Divider styling of the wheels; only null is passed, so it carries nothing. */
    public static class DividerConfig {
    }

    protected final Activity mActivity;
    private boolean mCanceledOnTouchOutside = true;
    private boolean mCycleDisable;
    private int mTopPadding;
    private int mLabelTextColor = 0xFF888888;
    private int mCancelTextColor = 0xFF333333;
    private int mSubmitTextColor = 0xFF333333;

    protected WheelPicker(Activity activity) {
        mActivity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        mCanceledOnTouchOutside = canceled;
    }

    public void setCycleDisable(boolean disable) {
        mCycleDisable = disable;
    }

    public void setTopPadding(int px) {
        mTopPadding = px;
    }

    public void setLabelTextColor(int color) {
        mLabelTextColor = color;
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    /** Cosmetic settings the platform wheel does not offer on every API level: accepted, ignored. */
    public void setUseWeight(boolean useWeight) {
    }

    public void setTopLineVisible(boolean visible) {
    }

    public void setDividerConfig(DividerConfig config) {
    }

    public void setTextColor(int selected, int normal) {
    }

    public void setTextPadding(int px) {
    }

    public void setTextSize(int sp) {
    }

    /** Builds the wheels and shows the dialog. */
    public void show() {
        LinearLayout row = new LinearLayout(mActivity);
        row.setGravity(android.view.Gravity.CENTER);
        row.setPadding(0, mTopPadding, 0, 0);
        addWheels(row);
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mCancelTextColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mSubmitTextColor);
    }

    /** Adds the picker's wheels to the row. */
    protected abstract void addWheels(LinearLayout row);

    /** Reads the wheels and reports them to the listener. */
    protected abstract void onSubmit();

    /** Adds one wheel, with optional label texts before and after it. */
    protected NumberPicker addWheel(LinearLayout row, String prefix, String suffix) {
        addLabel(row, prefix);
        NumberPicker wheel = new NumberPicker(mActivity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1f));
        addLabel(row, suffix);
        return wheel;
    }

    private void addLabel(LinearLayout row, String text) {
        if (!TextUtils.isEmpty(text)) {
            TextView label = new TextView(mActivity);
            label.setText(text);
            label.setTextColor(mLabelTextColor);
            row.addView(label);
        }
    }

    /** Shows the given texts on a wheel, selecting the index clamped into range. */
    protected void setValues(NumberPicker wheel, String[] values, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, values.length - 1));
        wheel.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        wheel.setWrapSelectorWheel(!mCycleDisable);
    }

    /** Limits a numeric wheel to min..max (zero-padded) and selects value clamped into it. */
    protected void setRange(NumberPicker wheel, int min, int max, int value) {
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return DateUtils.fillZero(v);
            }
        });
        max = Math.max(min, max);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(Math.max(min, Math.min(value, max)));
        wheel.setWrapSelectorWheel(!mCycleDisable);
    }

    /** Text of a wheel's current value, zero-padded. */
    protected static String text(NumberPicker wheel) {
        return DateUtils.fillZero(wheel.getValue());
    }
}
