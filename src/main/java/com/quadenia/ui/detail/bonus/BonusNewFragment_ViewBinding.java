/*
 * Connects BonusNewFragment's annotated fields and click handlers to the views of its inflated
 * layout. The constructor finds each view by id and fails if one is absent or of the wrong type.
 * It routes clicks on the back icon and the ok button through debouncing listeners to back() and
 * ok(), and unbind() undoes all of it.
 */
package com.quadenia.ui.detail.bonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class BonusNewFragment_ViewBinding implements Unbinder {
  private BonusNewFragment target;

  private View view2131296567;

  private View view2131296349;

  @UiThread
  public BonusNewFragment_ViewBinding(final BonusNewFragment target, View source) {
    this.target = target;

    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can detach the listener from this exact view.
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mRvBonus = Utils.findRequiredViewAsType(source, R.id.rv_bonus, "field 'mRvBonus'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'ok'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view2131296349 = view;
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
    BonusNewFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mIvBack = null;
    target.mRvBonus = null;
    target.mBtnOk = null;

    // Removing the listeners drops the references they hold to the fragment.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
