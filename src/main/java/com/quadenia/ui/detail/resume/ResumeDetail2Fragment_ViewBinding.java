/*
 * Looks up each view of the resume detail layout inside a source view and stores it in the
 * matching field of a ResumeDetail2Fragment. It also sends clicks on the back view to back and
 * clicks on the call view to call. The constructor does all the lookups and wiring at once, and
 * unbind undoes them; unbind must come after construction and may run only once. The two clicked
 * views are also kept in fields of their own, so unbind can still remove their listeners after the
 * fragment's fields are nulled.
 */
package com.quadenia.ui.detail.resume;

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

public class ResumeDetail2Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value here marks the binding
   * as already released.
   */
  private ResumeDetail2Fragment target;

  /**
   * Holds the back view found under R.id.iv_back so that unbind can remove its click listener.
   */
  private View view7f090137;

  /**
   * Holds the call view found under R.id.tv_call for the same reason.
   */
  private View view7f0902a6;

  /**
   * Must run on the UI thread. Each required lookup throws IllegalStateException naming the field
   * if its id is missing from source, so a layout without one of these ids fails here instead of
   * leaving a null field.
   */
  @UiThread
  public ResumeDetail2Fragment_ViewBinding(final ResumeDetail2Fragment target, View source) {
    this.target = target;

    // Reused for the two views that need both a typed field and a click listener.
    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    // castView checks that the view already found is an ImageView and throws with the field
    // description if it is not.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f090137 = view;
    // The debouncing listener ignores further debounced clicks until its posted re-enable runs on
    // the main thread, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'mTvCareer'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvParttimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_parttime_title, "field 'mTvParttimeTitle'", TextView.class);
    target.mRvParttime = Utils.findRequiredViewAsType(source, R.id.rv_parttime, "field 'mRvParttime'", RecyclerView.class);
    target.mTvParttimeNodata = Utils.findRequiredViewAsType(source, R.id.tv_parttime_nodata, "field 'mTvParttimeNodata'", TextView.class);
    target.mTvHealthTitle = Utils.findRequiredViewAsType(source, R.id.tv_health_title, "field 'mTvHealthTitle'", TextView.class);
    target.mIvHealth = Utils.findRequiredViewAsType(source, R.id.iv_health, "field 'mIvHealth'", ImageView.class);
    target.mTvHealthNodata = Utils.findRequiredViewAsType(source, R.id.tv_health_nodata, "field 'mTvHealthNodata'", TextView.class);
    target.mTvEducationTitle = Utils.findRequiredViewAsType(source, R.id.tv_education_title, "field 'mTvEducationTitle'", TextView.class);
    target.mRvEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'mRvEducation'", RecyclerView.class);
    target.mTvEducationNodata = Utils.findRequiredViewAsType(source, R.id.tv_education_nodata, "field 'mTvEducationNodata'", TextView.class);
    target.mTvAccessmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_accessment_title, "field 'mTvAccessmentTitle'", TextView.class);
    target.mTvAccessment = Utils.findRequiredViewAsType(source, R.id.tv_accessment, "field 'mTvAccessment'", TextView.class);
    target.mTvAccessmentNodata = Utils.findRequiredViewAsType(source, R.id.tv_accessment_nodata, "field 'mTvAccessmentNodata'", TextView.class);
    // Follows the same pattern as the back view: the field is typed as TextView and clicks go to
    // call.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'call'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call(p0);
      }
    });
    target.mIvCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'mIvCity'", ImageView.class);
    target.mIvCareer = Utils.findRequiredViewAsType(source, R.id.iv_career, "field 'mIvCareer'", ImageView.class);
    target.mIvAge = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'mIvAge'", ImageView.class);
    target.mIvHeight = Utils.findRequiredViewAsType(source, R.id.iv_height, "field 'mIvHeight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling this.target lets the rest of the method work on the
    // fragment while the binding already reads as cleared.
    ResumeDetail2Fragment target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mClayoutTitle = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvCity = null;
    target.mTvCareer = null;
    target.mTvAge = null;
    target.mTvHeight = null;
    target.mTvParttimeTitle = null;
    target.mRvParttime = null;
    target.mTvParttimeNodata = null;
    target.mTvHealthTitle = null;
    target.mIvHealth = null;
    target.mTvHealthNodata = null;
    target.mTvEducationTitle = null;
    target.mRvEducation = null;
    target.mTvEducationNodata = null;
    target.mTvAccessmentTitle = null;
    target.mTvAccessment = null;
    target.mTvAccessmentNodata = null;
    target.mTvCall = null;
    target.mIvCity = null;
    target.mIvCareer = null;
    target.mIvAge = null;
    target.mIvHeight = null;

    // Listeners are removed through the stored views rather than through the fragment's fields,
    // which were nulled above.
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
  }
}
