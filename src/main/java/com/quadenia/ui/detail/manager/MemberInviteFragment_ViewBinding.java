/*
 * Binds MemberInviteFragment's title bar, name and phone views to its fields by id, and routes
 * taps on the back icon and the ok text to back and ok. The constructor fills all ten fields and
 * installs both listeners. unbind nulls the fields and detaches the listeners. It throws
 * IllegalStateException if it runs again, because target was already cleared.
 */
package com.quadenia.ui.detail.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class MemberInviteFragment_ViewBinding implements Unbinder {
  private MemberInviteFragment target;

  /**
   * Back icon reference kept for unbind, which needs it after the fragment's mIvBack field has
   * been nulled.
   */
  private View mBackView;

  private View mOkView;

  @UiThread
  public MemberInviteFragment_ViewBinding(final MemberInviteFragment target, View source) {
    this.target = target;

    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Looked up once as a View so the same instance serves as both the cast field and the listener
    // host.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    mOkView = view;
    // Debounced so a double tap cannot validate twice and open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok(p0);
      }
    });
    target.mTvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mTvNameTitle'", TextView.class);
    // findRequiredViewAsType throws if et_name is absent or is not an EditText, so while bound the
    // fragment's ok always has a real input to read.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mClayoutName = Utils.findRequiredViewAsType(source, R.id.clayout_name, "field 'mClayoutName'", ConstraintLayout.class);
    target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mClayoutPhone = Utils.findRequiredViewAsType(source, R.id.clayout_phone, "field 'mClayoutPhone'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvOk = null;
    target.mTvNameTitle = null;
    // After these fields are cleared, the dialog binder in the fragment finds them null and skips
    // filling its text.
    target.mEtName = null;
    target.mClayoutName = null;
    target.mTvPhoneTitle = null;
    target.mEtPhone = null;
    target.mClayoutPhone = null;

    // The listeners are removed last, through the view references held in this object.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mOkView.setOnClickListener(null);
    mOkView = null;
  }
}
