/*
 * Connects a ManagerMemberFragment to the views in its inflated layout. The constructor looks up
 * each required view by resource id and assigns it to the fragment's field. It also attaches click
 * handlers to the back and operation icons that forward to the fragment's back and operation
 * methods. unbind reverses this by clearing every field and detaching both listeners. It works
 * once per binding: the nulled target is what rejects a second call.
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

public class ManagerMemberFragment_ViewBinding implements Unbinder {
  private ManagerMemberFragment target;

  /**
   * Holds the same view as the fragment's mIvBack so unbind can detach its click listener after
   * the fragment field has been cleared.
   */
  private View view2131296567;

  /**
   * Holds the same view as mIvOperation for the same reason: unbind needs it to remove the
   * operation click listener.
   */
  private View view2131296625;

  @UiThread
  public ManagerMemberFragment_ViewBinding(final ManagerMemberFragment target, View source) {
    this.target = target;

    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the click binding, and the description names both so a
    // missing view reports which member required it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296567 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap forwards
    // only one call to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_operation, "field 'mIvOperation' and method 'operation'");
    target.mIvOperation = Utils.castView(view, R.id.iv_operation, "field 'mIvOperation'", ImageView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operation(p0);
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
    ManagerMemberFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields on a
    // fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mIvOperation = null;
    target.mClayoutTitle = null;
    target.mIvNodata = null;
    target.mTvNodata = null;
    target.mClayoutNodata = null;
    target.mRvData = null;
    target.mSrlData = null;

    // Listeners are removed before the references are dropped so the views stop holding anonymous
    // listeners that capture the fragment.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}
