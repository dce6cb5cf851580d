/*
 * Binds the list and the SwipeRefreshLayout of ResumeHiredFragment from a source view, throwing
 * IllegalStateException if either id is missing or has the wrong type. unbind nulls both fields
 * and fails if it is called a second time.
 */
package com.quadenia.ui.detail.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadenia.R;

public class ResumeHiredFragment_ViewBinding implements Unbinder {
  private ResumeHiredFragment target;

  @UiThread
  public ResumeHiredFragment_ViewBinding(ResumeHiredFragment target, View source) {
    this.target = target;

    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mSrlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'mSrlData'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeHiredFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mSrlData = null;
  }
}
