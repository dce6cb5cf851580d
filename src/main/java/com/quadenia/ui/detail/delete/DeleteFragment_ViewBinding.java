/*
 * Connects DeleteFragment to its layout. It assigns the back icon, phone text, code input and
 * get-code text fields, and attaches debounced click listeners: back calls back(), get-code calls
 * getCode() and delete calls delete(). The delete view has no field in the fragment, so its only
 * reference is held here. unbind may run once; it clears the fragment's fields and removes all
 * three listeners.
 */
package com.quadenia.ui.detail.delete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class DeleteFragment_ViewBinding implements Unbinder {
  private DeleteFragment target;

  private View mIvBackView;

  private View mTvGetcodeView;

  /**
   * This is the only reference to the delete button, since DeleteFragment binds no field for it.
   */
  private View mTvDeleteView;

  @UiThread
  public DeleteFragment_ViewBinding(final DeleteFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step; these two views get no click handler.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'getCode'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    mTvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    // The description names only the method, since this view sets no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    mTvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvPhone = null;
    target.mEtCode = null;
    target.mTvGetcode = null;

    // Each listener captures target, so removing them stops the views from keeping the fragment
    // reachable.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvGetcodeView.setOnClickListener(null);
    mTvGetcodeView = null;
    mTvDeleteView.setOnClickListener(null);
    mTvDeleteView = null;
  }
}
