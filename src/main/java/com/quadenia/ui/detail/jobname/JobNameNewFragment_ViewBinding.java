/*
 * Connects JobNameNewFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's field and routes taps on the cancel and ok views to the
 * fragment's cancel and ok methods. unbind drops those references and listeners again.
 */
package com.quadenia.ui.detail.jobname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class JobNameNewFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private JobNameNewFragment target;
    /**
     * Kept so unbind can detach the click listeners it attached.
     */
    private View cancelView;
    private View okView;

    @UiThread
    public JobNameNewFragment_ViewBinding(final JobNameNewFragment target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted description if the layout lacks the id, so a
        // missing view shows up when binding.
        View cacnel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'cancel'");
        target.mTvCancel = Utils.castView(cacnel, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = cacnel;
        // DebouncingOnClickListener stops rapid repeated taps from calling cancel, and so pop,
        // more than once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cancel(clickedView);
            }
        });

        View ok = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
        target.mTvOk = Utils.castView(ok, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        okView = ok;
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ok(clickedView);
            }
        });

        // These views need no listener, so they are found and cast in one step.
        target.mEtManual = Utils.findRequiredViewAsType(source, R.id.et_manual, "field 'mEtManual'", EditText.class);
        target.mTvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
        target.mRv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'mRv1'", RecyclerView.class);
        target.mRv2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'mRv2'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobNameNewFragment target = this.target;
        // unbind may run only once per binding; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCancel = null;
        target.mTvOk = null;
        target.mEtManual = null;
        target.mTvChoose = null;
        target.mRv1 = null;
        target.mRv2 = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // classes.
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
