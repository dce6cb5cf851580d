/*
 * Butter Knife binder for ManagerBasicIntroFragment. The constructor finds each required view by
 * id and stores it in the fragment's fields. It wires iv_back to back and tv_ok to ok through
 * debouncing click listeners. Those two views are kept here so that unbind, which must follow the
 * constructor exactly once, can remove their listeners after clearing every field. A second unbind
 * throws IllegalStateException.
 */
package com.quadenia.ui.detail.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class ManagerBasicIntroFragment_ViewBinding implements Unbinder {
  private ManagerBasicIntroFragment target;

  private View ivBackView;
  private View tvOkView;

  /**
   * A missing id in the inflated layout makes findRequiredView throw with the quoted field name,
   * so binding fails immediately instead of leaving a null field.
   */
  @UiThread
  public ManagerBasicIntroFragment_ViewBinding(final ManagerBasicIntroFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_ok both fills mTvOk and routes clicks to ok, which validates the text and uploads it.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok(p0);
      }
    });
    target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
    target.mTvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'mTvMax'", TextView.class);
    target.mClayoutContent = Utils.findRequiredViewAsType(source, R.id.clayout_content, "field 'mClayoutContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerBasicIntroFragment target = this.target;
    // Nulling target before clearing the fields makes a repeated call fail fast rather than touch
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtContent = null;
    target.mTvLength = null;
    target.mViewBar = null;
    target.mTvTitle = null;
    target.mTvOk = null;
    target.mClayoutTitle = null;
    target.mTvMax = null;
    target.mClayoutContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
