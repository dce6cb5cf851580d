/*
 * Binds ResumeInviteFragment's list and refresh views by id from the root view and releases them
 * on unbind.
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

public class ResumeInviteFragment_ViewBinding implements Unbinder {
  private ResumeInviteFragment target;

  @UiThread
  public ResumeInviteFragment_ViewBinding(ResumeInviteFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or wrong type fails, naming the quoted field.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mSrlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'mSrlData'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeInviteFragment target = this.target;
    // Calling unbind twice throws because target is nulled by the first call; the fragment's view
    // fields are cleared after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mSrlData = null;
  }
}
