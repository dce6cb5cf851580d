/*
 * Connects InterviewDetailFragment's annotated fields to views in an inflated layout and later
 * disconnects them. The constructor looks up each required id in the source view and assigns it to
 * the matching fragment field. It also attaches a debounced click listener to the back arrow that
 * calls the fragment's back method. Unbind reverses this by nulling every field and removing the
 * listener, and it may be called only once per binding.
 */
package com.quadenia.ui.detail.interview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class InterviewDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; a null value marks the binding as already cleared.
   */
  private InterviewDetailFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View ivBackView;

  @UiThread
  public InterviewDetailFragment_ViewBinding(final InterviewDetailFragment target, View source) {
    this.target = target;

    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The back arrow is looked up once and serves both as a field and as a click source; the
    // description names both uses so an error for a missing id reports each.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap yields one back call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
    // Each lookup throws if the id is missing or the view has another type, so a layout that drops
    // or retypes one of these views fails here rather than later.
    target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mIvBadge'", ImageView.class);
    target.mTvToTitle = Utils.findRequiredViewAsType(source, R.id.tv_to_title, "field 'mTvToTitle'", TextView.class);
    target.mTvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'mTvTo'", TextView.class);
    target.mTvJobnameTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobname_title, "field 'mTvJobnameTitle'", TextView.class);
    target.mTvJobname = Utils.findRequiredViewAsType(source, R.id.tv_jobname, "field 'mTvJobname'", TextView.class);
    target.mTvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'mTvDateTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'mTvTimeTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvRemarksTitle = Utils.findRequiredViewAsType(source, R.id.tv_remarks_title, "field 'mTvRemarksTitle'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewDetailFragment target = this.target;
    // A second unbind fails with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    // Nulling the fields lets the fragment's null checks skip writes once the views are gone.
    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mIvBadge = null;
    target.mTvToTitle = null;
    target.mTvTo = null;
    target.mTvJobnameTitle = null;
    target.mTvJobname = null;
    target.mTvDateTitle = null;
    target.mTvDate = null;
    target.mTvTimeTitle = null;
    target.mTvTime = null;
    target.mTvAddressTitle = null;
    target.mTvAddress = null;
    target.mTvRemarksTitle = null;
    target.mTvRemarks = null;

    // Removing the listener drops the anonymous listener, which holds a reference back to the
    // fragment, from the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
