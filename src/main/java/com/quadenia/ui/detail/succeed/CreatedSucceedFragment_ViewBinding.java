/*
 * Generated binding for CreatedSucceedFragment. The constructor finds each required view by id and
 * assigns it to the fragment's field, failing if any id is absent from the layout. The back icon
 * and OK button both get debouncing click listeners that call the fragment's ok method, and those
 * two views are also kept here. unbind nulls the fragment fields, detaches both listeners and
 * throws if called again after the bindings are cleared.
 */
package com.quadenia.ui.detail.succeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class CreatedSucceedFragment_ViewBinding implements Unbinder {
  private CreatedSucceedFragment target;

  private View viewIvBack;

  private View viewTvOk;

  @UiThread
  public CreatedSucceedFragment_ViewBinding(final CreatedSucceedFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'mIvSuccess'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // The back icon is both stored as mIvBack and wired to ok, so back acts like OK.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'ok'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok(v);
      }
    });
    // The OK button is wired to the same ok method as the back icon.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatedSucceedFragment target = this.target;
    // A second unbind fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvSuccess = null;
    target.mTvHint = null;
    target.mIvBack = null;
    target.mTvOk = null;

    // Listeners are detached so neither view keeps a reference to the fragment after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
