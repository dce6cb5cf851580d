/*
 * Connects MessageInviteFragment's annotated fields and click methods to the views inside a given
 * root view, then disconnects them. The constructor looks up each id in source, casts it to the
 * field's declared type and stores it on the target. It attaches click listeners that call back()
 * and defaultAgree(). The target and both clickable views are kept in fields so unbind can null
 * every view field and detach both listeners. Each binding can be unbound once; a second call
 * throws.
 */
package com.quadenia.ui.detail.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class MessageInviteFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as the mark that the bindings
   * are already cleared.
   */
  private MessageInviteFragment target;

  /**
   * The back icon, kept only so unbind can remove the listener attached to it.
   */
  private View view2131296567;

  /**
   * The pending panel's agree button, kept only so unbind can remove its listener.
   */
  private View view2131296958;

  @UiThread
  public MessageInviteFragment_ViewBinding(final MessageInviteFragment target, View source) {
    this.target = target;

    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // iv_back is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296567 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap calls back() once
    // rather than popping twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
    target.mTvDefaultTime = Utils.findRequiredViewAsType(source, R.id.tv_default_time, "field 'mTvDefaultTime'", TextView.class);
    target.mLlDefaultTime = Utils.findRequiredViewAsType(source, R.id.ll_default_time, "field 'mLlDefaultTime'", LinearLayout.class);
    target.mIvDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'mIvDefaultIcon'", ImageView.class);
    target.mTvDefaultContent = Utils.findRequiredViewAsType(source, R.id.tv_default_content, "field 'mTvDefaultContent'", TextView.class);
    target.mViewDefaultDivider = Utils.findRequiredView(source, R.id.view_default_divider, "field 'mViewDefaultDivider'");
    // Same pattern as iv_back: the agree view is found once, cast, stored for unbind and given a
    // debounced listener that calls defaultAgree().
    view = Utils.findRequiredView(source, R.id.tv_default_agree, "field 'mTvDefaultAgree' and method 'defaultAgree'");
    target.mTvDefaultAgree = Utils.castView(view, R.id.tv_default_agree, "field 'mTvDefaultAgree'", TextView.class);
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.defaultAgree(p0);
      }
    });
    // The refuse button is bound only as a field; no listener is attached to it here.
    target.mTvDefaultRefuse = Utils.findRequiredViewAsType(source, R.id.tv_default_refuse, "field 'mTvDefaultRefuse'", TextView.class);
    target.mClayoutDefault = Utils.findRequiredViewAsType(source, R.id.clayout_default, "field 'mClayoutDefault'", ConstraintLayout.class);
    target.mTvAgreedTime = Utils.findRequiredViewAsType(source, R.id.tv_agreed_time, "field 'mTvAgreedTime'", TextView.class);
    target.mLlAgreedTime = Utils.findRequiredViewAsType(source, R.id.ll_agreed_time, "field 'mLlAgreedTime'", LinearLayout.class);
    target.mIvAgreedIcon = Utils.findRequiredViewAsType(source, R.id.iv_agreed_icon, "field 'mIvAgreedIcon'", ImageView.class);
    target.mTvAgreedContent = Utils.findRequiredViewAsType(source, R.id.tv_agreed_content, "field 'mTvAgreedContent'", TextView.class);
    target.mViewAgreedDivider = Utils.findRequiredView(source, R.id.view_agreed_divider, "field 'mViewAgreedDivider'");
    target.mTvAgreedAgreed = Utils.findRequiredViewAsType(source, R.id.tv_agreed_agreed, "field 'mTvAgreedAgreed'", TextView.class);
    target.mClayoutAgreed = Utils.findRequiredViewAsType(source, R.id.clayout_agreed, "field 'mClayoutAgreed'", ConstraintLayout.class);
    target.mTvRefusedTime = Utils.findRequiredViewAsType(source, R.id.tv_refused_time, "field 'mTvRefusedTime'", TextView.class);
    target.mLlRefusedTime = Utils.findRequiredViewAsType(source, R.id.ll_refused_time, "field 'mLlRefusedTime'", LinearLayout.class);
    target.mIvRefusedIcon = Utils.findRequiredViewAsType(source, R.id.iv_refused_icon, "field 'mIvRefusedIcon'", ImageView.class);
    target.mTvRefusedContent = Utils.findRequiredViewAsType(source, R.id.tv_refused_content, "field 'mTvRefusedContent'", TextView.class);
    target.mViewRefusedDivider = Utils.findRequiredView(source, R.id.view_refused_divider, "field 'mViewRefusedDivider'");
    target.mTvRefusedRefused = Utils.findRequiredViewAsType(source, R.id.tv_refused_refused, "field 'mTvRefusedRefused'", TextView.class);
    target.mClayoutRefused = Utils.findRequiredViewAsType(source, R.id.clayout_refused, "field 'mClayoutRefused'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInviteFragment target = this.target;
    // Checking and nulling the target first makes a repeated unbind throw before it reaches the
    // listener fields, which are already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment instance from holding views of a layout that is no
    // longer shown.
    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mClayoutTitle = null;
    target.mTvDefaultTime = null;
    target.mLlDefaultTime = null;
    target.mIvDefaultIcon = null;
    target.mTvDefaultContent = null;
    target.mViewDefaultDivider = null;
    target.mTvDefaultAgree = null;
    target.mTvDefaultRefuse = null;
    target.mClayoutDefault = null;
    target.mTvAgreedTime = null;
    target.mLlAgreedTime = null;
    target.mIvAgreedIcon = null;
    target.mTvAgreedContent = null;
    target.mViewAgreedDivider = null;
    target.mTvAgreedAgreed = null;
    target.mClayoutAgreed = null;
    target.mTvRefusedTime = null;
    target.mLlRefusedTime = null;
    target.mIvRefusedIcon = null;
    target.mTvRefusedContent = null;
    target.mViewRefusedDivider = null;
    target.mTvRefusedRefused = null;
    target.mClayoutRefused = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // fragment reachable.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
  }
}
