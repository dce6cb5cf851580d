/*
 * Connects a CityChooseSearchFragment to its inflated layout by storing the result list and the
 * empty-result text in the fragment's fields. Each lookup throws if its id is missing or the view
 * has the wrong type. unbind nulls both fields and throws IllegalStateException if called a second
 * time.
 */
package com.quadenia.ui.detail.citychoose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadenia.R;

public class CityChooseSearchFragment_ViewBinding implements Unbinder {
  private CityChooseSearchFragment target;

  @UiThread
  public CityChooseSearchFragment_ViewBinding(CityChooseSearchFragment target, View source) {
    this.target = target;

    target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvResult'", RecyclerView.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityChooseSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvResult = null;
    target.mTvNoResult = null;
  }
}
