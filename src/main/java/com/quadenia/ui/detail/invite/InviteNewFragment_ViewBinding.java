/*
 * Wires an InviteNewFragment to the views of an inflated layout. The constructor looks up each
 * view by id in source and stores it in a field of the target. It also attaches click listeners
 * that forward to the target's back, ok, timeBegan and timeEnd methods. The four clicked views are
 * also kept in this object's own fields so that unbind can later detach their listeners. unbind
 * may run only once after construction; it nulls every bound field on the fragment and drops the
 * listeners.
 */
package com.quadenia.ui.detail.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class InviteNewFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private InviteNewFragment target;

    /**
     * Each of these four fields holds a view that got a click listener, kept only so unbind can
     * remove that listener again.
     */
    private View view7f090137;

    private View view7f090321;

    private View view7f0900b7;

    private View view7f0900b8;

    /**
     * Must run on the UI thread. If an id is missing from source or a view has the wrong class,
     * the lookup throws an IllegalStateException whose message includes the quoted description, so
     * the layout and these fields must stay in step.
     */
    @UiThread
    public InviteNewFragment_ViewBinding(final InviteNewFragment target, View source) {
        this.target = target;

        View view;
        // Looked up without a class check, unlike the calls below that pass a view class to
        // verify.
        target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Clickable views are found first as a plain View and then cast, because the same View is
        // needed both for the field and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view7f090137 = view;
        // The debouncing listener drops further clicks, on any debounced view, until the main
        // thread runs the re-enable posted after the first, so a double tap calls back once; the
        // anonymous class captures target, which is why unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
        target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        view7f090321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok(p0);
            }
        });
        target.mTvToTitle = Utils.findRequiredViewAsType(source, R.id.tv_to_title, "field 'mTvToTitle'", TextView.class);
        target.mTvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'mTvTo'", TextView.class);
        target.mClayoutTo = Utils.findRequiredViewAsType(source, R.id.clayout_to, "field 'mClayoutTo'", ConstraintLayout.class);
        target.mTvJobnameTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobname_title, "field 'mTvJobnameTitle'", TextView.class);
        target.mTvJobname = Utils.findRequiredViewAsType(source, R.id.tv_jobname, "field 'mTvJobname'", TextView.class);
        target.mClayoutJobname = Utils.findRequiredViewAsType(source, R.id.clayout_jobname, "field 'mClayoutJobname'", ConstraintLayout.class);
        target.mTvWageTitle = Utils.findRequiredViewAsType(source, R.id.tv_wage_title, "field 'mTvWageTitle'", TextView.class);
        target.mTvWage = Utils.findRequiredViewAsType(source, R.id.tv_wage, "field 'mTvWage'", TextView.class);
        target.mClayoutWage = Utils.findRequiredViewAsType(source, R.id.clayout_wage, "field 'mClayoutWage'", ConstraintLayout.class);
        target.mTvTimebeganTitle = Utils.findRequiredViewAsType(source, R.id.tv_timebegan_title, "field 'mTvTimebeganTitle'", TextView.class);
        target.mIvTimebeganMore = Utils.findRequiredViewAsType(source, R.id.iv_timebegan_more, "field 'mIvTimebeganMore'", ImageView.class);
        target.mTvTimebegan = Utils.findRequiredViewAsType(source, R.id.tv_timebegan, "field 'mTvTimebegan'", TextView.class);
        // The whole time-began row, not just its text, is the click target that calls timeBegan;
        // the time-end row below is wired the same way to timeEnd.
        view = Utils.findRequiredView(source, R.id.clayout_timebegan, "field 'mClayoutTimebegan' and method 'timeBegan'");
        target.mClayoutTimebegan = Utils.castView(view, R.id.clayout_timebegan, "field 'mClayoutTimebegan'", ConstraintLayout.class);
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.timeBegan(p0);
            }
        });
        target.mTvTimeendTitle = Utils.findRequiredViewAsType(source, R.id.tv_timeend_title, "field 'mTvTimeendTitle'", TextView.class);
        target.mIvTimeendMore = Utils.findRequiredViewAsType(source, R.id.iv_timeend_more, "field 'mIvTimeendMore'", ImageView.class);
        target.mTvTimeend = Utils.findRequiredViewAsType(source, R.id.tv_timeend, "field 'mTvTimeend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clayout_timeend, "field 'mClayoutTimeend' and method 'timeEnd'");
        target.mClayoutTimeend = Utils.castView(view, R.id.clayout_timeend, "field 'mClayoutTimeend'", ConstraintLayout.class);
        view7f0900b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.timeEnd(p0);
            }
        });
        target.mTvJobtimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobtime_title, "field 'mTvJobtimeTitle'", TextView.class);
        target.mTvJobtime = Utils.findRequiredViewAsType(source, R.id.tv_jobtime, "field 'mTvJobtime'", TextView.class);
        target.mClayoutJobtime = Utils.findRequiredViewAsType(source, R.id.clayout_jobtime, "field 'mClayoutJobtime'", ConstraintLayout.class);
        target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mClayoutAddress = Utils.findRequiredViewAsType(source, R.id.clayout_address, "field 'mClayoutAddress'", ConstraintLayout.class);
        target.mTvRemarksTitle = Utils.findRequiredViewAsType(source, R.id.tv_remarks_title, "field 'mTvRemarksTitle'", TextView.class);
        // Remarks input with its max and length labels; this binding only looks them up and
        // attaches no listener to the input.
        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
        target.mTvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'mTvMax'", TextView.class);
        target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
        target.mClayoutRemarks = Utils.findRequiredViewAsType(source, R.id.clayout_remarks, "field 'mClayoutRemarks'", ConstraintLayout.class);
    }

    /**
     * Reads target into a local and clears the field before nulling the views, so a second call
     * hits the null check and throws instead of running twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        InviteNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the detached view tree be released while the fragment object
        // lives on; any later use of these fields in the fragment sees null.
        target.mViewBar = null;
        target.mTvTitle = null;
        target.mIvBack = null;
        target.mTvOk = null;
        target.mTvToTitle = null;
        target.mTvTo = null;
        target.mClayoutTo = null;
        target.mTvJobnameTitle = null;
        target.mTvJobname = null;
        target.mClayoutJobname = null;
        target.mTvWageTitle = null;
        target.mTvWage = null;
        target.mClayoutWage = null;
        target.mTvTimebeganTitle = null;
        target.mIvTimebeganMore = null;
        target.mTvTimebegan = null;
        target.mClayoutTimebegan = null;
        target.mTvTimeendTitle = null;
        target.mIvTimeendMore = null;
        target.mTvTimeend = null;
        target.mClayoutTimeend = null;
        target.mTvJobtimeTitle = null;
        target.mTvJobtime = null;
        target.mClayoutJobtime = null;
        target.mTvAddressTitle = null;
        target.mTvAddress = null;
        target.mClayoutAddress = null;
        target.mTvRemarksTitle = null;
        target.mEtRemarks = null;
        target.mTvMax = null;
        target.mTvLength = null;
        target.mClayoutRemarks = null;

        // Removing each listener breaks the view-to-fragment reference held by its anonymous
        // class; the saved view fields are then cleared as well.
        view7f090137.setOnClickListener(null);
        view7f090137 = null;
        view7f090321.setOnClickListener(null);
        view7f090321 = null;
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
        view7f0900b8.setOnClickListener(null);
        view7f0900b8 = null;
    }
}
