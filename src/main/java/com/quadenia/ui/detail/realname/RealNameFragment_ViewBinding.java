/*
 * Binds the views of a RealNameFragment from its inflated layout into the fragment's fields, and
 * sends clicks on five of them to the fragment's methods. The constructor looks up each id in the
 * source view and casts it where the field has a specific type. For each clickable view it also
 * keeps a private reference, so that unbind can detach the listener later. unbind must follow the
 * constructor exactly once; a second call throws because target has already been cleared.
 */
package com.quadenia.ui.detail.realname;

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

public class RealNameFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, and that null is also the sign
   * that the bindings were already cleared.
   */
  private RealNameFragment target;

  /**
   * This field and the four below hold the views that were given click listeners, kept only so
   * unbind can remove those listeners; views bound without a handler need no such reference.
   */
  private View view7f0901c2;

  private View view7f0901ef;

  private View view7f0901cc;

  private View view7f0901cb;

  private View view7f090244;

  @UiThread
  public RealNameFragment_ViewBinding(final RealNameFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found in source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f0901c2 = view;
    // Debounced listener: a click that arrives before the previous click has been handled is
    // dropped, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'save'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_front, "field 'mIvIdcardFront' and method 'idcardFront'");
    target.mIvIdcardFront = Utils.castView(view, R.id.iv_idcard_front, "field 'mIvIdcardFront'", ImageView.class);
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idcardFront(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_back, "field 'mIvIdcardBack' and method 'idcardBack'");
    target.mIvIdcardBack = Utils.castView(view, R.id.iv_idcard_back, "field 'mIvIdcardBack'", ImageView.class);
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idcardBack(p0);
      }
    });
    // These views have no click handler, so findRequiredViewAsType finds and casts them in one
    // step and no reference is stored.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mClayoutName = Utils.findRequiredViewAsType(source, R.id.clayout_name, "field 'mClayoutName'", ConstraintLayout.class);
    target.mEtIdcode = Utils.findRequiredViewAsType(source, R.id.et_idcode, "field 'mEtIdcode'", EditText.class);
    target.mClayoutIdcode = Utils.findRequiredViewAsType(source, R.id.clayout_idcode, "field 'mClayoutIdcode'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'getCode'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mClayoutPhone = Utils.findRequiredViewAsType(source, R.id.clayout_phone, "field 'mClayoutPhone'", ConstraintLayout.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mClayoutCode = Utils.findRequiredViewAsType(source, R.id.clayout_code, "field 'mClayoutCode'", ConstraintLayout.class);
    // Divider fields are plain View, so no cast is needed.
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    target.mViewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'mViewDivider2'");
    target.mViewDivider3 = Utils.findRequiredView(source, R.id.view_divider_3, "field 'mViewDivider3'");
    target.mViewDivider4 = Utils.findRequiredView(source, R.id.view_divider_4, "field 'mViewDivider4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local before this.target is cleared, so its fields can still be
    // nulled below after the cleared marker is set.
    RealNameFragment target = this.target;
    // Guards against a second unbind; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvSave = null;
    target.mIvIdcardFront = null;
    target.mIvIdcardBack = null;
    target.mEtName = null;
    target.mClayoutName = null;
    target.mEtIdcode = null;
    target.mClayoutIdcode = null;
    target.mTvGetcode = null;
    target.mEtPhone = null;
    target.mClayoutPhone = null;
    target.mEtCode = null;
    target.mClayoutCode = null;
    target.mViewDivider1 = null;
    target.mViewDivider2 = null;
    target.mViewDivider3 = null;
    target.mViewDivider4 = null;

    // Listeners are removed through the stored views, not through the target fields, because those
    // fields were set to null just above.
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
