/*
 * Wires CityChooseFragment's fields and click handlers to the views of its inflated layout. The
 * constructor looks up each required view by id and type and fails if one is absent or mismatched.
 * It sends debounced clicks on the cancel icon to cancel() and on the clear icon to clear().
 * unbind() nulls every field, detaches both listeners and refuses to run twice.
 */
package com.quadenia.ui.detail.citychoose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class CityChooseFragment_ViewBinding implements Unbinder {
  private CityChooseFragment target;

  private View view2131296573;

  private View view2131296577;

  @UiThread
  public CityChooseFragment_ViewBinding(final CityChooseFragment target, View source) {
    this.target = target;

    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'cancel'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    // Saved so unbind can detach the cancel listener from this view.
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    // The text box and the hint get no click binding here; the fragment adds their listeners
    // itself in initView.
    target.mEtKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'mEtKey'", EditText.class);
    target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clear'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear(p0);
      }
    });
    target.mClayoutSearch = Utils.findRequiredViewAsType(source, R.id.clayout_search, "field 'mClayoutSearch'", ConstraintLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityChooseFragment target = this.target;
    // Setting target to null before clearing makes a repeated unbind throw rather than act on
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mIvCancel = null;
    target.mEtKey = null;
    target.mLlHint = null;
    target.mIvClear = null;
    target.mClayoutSearch = null;
    // Once these fields are null, the fragment's text and focus listeners skip their work through
    // their null checks.
    target.mFlContainer = null;

    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
  }
}
