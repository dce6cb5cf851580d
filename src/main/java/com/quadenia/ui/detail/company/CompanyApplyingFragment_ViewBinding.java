/*
 * Connects CompanyApplyingFragment to its inflated layout with Butter Knife. The constructor looks
 * up the OK button, stores it in mBtnOk and routes its clicks to ok through a debouncing listener;
 * unbind undoes both.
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

public class CompanyApplyingFragment_ViewBinding implements Unbinder {
  private CompanyApplyingFragment target;

  private View viewOk;

  @UiThread
  public CompanyApplyingFragment_ViewBinding(final CompanyApplyingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'ok'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    viewOk = view;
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
    CompanyApplyingFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;

    // Removing the listener drops the button's last reference to the fragment.
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
