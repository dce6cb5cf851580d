/*
 * Connects an edit-profile fragment to its inflated layout, and later undoes that connection. The
 * constructor looks up each view in a source view by resource id, stores it in the fragment's
 * fields and hooks five views to fragment click handlers. It keeps its own references to those
 * five clickable views so that unbind can remove their listeners. Callers construct it once with
 * the inflated view and call unbind once. A second unbind throws.
 */
package com.quadenia.ui.detail.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

/**
 * 个人信息修改
 */
public class PersonalEditFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views. Unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private PersonalEditFragment target;

  /**
   * Holds the back button as a plain View only so that unbind can remove its click listener. The
   * fragment's own field holds the same view as an ImageView.
   */
  private View mIvBackView;

  private View mIvIconMaskView;

  private View mClayoutSexView;

  private View mClayoutAgeView;

  private View mClayoutRealnameView;

  /**
   * The source view must contain every id used below. Each required lookup fails with an error
   * naming the field if its view is missing, or if it has the wrong type.
   */
  @UiThread
  public PersonalEditFragment_ViewBinding(final PersonalEditFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. Each one is found untyped, cast into the fragment field,
    // kept in this object, then given a listener.
    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Looked up untyped rather than with findRequiredViewAsType, because the untyped reference is
    // also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // Debouncing drops a rapid second tap, so back cannot fire twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands the tapped view to the fragment's handler. The anonymous listener keeps a
        // reference to the final target parameter.
        target.back(p0);
      }
    });
    target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_mask, "field 'mIvIconMask' and method 'iconMask'");
    target.mIvIconMask = Utils.castView(view, R.id.iv_icon_mask, "field 'mIvIconMask'", ImageView.class);
    mIvIconMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Taps on the mask over the avatar reach iconMask. The avatar image under it has no
        // listener of its own.
        target.iconMask(p0);
      }
    });
    target.mTvIconHint = Utils.findRequiredViewAsType(source, R.id.tv_icon_hint, "field 'mTvIconHint'", TextView.class);
    target.mClayoutIcon = Utils.findRequiredViewAsType(source, R.id.clayout_icon, "field 'mClayoutIcon'", ConstraintLayout.class);
    target.mTvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mTvNameTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mClayoutName = Utils.findRequiredViewAsType(source, R.id.clayout_name, "field 'mClayoutName'", ConstraintLayout.class);
    target.mTvTelTitle = Utils.findRequiredViewAsType(source, R.id.tv_tel_title, "field 'mTvTelTitle'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mClayoutTel = Utils.findRequiredViewAsType(source, R.id.clayout_tel, "field 'mClayoutTel'", ConstraintLayout.class);
    target.mTvSexTitle = Utils.findRequiredViewAsType(source, R.id.tv_sex_title, "field 'mTvSexTitle'", TextView.class);
    target.mIvSexMore = Utils.findRequiredViewAsType(source, R.id.iv_sex_more, "field 'mIvSexMore'", ImageView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    // The whole sex row is the tap target, not only the arrow or the value text inside it.
    view = Utils.findRequiredView(source, R.id.clayout_sex, "field 'mClayoutSex' and method 'sex'");
    target.mClayoutSex = Utils.castView(view, R.id.clayout_sex, "field 'mClayoutSex'", ConstraintLayout.class);
    mClayoutSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sex(p0);
      }
    });
    target.mTvAgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_age_title, "field 'mTvAgeTitle'", TextView.class);
    target.mIvAgeMore = Utils.findRequiredViewAsType(source, R.id.iv_age_more, "field 'mIvAgeMore'", ImageView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    // The age row routes taps to the fragment's birth method.
    view = Utils.findRequiredView(source, R.id.clayout_age, "field 'mClayoutAge' and method 'birth'");
    target.mClayoutAge = Utils.castView(view, R.id.clayout_age, "field 'mClayoutAge'", ConstraintLayout.class);
    mClayoutAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birth(p0);
      }
    });
    target.mTvRealnameTitle = Utils.findRequiredViewAsType(source, R.id.tv_realname_title, "field 'mTvRealnameTitle'", TextView.class);
    target.mIvRealnameMore = Utils.findRequiredViewAsType(source, R.id.iv_realname_more, "field 'mIvRealnameMore'", ImageView.class);
    target.mTvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'mTvRealname'", TextView.class);
    // The real-name mask is bound as a field only. Taps on the real-name section reach the
    // fragment through the row container below.
    target.mIvRealnameMask = Utils.findRequiredViewAsType(source, R.id.iv_realname_mask, "field 'mIvRealnameMask'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clayout_realname, "field 'mClayoutRealname' and method 'realName'");
    target.mClayoutRealname = Utils.castView(view, R.id.clayout_realname, "field 'mClayoutRealname'", ConstraintLayout.class);
    mClayoutRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realName(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, since it clears these fields and listeners. After
   * it runs, every bound field on the fragment is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    PersonalEditFragment target = this.target;
    // Rejects a second unbind, because the target and the stored views were already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mClayoutTitle = null;
    target.mIvIcon = null;
    target.mIvIconMask = null;
    target.mTvIconHint = null;
    target.mClayoutIcon = null;
    target.mTvNameTitle = null;
    target.mTvName = null;
    target.mClayoutName = null;
    target.mTvTelTitle = null;
    target.mTvTel = null;
    target.mClayoutTel = null;
    target.mTvSexTitle = null;
    target.mIvSexMore = null;
    target.mTvSex = null;
    target.mClayoutSex = null;
    target.mTvAgeTitle = null;
    target.mIvAgeMore = null;
    target.mTvAge = null;
    target.mClayoutAge = null;
    target.mTvRealnameTitle = null;
    target.mIvRealnameMore = null;
    target.mTvRealname = null;
    target.mIvRealnameMask = null;
    target.mClayoutRealname = null;

    // Listeners are removed before the stored views are dropped. Otherwise the views would keep
    // their listeners, and those listeners hold the fragment.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mIvIconMaskView.setOnClickListener(null);
    mIvIconMaskView = null;
    mClayoutSexView.setOnClickListener(null);
    mClayoutSexView = null;
    mClayoutAgeView.setOnClickListener(null);
    mClayoutAgeView = null;
    mClayoutRealnameView.setOnClickListener(null);
    mClayoutRealnameView = null;
  }
}
