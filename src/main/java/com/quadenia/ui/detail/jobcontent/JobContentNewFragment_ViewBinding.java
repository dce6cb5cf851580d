/*
 * Binds JobContentNewFragment's back icon, content editor, confirm button and length label from
 * the layout, and forwards clicks on the icon and button to back and ok. unbind may run once; it
 * nulls those four fields and removes the two listeners it attached.
 */
package com.quadenia.ui.detail.jobcontent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class JobContentNewFragment_ViewBinding implements Unbinder {
    private JobContentNewFragment target;

    /**
     * Kept only so unbind can detach the listeners from the two clicked views.
     */
    private View view7f090137;

    private View view7f09005d;

    @UiThread
    public JobContentNewFragment_ViewBinding(final JobContentNewFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with the quoted description if the layout lacks the id; the
        // view is cast separately because it is reused for the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view7f090137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'ok'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        view7f09005d = view;
        // Debounced, so a quick double tap on the button calls ok once rather than returning the
        // result twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok(p0);
            }
        });
        target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobContentNewFragment target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mEtContent = null;
        target.mBtnOk = null;
        target.mTvLength = null;

        // Detaching the listeners drops their captured reference to the fragment.
        view7f090137.setOnClickListener(null);
        view7f090137 = null;
        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
    }
}
