/*
 * Binds the web fragment's title bar, container and back button to views under a given root. It
 * forwards debounced back clicks to back(), and unbind() clears everything in a single pass. Each
 * lookup is required, so a missing id fails construction with the quoted field name.
 */
package com.quadenia.ui.detail.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class H5Fragment_ViewBinding implements Unbinder {
  /**
   * The target is cleared on unbind, and a null value means the bindings are gone.
   */
  private H5Fragment target;

  /**
   * The back view is retained only so that its listener can be removed later.
   */
  private View mIvBackView;

  @UiThread
  public H5Fragment_ViewBinding(final H5Fragment target, View source) {
    this.target = target;

    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    // The lookup is shared by the ImageView field cast and by the click wiring.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debounced listener ignores rapid repeat taps, so pop() is not requested several times in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mClayoutTitlebar = Utils.findRequiredViewAsType(source, R.id.clayout_titlebar, "field 'mClayoutTitlebar'", ConstraintLayout.class);
    target.mLlH5 = Utils.findRequiredViewAsType(source, R.id.ll_h5, "field 'mLlH5'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Fragment target = this.target;
    // A second unbind() call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mIvBack = null;
    target.mClayoutTitlebar = null;
    target.mLlH5 = null;
    target.mTvTitle = null;

    // Detaching the listener drops the view's reference to the fragment held by the anonymous
    // listener.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
  }
}
