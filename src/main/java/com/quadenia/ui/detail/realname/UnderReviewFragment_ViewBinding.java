/*
 * Binds tv_ok into UnderReviewFragment.mTvOk and sends its debounced clicks to backOk, keeping the
 * view so unbind can detach the listener. unbind clears both the field and the listener, and
 * throws if it is called a second time.
 */
package com.quadenia.ui.detail.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class UnderReviewFragment_ViewBinding implements Unbinder {
  private UnderReviewFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f090244;

  @UiThread
  public UnderReviewFragment_ViewBinding(final UnderReviewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'backOk'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because backOk takes no parameter.
        target.backOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOk = null;

    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
