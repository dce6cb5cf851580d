/*
 * Binds Detail3Fragment's annotated fields to views found in the given source view and routes
 * clicks on the two filter headers to its time and operation methods. The constructor does every
 * lookup and listener setup at once; unbind reverses it, clearing fields and listeners, and can
 * succeed only once.
 */
package com.quadenia.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

/**
 * Keeps the fragment and the two clickable containers so unbind can null the fields and detach the
 * listeners.
 */
public class Detail3Fragment_ViewBinding implements Unbinder {
  private Detail3Fragment target;

  private View view2131296710;

  private View view2131296703;

  /**
   * Each required lookup throws, naming the field, if the id is missing or of the wrong type, so
   * the layout must contain all eight views.
   */
  @UiThread
  public Detail3Fragment_ViewBinding(final Detail3Fragment target, View source) {
    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvTime'", ImageView.class);
    // The same view is stored in mLlTime and given the click listener, hence the plain lookup
    // followed by castView.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'time'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    view2131296710 = view;
    // Debouncing ignores a repeat click until the first has been handled, so a quick double tap
    // opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time(p0);
      }
    });
    target.mTvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'mTvOperation'", TextView.class);
    target.mIvOperation = Utils.findRequiredViewAsType(source, R.id.iv_operation, "field 'mIvOperation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_operation, "field 'mLlOperation' and method 'operation'");
    target.mLlOperation = Utils.castView(view, R.id.ll_operation, "field 'mLlOperation'", LinearLayout.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operation(p0);
      }
    });
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mSrlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'mSrlData'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail3Fragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mIvTime = null;
    target.mLlTime = null;
    target.mTvOperation = null;
    target.mIvOperation = null;
    target.mLlOperation = null;
    target.mRvData = null;
    target.mSrlData = null;

    // Listeners are removed so the views no longer hold the fragment through their click handlers.
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
  }
}
