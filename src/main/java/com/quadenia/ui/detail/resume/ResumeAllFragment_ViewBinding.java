/*
 * Binds the two list views of ResumeAllFragment: the constructor fills them from the inflated
 * layout, and unbind clears them and detaches the target.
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

public class ResumeAllFragment_ViewBinding implements Unbinder {
  private ResumeAllFragment target;

  @UiThread
  public ResumeAllFragment_ViewBinding(ResumeAllFragment target, View source) {
    this.target = target;

    // The required-view lookup fails with the quoted field name if the id is missing or has
    // another type.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mSrlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'mSrlData'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeAllFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mSrlData = null;
  }
}
