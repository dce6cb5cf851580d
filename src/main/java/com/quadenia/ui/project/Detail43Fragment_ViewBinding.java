/*
 * Binds Detail43Fragment's RecyclerView and SwipeRefreshLayout fields to views in an inflated
 * layout, and unbind clears them again.
 */
package com.quadenia.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadenia.R;

public class Detail43Fragment_ViewBinding implements Unbinder {
  private Detail43Fragment target;

  @UiThread
  public Detail43Fragment_ViewBinding(Detail43Fragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mSrlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'mSrlData'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail43Fragment target = this.target;
    // A second unbind fails because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mSrlData = null;
  }
}
