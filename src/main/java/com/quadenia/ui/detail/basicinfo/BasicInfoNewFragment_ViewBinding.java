/*
 * Connects the layout's views to BasicInfoNewFragment's fields and routes clicks on the sex row
 * and the OK button to sex() and ok(). The constructor fills every field from the source view, and
 * unbind() nulls those fields and the click listeners. The fragment's null checks depend on that
 * cleanup.
 */
package com.quadenia.ui.detail.basicinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class BasicInfoNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a second unbind call therefore throws.
   */
  private BasicInfoNewFragment target;

  /**
   * Kept so unbind can detach the click listener from the sex row after the field is cleared.
   */
  private View clayoutSexView;

  private View btnOkView;

  @UiThread
  public BasicInfoNewFragment_ViewBinding(final BasicInfoNewFragment target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    target.mViewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'mViewDivider2'");
    View view;
    // A missing view fails here, with an error naming both the field and the method bound to this
    // id.
    view = Utils.findRequiredView(source, R.id.clayout_sex, "field 'mClayoutSex' and method 'sex'");
    target.mClayoutSex = Utils.castView(view, R.id.clayout_sex, "field 'mClayoutSex'", ConstraintLayout.class);
    clayoutSexView = view;
    // ButterKnife's debouncing listener drops a repeat click in quick succession, so one tap opens
    // one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'ok'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok(p0);
      }
    });
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicInfoNewFragment target = this.target;
    // Guards against unbinding twice, which would otherwise null fields already in use by a later
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mViewDivider1 = null;
    target.mViewDivider2 = null;
    target.mClayoutSex = null;
    target.mBtnOk = null;
    target.mViewBar = null;
    target.mTvTitle = null;
    target.mTvSex = null;

    // Detaching the listeners stops late clicks from reaching the fragment after its fields are
    // null.
    clayoutSexView.setOnClickListener(null);
    clayoutSexView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
