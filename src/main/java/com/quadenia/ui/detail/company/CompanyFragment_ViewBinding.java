/*
 * Connects CompanyFragment to its layout with Butter Knife. It assigns the four view fields and
 * attaches debounced click listeners that call skip and back; unbind clears them again.
 */
package com.quadenia.ui.detail.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.quadenia.R;

public class CompanyFragment_ViewBinding implements Unbinder {
  private CompanyFragment target;

  private View viewSkip;

  private View viewBack;

  @UiThread
  public CompanyFragment_ViewBinding(final CompanyFragment target, View source) {
    this.target = target;

    View view;
    // Skip is both stored in mTvSkip and wired to skip; the extra reference kept in viewSkip lets
    // unbind remove the listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'skip'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip(p0);
      }
    });
    // The tab layout and the pager are bound as fields only; the fragment sets their listeners
    // itself.
    target.mTlayoutCompany = Utils.findRequiredViewAsType(source, R.id.tlayout_company, "field 'mTlayoutCompany'", CommonTabLayout.class);
    target.mVpCompany = Utils.findRequiredViewAsType(source, R.id.vp_company, "field 'mVpCompany'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSkip = null;
    target.mTlayoutCompany = null;
    target.mVpCompany = null;
    target.mIvBack = null;

    // Both clickable views lose their listeners, so neither keeps the fragment reachable.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
