/*
 * Connects CompanyUnderReviewFragment to its layout. It finds the OK button in the inflated view,
 * stores it in mBtnOk and routes debounced clicks to ok(). unbind undoes both steps.
 */
package com.quadenia.ui.detail.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class CompanyUnderReviewFragment_ViewBinding implements Unbinder {
  private CompanyUnderReviewFragment target;

  /**
   * Keeps its own reference to the button, so unbind can remove the listener after target.mBtnOk
   * has been cleared.
   */
  private View view2131296349;

  @UiThread
  public CompanyUnderReviewFragment_ViewBinding(final CompanyUnderReviewFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is the text Butter Knife reports when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'ok'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view2131296349 = view;
    // The anonymous listener captures target, so it keeps the fragment reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyUnderReviewFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;

    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
