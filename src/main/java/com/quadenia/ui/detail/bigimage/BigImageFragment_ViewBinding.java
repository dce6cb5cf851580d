/*
 * Connects BigImageFragment's image viewer and cancel button to their fields and routes cancel
 * clicks to quit(). unbind() reverses this by nulling both fields and removing the cancel
 * listener. A second unbind throws because target is already null.
 */
package com.quadenia.ui.detail.bigimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.piasy.biv.view.BigImageView;
import com.quadenia.R;

public class BigImageFragment_ViewBinding implements Unbinder {
  private BigImageFragment target;

  /**
   * Kept so unbind can remove the cancel listener after the field is cleared.
   */
  private View cancelView;

  @UiThread
  public BigImageFragment_ViewBinding(final BigImageFragment target, View source) {
    this.target = target;

    target.mBivImage = Utils.findRequiredViewAsType(source, R.id.biv_image, "field 'mBivImage'", BigImageView.class);
    View view;
    // Fails here if the layout lacks iv_cancel; the message names both the field and quit().
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'quit'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageFragment target = this.target;
    // Throws on a repeat call, because the first unbind already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBivImage = null;
    target.mIvCancel = null;

    // Removing the listener stops a late tap from calling quit() on a fragment whose views are
    // cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
