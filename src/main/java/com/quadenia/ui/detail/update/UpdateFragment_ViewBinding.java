/*
 * Binds UpdateFragment's fields to views in the inflated layout by id and wires the ok and cancel
 * views to the fragment's ok and cancel methods. The constructor does all lookups and listener
 * setup in one pass. unbind reverses it by nulling every field and detaching both listeners, which
 * is why the fragment's handler null-checks views.
 */
package com.quadenia.ui.detail.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class UpdateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UpdateFragment target;

  /**
   * Held so unbind can remove the listener that calls ok.
   */
  private View view2131297057;

  /**
   * Held so unbind can remove the listener that calls cancel.
   */
  private View view2131296573;

  @UiThread
  public UpdateFragment_ViewBinding(final UpdateFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view has a different type.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // One lookup serves both the field and the click handler, with the description naming both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view2131297057 = view;
    // The debouncing listener drops clicks that follow another too quickly, so ok is not started
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok(p0);
      }
    });
    target.mClayoutUpdateNotbegan = Utils.findRequiredViewAsType(source, R.id.clayout_update_notbegan, "field 'mClayoutUpdateNotbegan'", ConstraintLayout.class);
    target.mPbRate = Utils.findRequiredViewAsType(source, R.id.pb_rate, "field 'mPbRate'", ProgressBar.class);
    target.mClayoutUpdateBegan = Utils.findRequiredViewAsType(source, R.id.clayout_update_began, "field 'mClayoutUpdateBegan'", ConstraintLayout.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'cancel'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    target.mTvBegan = Utils.findRequiredViewAsType(source, R.id.tv_began, "field 'mTvBegan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's fields are null, so code running later must check them.
    target.mTvContent = null;
    target.mTvOk = null;
    target.mClayoutUpdateNotbegan = null;
    target.mPbRate = null;
    target.mClayoutUpdateBegan = null;
    target.mTvRate = null;
    target.mIvCancel = null;
    target.mTvBegan = null;

    // Detaching the listener stops late clicks from reaching a torn-down fragment.
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
  }
}
