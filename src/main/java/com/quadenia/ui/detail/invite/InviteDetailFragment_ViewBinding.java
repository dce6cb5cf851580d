/*
 * Connects InviteDetailFragment to its inflated layout. The constructor looks up every view by id
 * and assigns it to the matching fragment field, failing if any is missing. It also attaches the
 * debounced click listener that calls back() on the back arrow. unbind() reverses this: it nulls
 * every field, detaches the listener and marks the binding as cleared, so a second call throws.
 */
package com.quadenia.ui.detail.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

@SuppressWarnings("UnusedAssignment")
public class InviteDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while the binding is live; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private InviteDetailFragment target;

    @UiThread
    public InviteDetailFragment_ViewBinding(InviteDetailFragment target, View source) {
        this.target = target;

        // The required-view lookups throw when the id is absent from the layout, using the quoted
        // text to name the field in the error.
        target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // One lookup serves both the mIvBack field and the click handler, so the error text names
        // both.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // Kept so unbind can detach the listener later, after the target's field has already been
        // nulled.
        ivBackView = view;
        // The debouncing listener collapses rapid repeated taps, so back() is not called twice for
        // one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back(clickedView);
            }
        });

        target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mIvBadge'", ImageView.class);
        target.mTvToTitle = Utils.findRequiredViewAsType(source, R.id.tv_to_title, "field 'mTvToTitle'", TextView.class);
        target.mTvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'mTvTo'", TextView.class);
        target.mTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'mTvTimeTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        target.mTvJobnameTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobname_title, "field 'mTvJobnameTitle'", TextView.class);
        target.mTvJobname = Utils.findRequiredViewAsType(source, R.id.tv_jobname, "field 'mTvJobname'", TextView.class);
        target.mTvWageTitle = Utils.findRequiredViewAsType(source, R.id.tv_wage_title, "field 'mTvWageTitle'", TextView.class);
        target.mTvWage = Utils.findRequiredViewAsType(source, R.id.tv_wage, "field 'mTvWage'", TextView.class);
        target.mTvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'mTvDateTitle'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvJobtimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobtime_title, "field 'mTvJobtimeTitle'", TextView.class);
        target.mTvJobtime = Utils.findRequiredViewAsType(source, R.id.tv_jobtime, "field 'mTvJobtime'", TextView.class);
        target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvRemarksTitle = Utils.findRequiredViewAsType(source, R.id.tv_remarks_title, "field 'mTvRemarksTitle'", TextView.class);
        target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Works on a local copy so the field can be cleared first and the rest of the method still
        // reaches the fragment.
        InviteDetailFragment target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every view field keeps the fragment from holding views past their lifetime;
        // these nulls are why the fragment's fill step checks each view.
        target.mViewBar = null;
        target.mTvTitle = null;
        target.mIvBack = null;
        target.mIvBadge = null;
        target.mTvToTitle = null;
        target.mTvTo = null;
        target.mTvTimeTitle = null;
        target.mTvTime = null;
        target.mViewDivider = null;
        target.mTvJobnameTitle = null;
        target.mTvJobname = null;
        target.mTvWageTitle = null;
        target.mTvWage = null;
        target.mTvDateTitle = null;
        target.mTvDate = null;
        target.mTvJobtimeTitle = null;
        target.mTvJobtime = null;
        target.mTvAddressTitle = null;
        target.mTvAddress = null;
        target.mTvRemarksTitle = null;
        target.mTvRemarks = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }

    /**
     * Declared after the methods, but Java fields are visible throughout the class, so the
     * constructor can assign it.
     */
    private View ivBackView;
}
