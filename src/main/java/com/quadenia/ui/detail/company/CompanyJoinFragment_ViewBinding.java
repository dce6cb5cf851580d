/*
 * Connects CompanyJoinFragment to its layout with Butter Knife. The search field, divider, result
 * list and next button are stored in the fragment's fields, and only the next button gets a click
 * listener, which calls next.
 */
package com.quadenia.ui.detail.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class CompanyJoinFragment_ViewBinding implements Unbinder {
  private CompanyJoinFragment target;

  private View viewNext;

  @UiThread
  public CompanyJoinFragment_ViewBinding(final CompanyJoinFragment target, View source) {
    this.target = target;

    View view;
    target.mEtKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'mEtKey'", EditText.class);
    // The divider is kept as a plain View, so no cast is needed.
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'next'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    // viewNext keeps the button so that unbind can detach its listener after the field is nulled.
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyJoinFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtKey = null;
    target.mViewDivider1 = null;
    target.mRvResult = null;
    target.mBtnNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
