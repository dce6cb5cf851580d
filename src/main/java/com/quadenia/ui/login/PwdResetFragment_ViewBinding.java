/*
 * Connects PwdResetFragment's annotated fields to views found in a source view and routes clicks
 * on four of them to the fragment's handler methods. The constructor looks up each id, casts it to
 * the field's type and assigns it. For the back icon, get-code label, show-password icon and reset
 * button it also keeps the view and attaches a debouncing click listener. unbind nulls every field
 * and detaches those four listeners, and a second call throws IllegalStateException.
 */
package com.quadenia.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class PwdResetFragment_ViewBinding implements Unbinder {
  private PwdResetFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View ivBackView;
  private View tvGetcodeView;
  private View ivShowView;
  private View btnPwdresetView;

  @UiThread
  public PwdResetFragment_ViewBinding(final PwdResetFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast into its field and kept; the description string
    // goes into Butter Knife's error when the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener forwards the tap to the fragment's back method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'getCode'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mViewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'mViewDivider2'");
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mViewDivider3 = Utils.findRequiredView(source, R.id.view_divider_3, "field 'mViewDivider3'");
    view = Utils.findRequiredView(source, R.id.iv_show, "field 'mIvShow' and method 'showPwd'");
    target.mIvShow = Utils.castView(view, R.id.iv_show, "field 'mIvShow'", ImageView.class);
    ivShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pwdreset, "field 'mBtnPwdreset' and method 'pwdReset'");
    target.mBtnPwdreset = Utils.castView(view, R.id.btn_pwdreset, "field 'mBtnPwdreset'", Button.class);
    btnPwdresetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdReset(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdResetFragment target = this.target;
    // Clearing target first makes unbind work only once; a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the fragment's listener null checks detect.
    target.mIvBack = null;
    target.mEtPhone = null;
    target.mTvGetcode = null;
    target.mViewDivider1 = null;
    target.mEtCode = null;
    target.mViewDivider2 = null;
    target.mEtPwd = null;
    target.mViewDivider3 = null;
    target.mIvShow = null;
    target.mBtnPwdreset = null;

    // Detaching listeners removes the anonymous listeners, which hold the fragment as target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    ivShowView.setOnClickListener(null);
    ivShowView = null;
    btnPwdresetView.setOnClickListener(null);
    btnPwdresetView = null;
  }
}
