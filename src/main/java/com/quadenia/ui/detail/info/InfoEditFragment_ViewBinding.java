/*
 * Wires the edit fragment's layout into the fields of an InfoEditFragment and routes clicks on
 * three views to back, post and save. The constructor looks up each view by id on the UI thread,
 * and unbind clears those fields and listeners once.
 */
package com.quadenia.ui.detail.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class InfoEditFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects that and throws.
   */
  private InfoEditFragment target;

  private View mIvBackView;

  private View mBtnPostView;

  /**
   * The save view has no field on the target, so this reference is the only handle unbind has for
   * detaching its listener.
   */
  private View mTvSaveView;

  @UiThread
  public InfoEditFragment_ViewBinding(final InfoEditFragment target, View source) {
    this.target = target;

    View view;
    // A missing id in the layout throws here, naming both the field and the back method that need
    // the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // Debounced, so rapid repeated taps call back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mClayoutName = Utils.findRequiredViewAsType(source, R.id.clayout_name, "field 'mClayoutName'", ConstraintLayout.class);
    target.mEtRecruittitle = Utils.findRequiredViewAsType(source, R.id.et_recruittitle, "field 'mEtRecruittitle'", EditText.class);
    target.mClayoutRecruittitle = Utils.findRequiredViewAsType(source, R.id.clayout_recruittitle, "field 'mClayoutRecruittitle'", ConstraintLayout.class);
    target.mEtRequirement = Utils.findRequiredViewAsType(source, R.id.et_requirement, "field 'mEtRequirement'", EditText.class);
    target.mTvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'mTvMax'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
    target.mClayoutRequirement = Utils.findRequiredViewAsType(source, R.id.clayout_requirement, "field 'mClayoutRequirement'", ConstraintLayout.class);
    target.mClayoutContent = Utils.findRequiredViewAsType(source, R.id.clayout_content, "field 'mClayoutContent'", ConstraintLayout.class);
    // The post button gets a typed field plus a listener; a double tap cannot start two PUT
    // requests through this listener.
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'mBtnPost' and method 'post'");
    target.mBtnPost = Utils.castView(view, R.id.btn_post, "field 'mBtnPost'", Button.class);
    mBtnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.post(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Only a click method is bound for tv_save, so the view is checked for presence but not cast
    // to any type.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    mTvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoEditFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mClayoutName = null;
    target.mEtRecruittitle = null;
    target.mClayoutRecruittitle = null;
    target.mEtRequirement = null;
    target.mTvMax = null;
    target.mTvLength = null;
    target.mClayoutRequirement = null;
    target.mClayoutContent = null;
    target.mBtnPost = null;
    target.mTvName = null;

    // Detaching the listeners releases their reference to the target so the views no longer keep
    // the fragment alive.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mBtnPostView.setOnClickListener(null);
    mBtnPostView = null;
    mTvSaveView.setOnClickListener(null);
    mTvSaveView = null;
  }
}
