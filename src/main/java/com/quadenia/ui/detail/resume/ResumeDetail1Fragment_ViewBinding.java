/*
 * Binds the views of the ResumeDetail1Fragment layout into the fragment's fields and wires click
 * handling for it. The constructor looks up each view by id in the given root and assigns it to
 * the matching field. It gives four of those views (back, call, interview, invite) debounced click
 * listeners that forward to the fragment's methods of the same name, and keeps those four views in
 * its own fields. unbind() reverses all of this: it nulls every field it set, detaches the four
 * listeners, and may run only once per instance.
 */
package com.quadenia.ui.detail.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class ResumeDetail1Fragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; non-null from construction until unbind(), which uses null here as its
   * "already cleared" marker.
   */
  private ResumeDetail1Fragment target;

  /**
   * Kept only so unbind() can detach the listener set in the constructor; the same holds for the
   * three view fields below.
   */
  private View ivBackView;

  private View llCallView;

  private View llInterviewView;

  private View tvInviteView;

  /**
   * Every id looked up here must exist in source's hierarchy; Butter Knife's findRequired* helpers
   * throw IllegalStateException naming the field when a view is missing, and castView throws if
   * the view is not of the expected class.
   */
  @UiThread
  public ResumeDetail1Fragment_ViewBinding(final ResumeDetail1Fragment target, View source) {
    this.target = target;

    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The view is found once and then cast, so the instance stored in the fragment field is the
    // same one that gets the click listener and that unbind() later clears.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until a runnable
    // posted to the main thread re-enables them, so a fast double tap triggers back() only once.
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
    target.mIvCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'mIvCall'", ImageView.class);
    target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvCall'", TextView.class);
    // The clickable target is the ll_call container, not iv_call or tv_call bound just above, so
    // taps anywhere in the row reach target.call().
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'mLlCall' and method 'call'");
    target.mLlCall = Utils.castView(view, R.id.ll_call, "field 'mLlCall'", LinearLayout.class);
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call(p0);
      }
    });
    target.mIvInterview = Utils.findRequiredViewAsType(source, R.id.iv_interview, "field 'mIvInterview'", ImageView.class);
    target.mTvInterview = Utils.findRequiredViewAsType(source, R.id.tv_interview, "field 'mTvInterview'", TextView.class);
    // As with the call row, the whole ll_interview container receives the click and forwards it to
    // target.interview().
    view = Utils.findRequiredView(source, R.id.ll_interview, "field 'mLlInterview' and method 'interview'");
    target.mLlInterview = Utils.castView(view, R.id.ll_interview, "field 'mLlInterview'", LinearLayout.class);
    llInterviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interview(p0);
      }
    });
    // Here the clickable view is a TextView itself, so the same instance serves as both the
    // mTvInvite field and the invite() trigger.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite' and method 'invite'");
    target.mTvInvite = Utils.castView(view, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite(p0);
      }
    });
    // These icons are bound without listeners; they only appear in the field assignments and the
    // null-outs in unbind().
    target.mIvCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'mIvCity'", ImageView.class);
    target.mIvCareer = Utils.findRequiredViewAsType(source, R.id.iv_career, "field 'mIvCareer'", ImageView.class);
    target.mIvAge = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'mIvAge'", ImageView.class);
    target.mIvHeight = Utils.findRequiredViewAsType(source, R.id.iv_height, "field 'mIvHeight'", ImageView.class);
  }

  /**
   * Must be called from the main thread at most once per binding; a second call finds target
   * already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ResumeDetail1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other step, so even if a later step fails, another call
    // still reports the bindings as cleared instead of running again.
    this.target = null;

    // Nulling the fragment's view fields releases the old view hierarchy, and any later use of
    // these fields without a null check fails fast.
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
    target.mIvCall = null;
    target.mTvCall = null;
    target.mLlCall = null;
    target.mIvInterview = null;
    target.mTvInterview = null;
    target.mLlInterview = null;
    target.mTvInvite = null;
    target.mIvCity = null;
    target.mIvCareer = null;
    target.mIvAge = null;
    target.mIvHeight = null;

    // Removing the listeners matters because each anonymous listener captures target; without this
    // the views would keep the fragment reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    llInterviewView.setOnClickListener(null);
    llInterviewView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
  }
}
