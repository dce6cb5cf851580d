/*
 * Connects RegisterFragment to its inflated layout: each required view is looked up by id, cast to
 * the field's type and stored in the fragment. Six of those views also get a debounced click
 * listener that calls the matching fragment method. unbind reverses this by nulling the fragment's
 * fields and removing the listeners, and may be called only once.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here means the bindings are already gone.
   */
  private RegisterFragment target;

  /**
   * The clickable views are also kept here so unbind can detach their listeners after the
   * fragment's fields have been nulled.
   */
  private View viewPwdlogin;

  private View viewGetcode;

  private View viewShow;

  private View viewRegister;

  private View viewProtocal1;

  private View viewProtocal2;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so an error points at
    // whichever one depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_pwdlogin, "field 'mTvPwdlogin' and method 'pwdLogin'");
    target.mTvPwdlogin = Utils.castView(view, R.id.tv_pwdlogin, "field 'mTvPwdlogin'", TextView.class);
    viewPwdlogin = view;
    // The debouncing listener ignores rapid repeated taps, so one quick double-tap runs pwdLogin
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pwdLogin(v);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'getCode'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    viewGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode(v);
      }
    });
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mViewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'mViewDivider2'");
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mViewDivider3 = Utils.findRequiredView(source, R.id.view_divider_3, "field 'mViewDivider3'");
    view = Utils.findRequiredView(source, R.id.iv_show, "field 'mIvShow' and method 'showPwd'");
    target.mIvShow = Utils.castView(view, R.id.iv_show, "field 'mIvShow'", ImageView.class);
    viewShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPwd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'register'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register(v);
      }
    });
    target.mTvProtocalHint1 = Utils.findRequiredViewAsType(source, R.id.tv_protocal_hint_1, "field 'mTvProtocalHint1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_protocal_1, "field 'mTvProtocal1' and method 'service'");
    target.mTvProtocal1 = Utils.castView(view, R.id.tv_protocal_1, "field 'mTvProtocal1'", TextView.class);
    viewProtocal1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.service(v);
      }
    });
    target.mTvProtocalHint2 = Utils.findRequiredViewAsType(source, R.id.tv_protocal_hint_2, "field 'mTvProtocalHint2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_protocal_2, "field 'mTvProtocal2' and method 'privacy'");
    target.mTvProtocal2 = Utils.castView(view, R.id.tv_protocal_2, "field 'mTvProtocal2'", TextView.class);
    viewProtocal2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacy(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the instance field can be cleared before the
    // fragment's fields are nulled.
    RegisterFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these is what the fragment's own null checks in its listeners and watchers guard
    // against.
    target.mTvPwdlogin = null;
    target.mEtPhone = null;
    target.mTvGetcode = null;
    target.mViewDivider1 = null;
    target.mEtCode = null;
    target.mViewDivider2 = null;
    target.mEtPwd = null;
    target.mViewDivider3 = null;
    target.mIvShow = null;
    target.mBtnRegister = null;
    target.mTvProtocalHint1 = null;
    target.mTvProtocal1 = null;
    target.mTvProtocalHint2 = null;
    target.mTvProtocal2 = null;

    // Listeners are removed before each reference is dropped, so the views no longer call back
    // into the fragment.
    viewPwdlogin.setOnClickListener(null);
    viewPwdlogin = null;
    viewGetcode.setOnClickListener(null);
    viewGetcode = null;
    viewShow.setOnClickListener(null);
    viewShow = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewProtocal1.setOnClickListener(null);
    viewProtocal1 = null;
    viewProtocal2.setOnClickListener(null);
    viewProtocal2 = null;
  }
}
