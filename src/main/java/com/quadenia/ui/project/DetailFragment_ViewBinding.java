/*
 * Binds DetailFragment's views and click handlers: the constructor looks up the title, back icon,
 * tab strip, pager and edit icon in the source view, failing if any is missing or has the wrong
 * type. The back and edit icons also get debouncing click listeners that call back and edit.
 * unbind nulls every bound field, detaches both listeners and drops the target; calling it a
 * second time throws IllegalStateException.
 */
package com.quadenia.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quadenia.R;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  private View view2131296567;

  private View view2131296591;

  @UiThread
  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A single lookup serves both the field and the click method, and castView then checks the
    // type for the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
    target.mTlayoutProjectDetail = Utils.findRequiredViewAsType(source, R.id.tlayout_project_detail, "field 'mTlayoutProjectDetail'", SlidingTabLayout.class);
    target.mVpProjectDetail = Utils.findRequiredViewAsType(source, R.id.vp_project_detail, "field 'mVpProjectDetail'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'edit'");
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    // This reference is kept so that unbind can clear the edit icon's listener.
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.edit(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    // A null target means these bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTlayoutProjectDetail = null;
    target.mVpProjectDetail = null;
    target.mIvEdit = null;

    // Both listeners are removed so the icons no longer hold references to the fragment.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
