/*
 * Connects ResumeSearchFragment's annotated fields to views in a given view tree and wires the
 * cancel and clear taps to back and clear through debounced click listeners. The constructor looks
 * each view up by id and fails fast if one is missing or has the wrong type. unbind reverses this
 * by nulling those fields and detaching the listeners, and it may run only once.
 */
package com.quadenia.ui.detail.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class ResumeSearchFragment_ViewBinding implements Unbinder {
  private ResumeSearchFragment target;

  private View mTvCancelView;

  private View mIvClearView;

  /**
   * Keeps the two clickable views in its own fields so unbind can still remove their listeners
   * after the target's fields are nulled.
   */
  @UiThread
  public ResumeSearchFragment_ViewBinding(final ResumeSearchFragment target, View source) {
    this.target = target;

    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    View view;
    // The cancel view is looked up once, cast to TextView for the field, and given a debounced
    // listener that calls back.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'back'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    mTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
    target.mEtKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'mEtKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clear'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    mIvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clear(clicked);
      }
    });
    target.mClayoutKey = Utils.findRequiredViewAsType(source, R.id.clayout_key, "field 'mClayoutKey'", ConstraintLayout.class);
    target.mClayoutSearch = Utils.findRequiredViewAsType(source, R.id.clayout_search, "field 'mClayoutSearch'", ConstraintLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mSrlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'mSrlData'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeSearchFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mTvCancel = null;
    target.mEtKey = null;
    target.mIvClear = null;
    target.mClayoutKey = null;
    target.mClayoutSearch = null;
    target.mRvData = null;
    target.mSrlData = null;

    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
    mIvClearView.setOnClickListener(null);
    mIvClearView = null;
  }
}
