/*
 * Binds the AttendanceWhoFragment layout: it looks up twelve views by id onto the fragment's
 * fields and attaches debouncing click listeners that call ok, cancel and all on the fragment. The
 * three clickable views are also kept here so unbind() can detach their listeners after clearing
 * the fragment's fields, and unbind() may run only once.
 */
package com.quadenia.ui.detail.attendance;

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

public class AttendanceWhoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings were already released.
   */
  private AttendanceWhoFragment target;

  private View okClickView;

  private View cancelClickView;

  private View allClickView;

  @UiThread
  public AttendanceWhoFragment_ViewBinding(final AttendanceWhoFragment target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description if its id is missing, so the
    // layout must contain every id bound here.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'cancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    target.mIvNoinfo = Utils.findRequiredViewAsType(source, R.id.iv_noinfo, "field 'mIvNoinfo'", ImageView.class);
    target.mTvNoinfo = Utils.findRequiredViewAsType(source, R.id.tv_noinfo, "field 'mTvNoinfo'", TextView.class);
    target.mClayoutNodata = Utils.findRequiredViewAsType(source, R.id.clayout_nodata, "field 'mClayoutNodata'", ConstraintLayout.class);
    target.mIvAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'mIvAll'", ImageView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    // The whole 'all' row, not only its icon or label, is the click target for toggling
    // select-all.
    view = Utils.findRequiredView(source, R.id.clayout_all, "field 'mClayoutAll' and method 'all'");
    target.mClayoutAll = Utils.castView(view, R.id.clayout_all, "field 'mClayoutAll'", ConstraintLayout.class);
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all(p0);
      }
    });
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceWhoFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mTvTitle = null;
    target.mTvOk = null;
    target.mTvCancel = null;
    target.mIvNoinfo = null;
    target.mTvNoinfo = null;
    // The fragment's network callback tests this field before touching views, so clearing it keeps
    // a late response from updating released views.
    target.mClayoutNodata = null;
    target.mIvAll = null;
    target.mTvAll = null;
    target.mClayoutAll = null;
    target.mRvData = null;
    target.mLlData = null;

    // Listeners go last; each captured the target, so removing them stops clicks from reaching a
    // fragment whose view fields are already cleared.
    okClickView.setOnClickListener(null);
    okClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    allClickView.setOnClickListener(null);
    allClickView = null;
  }
}
