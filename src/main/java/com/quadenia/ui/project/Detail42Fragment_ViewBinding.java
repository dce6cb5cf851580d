/*
 * Binds the fragment's list and swipe-layout fields to the views rv_data and srl_data in the given
 * source view, failing if either is absent or of another type; unbind nulls both fields.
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

public class Detail42Fragment_ViewBinding implements Unbinder {
  private Detail42Fragment target;

  @UiThread
  public Detail42Fragment_ViewBinding(Detail42Fragment target, View source) {
    this.target = target;

    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mSrlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'mSrlData'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail42Fragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mSrlData = null;
  }
}
