/*
 * Binds Detail6Fragment's views and click handler: the constructor looks up rv_data and srl_data
 * in the source view, failing if either is missing or has the wrong type, and wires ll_new to
 * newNotification through a debouncing listener. unbind clears those fields and the listener, and
 * a second call throws.
 */
package com.quadenia.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class Detail6Fragment_ViewBinding implements Unbinder {
  private Detail6Fragment target;

  /**
   * Holds the ll_new view so unbind can detach its click listener.
   */
  private View view2131296701;

  @UiThread
  public Detail6Fragment_ViewBinding(final Detail6Fragment target, View source) {
    this.target = target;

    View view;
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mSrlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'mSrlData'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'newNotification'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.newNotification(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail6Fragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mSrlData = null;

    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
