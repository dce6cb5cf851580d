/*
 * Connects the notification detail fragment to its layout. The constructor finds each annotated
 * view in the given root, casts it to the field's type and assigns it, then wires the back image
 * to the fragment's back method. unbind reverses this by nulling every field and removing the
 * click listener, and it may be called only once per binding.
 */
package com.quadenia.ui.detail.notification;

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

public class NotificationDetailFragment_ViewBinding implements Unbinder {
  private NotificationDetailFragment target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View ivBackView;

  @UiThread
  public NotificationDetailFragment_ViewBinding(final NotificationDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout, and the quoted description names the
    // field in that error.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the previous one has been handled on
    // the main thread, so a fast double tap on back pops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mClayoutTitlebar = Utils.findRequiredViewAsType(source, R.id.clayout_titlebar, "field 'mClayoutTitlebar'", ConstraintLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvWho = Utils.findRequiredViewAsType(source, R.id.tv_who, "field 'mTvWho'", TextView.class);
    target.mRvWho = Utils.findRequiredViewAsType(source, R.id.rv_who, "field 'mRvWho'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailFragment target = this.target;
    // A second call throws instead of clearing again. The target reference is dropped first, so
    // any later call sees the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's views are null, which is why its HTTP callbacks test
    // each view before using it.
    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mClayoutTitlebar = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvWho = null;
    target.mRvWho = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
