package com.quadenia.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown of a "get code" button: while it runs the button is disabled and shows the seconds
 * left; at the end it gets its text back and is enabled again.
 */
public class MyCountDownTimer extends CountDownTimer {

    private final TextView mTextView;
    private final CharSequence mText;

    public MyCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setText(String.format(Locale.getDefault(), "%ds后重新获取", (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText(mText);
        mTextView.setEnabled(true);
    }
}
