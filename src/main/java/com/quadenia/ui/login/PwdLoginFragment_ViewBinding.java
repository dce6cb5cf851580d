/*
 * Connects PwdLoginFragment to its inflated layout. The constructor looks up eight views in source
 * by id, stores them in the fragment's fields, and attaches debounced click listeners that call
 * pwdLogin, codeLogin, register and forget. The four clickable views are also kept here so
 * unbind() can detach their listeners later. unbind() is meant to run once after the constructor:
 * it nulls every bound field of the fragment, which is the state the null checks in the fragment's
 * focus and text callbacks test for, and a second call throws.
 */
package com.quadenia.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

/**
 * Binds PwdLoginFragment's fields to the views in source and wires four click handlers. unbind()
 * clears all of it.
 */
public class PwdLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings were already released.
   */
  private PwdLoginFragment target;

  /**
   * The four click views are kept so unbind() can still reach them after the fragment's own fields
   * are nulled.
   */
  private View viewBtnPwdlogin;

  private View viewTvCodelogin;

  private View viewTvRegister;

  private View viewTvForget;

  @UiThread
  public PwdLoginFragment_ViewBinding(final PwdLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found in source, with a message naming the field,
    // so a layout without one of these views fails at bind time.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mViewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'mViewDivider2'");
    // The button is both a field and a click target, so one lookup is cast to Button and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.btn_pwdlogin, "field 'mBtnPwdlogin' and method 'pwdLogin'");
    target.mBtnPwdlogin = Utils.castView(view, R.id.btn_pwdlogin, "field 'mBtnPwdlogin'", Button.class);
    viewBtnPwdlogin = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a quick double tap calls pwdLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_codelogin, "field 'mTvCodelogin' and method 'codeLogin'");
    target.mTvCodelogin = Utils.castView(view, R.id.tv_codelogin, "field 'mTvCodelogin'", TextView.class);
    viewTvCodelogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'register'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'forget'");
    target.mTvForget = Utils.castView(view, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdLoginFragment target = this.target;
    // Binding twice is an error, and so is unbinding twice; the second call throws here instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mViewDivider1 = null;
    target.mEtPwd = null;
    target.mViewDivider2 = null;
    target.mBtnPwdlogin = null;
    target.mTvCodelogin = null;
    target.mTvRegister = null;
    target.mTvForget = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it alive.
    viewBtnPwdlogin.setOnClickListener(null);
    viewBtnPwdlogin = null;
    viewTvCodelogin.setOnClickListener(null);
    viewTvCodelogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
  }
}
