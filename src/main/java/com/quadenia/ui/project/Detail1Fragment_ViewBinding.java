/*
 * Binds the views of one layout into fields of Detail1Fragment and later releases them. The
 * constructor takes the fragment and the root view, looks up each child by resource id, and writes
 * it straight into the matching fragment field. unbind() sets the same fields back to null. The
 * two must be called in that order, and unbind() may run only once per binding.
 */
package com.quadenia.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadenia.R;

public class Detail1Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind(); once it is null, the binding counts
   * as cleared.
   */
  private Detail1Fragment target;

  /**
   * Must run on the UI thread, as the annotation marks. Every lookup below searches under source,
   * so source must be the inflated root that holds all these ids.
   */
  @UiThread
  public Detail1Fragment_ViewBinding(Detail1Fragment target, View source) {
    this.target = target;

    // ButterKnife finds the view by id, casts it to the given class, and throws if it is missing.
    // The quoted field name goes into that error message.
    target.mRvBonus = Utils.findRequiredViewAsType(source, R.id.rv_bonus, "field 'mRvBonus'", RecyclerView.class);
    target.mTvJobnameTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobname_title, "field 'mTvJobnameTitle'", TextView.class);
    target.mTvJobname = Utils.findRequiredViewAsType(source, R.id.tv_jobname, "field 'mTvJobname'", TextView.class);
    // Dividers are looked up without a type argument, so these fields only need to accept a plain
    // View.
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    target.mTvWageTitle = Utils.findRequiredViewAsType(source, R.id.tv_wage_title, "field 'mTvWageTitle'", TextView.class);
    target.mTvWage = Utils.findRequiredViewAsType(source, R.id.tv_wage, "field 'mTvWage'", TextView.class);
    target.mViewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'mViewDivider2'");
    target.mTvPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_title, "field 'mTvPaymentTitle'", TextView.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    // Container layouts are bound alongside their children, so the fragment can reach a whole
    // section as well as its single text views.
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
  }

  /**
   * Because of CallSuper, a subclass that overrides this method must still call it, or the fields
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fragment's fields can
    // still be nulled below.
    Detail1Fragment target = this.target;
    // A second call finds null here and fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the fragment's references to these views, so it does not hold
    // them after unbinding. This list must match the constructor's list one for one.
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
  }
}
