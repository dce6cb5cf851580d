/*
 * Wires the detail fragment's layout views into the fields of an InfoDetailFragment and routes
 * clicks on three of those views to the fragment's back, jobContentMore and requirementMore
 * methods. The constructor must run on the UI thread with the inflated layout root as source. It
 * resolves every view by resource id and stores it on the target, attaching debounced click
 * listeners where a method is bound. unbind reverses this: it nulls every target field and
 * detaches the listeners, and it may be called only once per binding.
 */
package com.quadenia.ui.detail.info;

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

import com.amap.api.maps.TextureMapView;
import com.quadenia.R;

public class InfoDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, and that null is how a second unbind
   * call is detected.
   */
  private InfoDetailFragment target;

  /**
   * The clickable views are also kept here, apart from the target's fields, so unbind can still
   * detach their listeners after it has nulled the target.
   */
  private View mIvBackView;

  private View mTvJobcontentMoreView;

  private View mTvRequirementMoreView;

  @UiThread
  public InfoDetailFragment_ViewBinding(final InfoDetailFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from source, so a layout lacking any of these
    // views fails here at bind time rather than later with a null field.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The description names both the field and the method so a lookup failure reports every
    // binding that depends on this view; the plain View is kept for the listener and the typed
    // cast goes to the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    // castView checks the found view against ImageView and fails with the field name if the layout
    // declares another type.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // A debouncing listener swallows a second click that arrives before the first has been
    // handled, so a double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvJobname = Utils.findRequiredViewAsType(source, R.id.tv_jobname, "field 'mTvJobname'", TextView.class);
    target.mIvDivider1 = Utils.findRequiredViewAsType(source, R.id.iv_divider_1, "field 'mIvDivider1'", ImageView.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    target.mIvDivider2 = Utils.findRequiredViewAsType(source, R.id.iv_divider_2, "field 'mIvDivider2'", ImageView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mTvWage = Utils.findRequiredViewAsType(source, R.id.tv_wage, "field 'mTvWage'", TextView.class);
    // The map view is looked up like any other view; its lifecycle calls are left to the fragment.
    target.mTmapview = Utils.findRequiredViewAsType(source, R.id.tmapview, "field 'mTmapview'", TextureMapView.class);
    target.mIvHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'mIvHint'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvBonusTitle = Utils.findRequiredViewAsType(source, R.id.tv_bonus_title, "field 'mTvBonusTitle'", TextView.class);
    target.mTvDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'mTvDescTitle'", TextView.class);
    target.mTvJobtypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobtype_title, "field 'mTvJobtypeTitle'", TextView.class);
    target.mTvJobtype = Utils.findRequiredViewAsType(source, R.id.tv_jobtype, "field 'mTvJobtype'", TextView.class);
    target.mTvJobdateTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobdate_title, "field 'mTvJobdateTitle'", TextView.class);
    target.mTvJobdate = Utils.findRequiredViewAsType(source, R.id.tv_jobdate, "field 'mTvJobdate'", TextView.class);
    target.mTvJobtimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobtime_title, "field 'mTvJobtimeTitle'", TextView.class);
    target.mTvJobtime = Utils.findRequiredViewAsType(source, R.id.tv_jobtime, "field 'mTvJobtime'", TextView.class);
    target.mTvJobcontentTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobcontent_title, "field 'mTvJobcontentTitle'", TextView.class);
    target.mTvJobcontent = Utils.findRequiredViewAsType(source, R.id.tv_jobcontent, "field 'mTvJobcontent'", TextView.class);
    // Same pattern as the back button: one lookup feeds both the typed field and the
    // jobContentMore click handler.
    view = Utils.findRequiredView(source, R.id.tv_jobcontent_more, "field 'mTvJobcontentMore' and method 'jobContentMore'");
    target.mTvJobcontentMore = Utils.castView(view, R.id.tv_jobcontent_more, "field 'mTvJobcontentMore'", TextView.class);
    mTvJobcontentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobContentMore(p0);
      }
    });
    target.mTvRequirementTitle = Utils.findRequiredViewAsType(source, R.id.tv_requirement_title, "field 'mTvRequirementTitle'", TextView.class);
    target.mTvRequirement = Utils.findRequiredViewAsType(source, R.id.tv_requirement, "field 'mTvRequirement'", TextView.class);
    // Same pattern again for the requirement "more" view, routed to requirementMore.
    view = Utils.findRequiredView(source, R.id.tv_requirement_more, "field 'mTvRequirementMore' and method 'requirementMore'");
    target.mTvRequirementMore = Utils.castView(view, R.id.tv_requirement_more, "field 'mTvRequirementMore'", TextView.class);
    mTvRequirementMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requirementMore(p0);
      }
    });
    target.mRvBonus = Utils.findRequiredViewAsType(source, R.id.rv_bonus, "field 'mRvBonus'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the field can be cleared before the fragment's views are
    // released.
    InfoDetailFragment target = this.target;
    // A second unbind finds the target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means later calls see the binding as released even if a step below
    // fails.
    this.target = null;

    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mClayoutTitle = null;
    target.mTvName = null;
    target.mTvJobname = null;
    target.mIvDivider1 = null;
    target.mTvPayment = null;
    target.mIvDivider2 = null;
    target.mTvDistrict = null;
    target.mTvWage = null;
    target.mTmapview = null;
    target.mIvHint = null;
    target.mTvHint = null;
    target.mTvBonusTitle = null;
    target.mTvDescTitle = null;
    target.mTvJobtypeTitle = null;
    target.mTvJobtype = null;
    target.mTvJobdateTitle = null;
    target.mTvJobdate = null;
    target.mTvJobtimeTitle = null;
    target.mTvJobtime = null;
    target.mTvJobcontentTitle = null;
    target.mTvJobcontent = null;
    target.mTvJobcontentMore = null;
    target.mTvRequirementTitle = null;
    target.mTvRequirement = null;
    target.mTvRequirementMore = null;
    target.mRvBonus = null;

    // Removing each listener drops the anonymous class that refers to the target, so the views no
    // longer keep the fragment alive after unbind.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvJobcontentMoreView.setOnClickListener(null);
    mTvJobcontentMoreView = null;
    mTvRequirementMoreView.setOnClickListener(null);
    mTvRequirementMoreView = null;
  }
}
