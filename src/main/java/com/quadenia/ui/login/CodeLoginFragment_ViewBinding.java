/*
 * Binds CodeLoginFragment's fields to views in the login layout by id. It wires the get-code view,
 * the login button and the password-login view to getCode, codeLogin and pwdLogin. The constructor
 * does every lookup and listener setup. unbind nulls all seven fields and detaches the three
 * listeners, which is why the fragment's watchers and focus listeners null-check views.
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

public class CodeLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CodeLoginFragment target;

  /**
   * Held so unbind can remove the listener that calls getCode.
   */
  private View view2131296986;

  /**
   * Held so unbind can remove the listener that calls codeLogin.
   */
  private View view2131296344;

  /**
   * Held so unbind can remove the listener that calls pwdLogin.
   */
  private View view2131297078;

  @UiThread
  public CodeLoginFragment_ViewBinding(final CodeLoginFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view has a different type.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'getCode'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    view2131296986 = view;
    // The debouncing listener drops clicks that follow another too quickly, so one tap sends one
    // code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    // The dividers are plain views, so no type cast is needed.
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mViewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'mViewDivider2'");
    view = Utils.findRequiredView(source, R.id.btn_codelogin, "field 'mBtnCodelogin' and method 'codeLogin'");
    target.mBtnCodelogin = Utils.castView(view, R.id.btn_codelogin, "field 'mBtnCodelogin'", Button.class);
    view2131296344 = view;
    // codeLogin still checks the inputs itself, since the click reaches it whatever the button's
    // clickable flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwdlogin, "field 'mTvPwdlogin' and method 'pwdLogin'");
    target.mTvPwdlogin = Utils.castView(view, R.id.tv_pwdlogin, "field 'mTvPwdlogin'", TextView.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeLoginFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's fields are null, so listeners that fire later must check them.
    target.mEtPhone = null;
    target.mTvGetcode = null;
    target.mViewDivider1 = null;
    target.mEtCode = null;
    target.mViewDivider2 = null;
    target.mBtnCodelogin = null;
    target.mTvPwdlogin = null;

    // Detaching the listeners stops late clicks from reaching a torn-down fragment.
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
