/*
 * Connects ProjectContentFragment's annotated fields to the views under a given root, wires its
 * back button, and undoes all of it on unbind. The constructor looks up each id in source, checks
 * the view's class and assigns the matching target field. The back ImageView also gets a
 * debouncing click listener that forwards to target.back. unbind may run only once; afterwards
 * every bound field on the fragment is null and the back button has no listener.
 */
package com.quadenia.ui.detail.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class ProjectContentFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared, which makes a second unbind
   * throw.
   */
  private ProjectContentFragment target;

  /**
   * Kept apart from target.mIvBack so unbind can still remove the listener after the fragment's
   * field has been nulled.
   */
  private View mIvBackView;

  /**
   * Each findRequired call throws if the id is absent from source or the view has the wrong class;
   * the quoted text names the field in that error.
   */
  @UiThread
  public ProjectContentFragment_ViewBinding(final ProjectContentFragment target, View source) {
    this.target = target;

    View view;
    target.mRvBonus = Utils.findRequiredViewAsType(source, R.id.rv_bonus, "field 'mRvBonus'", RecyclerView.class);
    target.mTvJobnameTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobname_title, "field 'mTvJobnameTitle'", TextView.class);
    target.mTvJobname = Utils.findRequiredViewAsType(source, R.id.tv_jobname, "field 'mTvJobname'", TextView.class);
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    target.mTvWageTitle = Utils.findRequiredViewAsType(source, R.id.tv_wage_title, "field 'mTvWageTitle'", TextView.class);
    target.mTvWage = Utils.findRequiredViewAsType(source, R.id.tv_wage, "field 'mTvWage'", TextView.class);
    target.mViewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'mViewDivider2'");
    target.mTvPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_title, "field 'mTvPaymentTitle'", TextView.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    target.mClayout1 = Utils.findRequiredViewAsType(source, R.id.clayout_1, "field 'mClayout1'", ConstraintLayout.class);
    target.mTvJobtypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobtype_title, "field 'mTvJobtypeTitle'", TextView.class);
    target.mTvJobtype = Utils.findRequiredViewAsType(source, R.id.tv_jobtype, "field 'mTvJobtype'", TextView.class);
    target.mTvTimebeganTitle = Utils.findRequiredViewAsType(source, R.id.tv_timebegan_title, "field 'mTvTimebeganTitle'", TextView.class);
    target.mTvTimebegan = Utils.findRequiredViewAsType(source, R.id.tv_timebegan, "field 'mTvTimebegan'", TextView.class);
    target.mTvTimeendTitle = Utils.findRequiredViewAsType(source, R.id.tv_timeend_title, "field 'mTvTimeendTitle'", TextView.class);
    target.mTvTimeend = Utils.findRequiredViewAsType(source, R.id.tv_timeend, "field 'mTvTimeend'", TextView.class);
    target.mClayoutDate = Utils.findRequiredViewAsType(source, R.id.clayout_date, "field 'mClayoutDate'", ConstraintLayout.class);
    target.mViewDivider3 = Utils.findRequiredView(source, R.id.view_divider_3, "field 'mViewDivider3'");
    target.mTvJobtimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobtime_title, "field 'mTvJobtimeTitle'", TextView.class);
    target.mTvJobtime = Utils.findRequiredViewAsType(source, R.id.tv_jobtime, "field 'mTvJobtime'", TextView.class);
    target.mViewDivider4 = Utils.findRequiredView(source, R.id.view_divider_4, "field 'mViewDivider4'");
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mClayout2 = Utils.findRequiredViewAsType(source, R.id.clayout_2, "field 'mClayout2'", ConstraintLayout.class);
    target.mTvBonusTitle = Utils.findRequiredViewAsType(source, R.id.tv_bonus_title, "field 'mTvBonusTitle'", TextView.class);
    target.mClayout3 = Utils.findRequiredViewAsType(source, R.id.clayout_3, "field 'mClayout3'", ConstraintLayout.class);
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mClayout4 = Utils.findRequiredViewAsType(source, R.id.clayout_4, "field 'mClayout4'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Fetched as a plain View first because the same view backs both the mIvBack field and the
    // back method, as the description string says.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the click to the
    // fragment's back method, which pops it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
    target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectContentFragment target = this.target;
    // Clearing target before the fields makes any later call fail fast with this exception instead
    // of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views from the unbound layout.
    target.mRvBonus = null;
    target.mTvJobnameTitle = null;
    target.mTvJobname = null;
    target.mViewDivider1 = null;
    target.mTvWageTitle = null;
    target.mTvWage = null;
    target.mViewDivider2 = null;
    target.mTvPaymentTitle = null;
    target.mTvPayment = null;
    target.mClayout1 = null;
    target.mTvJobtypeTitle = null;
    target.mTvJobtype = null;
    target.mTvTimebeganTitle = null;
    target.mTvTimebegan = null;
    target.mTvTimeendTitle = null;
    target.mTvTimeend = null;
    target.mClayoutDate = null;
    target.mViewDivider3 = null;
    target.mTvJobtimeTitle = null;
    target.mTvJobtime = null;
    target.mViewDivider4 = null;
    target.mTvAddressTitle = null;
    target.mTvAddress = null;
    target.mClayout2 = null;
    target.mTvBonusTitle = null;
    target.mClayout3 = null;
    target.mTvContentTitle = null;
    target.mTvContent = null;
    target.mClayout4 = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mClayoutTitle = null;

    // Removing the listener drops the anonymous class's hold on the fragment through its captured
    // target.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
  }
}
