/*
 * Binds ResumeInterviewFragment's list and refresh views by id from the given root view and clears
 * those fields again on unbind.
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

public class ResumeInterviewFragment_ViewBinding implements Unbinder {
  private ResumeInterviewFragment target;

  @UiThread
  public ResumeInterviewFragment_ViewBinding(ResumeInterviewFragment target, View source) {
    this.target = target;

    // Each lookup needs the view to exist with the given type; the quoted field name goes into the
    // failure message.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mSrlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'mSrlData'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeInterviewFragment target = this.target;
    // A second unbind throws because the first set target to null; the fragment's view fields are
    // then nulled so they no longer hold the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mSrlData = null;
  }
}
