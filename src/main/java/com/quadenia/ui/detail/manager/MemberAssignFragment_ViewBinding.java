/*
 * Binds MemberAssignFragment's view fields to views in its layout by id, and connects taps on the
 * ok and cancel texts to the fragment's ok and cancel methods. The constructor fills all fields
 * and installs the two listeners. unbind clears the fields and detaches the listeners. Because it
 * nulls target first, a second call throws.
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

public class MemberAssignFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind depends on this.
   */
  private MemberAssignFragment target;

  /**
   * Held here so unbind can remove the listener from the ok text separately from the fragment's
   * mTvOk field.
   */
  private View mOkView;

  private View mCancelView;

  @UiThread
  public MemberAssignFragment_ViewBinding(final MemberAssignFragment target, View source) {
    this.target = target;

    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description names both the field and the method, so a missing tv_ok id reports
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    mOkView = view;
    // Debouncing keeps a fast double tap from calling ok twice, which could start a second
    // transfer request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'cancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    // These views have no click handling. A missing id or a wrong widget type makes the lookup
    // throw.
    target.mIvNoinfo = Utils.findRequiredViewAsType(source, R.id.iv_noinfo, "field 'mIvNoinfo'", ImageView.class);
    target.mTvNoinfo = Utils.findRequiredViewAsType(source, R.id.tv_noinfo, "field 'mTvNoinfo'", TextView.class);
    target.mClayoutNodata = Utils.findRequiredViewAsType(source, R.id.clayout_nodata, "field 'mClayoutNodata'", ConstraintLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAssignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mTvTitle = null;
    target.mTvOk = null;
    target.mTvCancel = null;
    target.mIvNoinfo = null;
    target.mTvNoinfo = null;
    target.mClayoutNodata = null;
    target.mRvData = null;

    // Removing the listeners releases the anonymous classes that hold the fragment.
    mOkView.setOnClickListener(null);
    mOkView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
