/*
 * Connects a ManagerProjectFragment to the views in its inflated layout. The constructor assigns
 * each required view by resource id and forwards back-icon clicks to the fragment's back method.
 * unbind clears those fields and detaches the listener. It works once per binding: the nulled
 * target is what rejects a second call.
 */
package com.quadenia.ui.detail.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class ManagerProjectFragment_ViewBinding implements Unbinder {
  private ManagerProjectFragment target;

  /**
   * Same view as mIvBack, kept so unbind can still remove its click listener after the fragment's
   * field is nulled.
   */
  private View view2131296567;

  @UiThread
  public ManagerProjectFragment_ViewBinding(final ManagerProjectFragment target, View source) {
    this.target = target;

    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A single lookup feeds both the field and the click binding, and the description names both
    // members in case the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296567 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap calls back only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
    target.mIvNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mIvNodata'", ImageView.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
    target.mClayoutNodata = Utils.findRequiredViewAsType(source, R.id.clayout_nodata, "field 'mClayoutNodata'", ConstraintLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mSrlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'mSrlData'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerProjectFragment target = this.target;
    // target is nulled by the first unbind, so a repeat call throws rather than touching an
    // unbound fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mClayoutTitle = null;
    target.mIvNodata = null;
    target.mTvNodata = null;
    target.mClayoutNodata = null;
    target.mRvData = null;
    target.mSrlData = null;

    // The listener is detached before the reference is dropped so the view no longer holds a
    // listener that captures the fragment.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
  }
}
