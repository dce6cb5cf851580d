package com.quadenia.utils;

import android.widget.TextView;

/**
 * The get-code countdown of the account deletion screen; it behaves like MyCountDownTimer.
 */
public class MyCountDownTimer2 extends MyCountDownTimer {

    public MyCountDownTimer2(TextView textView, long millisInFuture, long countDownInterval) {
        super(textView, millisInFuture, countDownInterval);
    }
}
