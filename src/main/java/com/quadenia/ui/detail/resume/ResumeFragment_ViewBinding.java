/*
 * Binds the header views, the tab strip and the pager of ResumeFragment from a source view, and
 * sends clicks on the back view to back. unbind nulls every bound field and detaches that click
 * listener. It may run only once, after the constructor.
 */
package com.quadenia.ui.detail.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quadenia.R;

public class ResumeFragment_ViewBinding implements Unbinder {
  private ResumeFragment target;

  /**
   * Keeps the back view so that unbind can detach its listener.
   */
  private View view7f090137;

  /**
   * Runs on the UI thread; if any id is missing from source, its lookup throws
   * IllegalStateException.
   */
  @UiThread
  public ResumeFragment_ViewBinding(final ResumeFragment target, View source) {
    this.target = target;

    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
    // These typed lookups throw if the view found is not a SlidingTabLayout or a ViewPager.
    target.mTlayoutResume = Utils.findRequiredViewAsType(source, R.id.tlayout_resume, "field 'mTlayoutResume'", SlidingTabLayout.class);
    target.mVpResume = Utils.findRequiredViewAsType(source, R.id.vp_resume, "field 'mVpResume'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeFragment target = this.target;
    // Guards against a second call to unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mClayoutTitle = null;
    target.mTlayoutResume = null;
    target.mVpResume = null;

    view7f090137.setOnClickListener(null);
    view7f090137 = null;
  }
}
