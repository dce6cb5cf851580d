/*
 * Connects InfoNewFragment to its layout. The constructor looks up each view by id in source,
 * checks its type and stores it in the matching fragment field. It also attaches debounced click
 * listeners to the back, post and save views, which call back, post and save. Those three views
 * are kept in numbered fields so unbind can detach their listeners. unbind may run only once; it
 * drops the target first, then sets every bound field to null and removes the listeners.
 */
package com.quadenia.ui.detail.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class InfoNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is what the second-call check
   * detects.
   */
  private InfoNewFragment target;

  /**
   * Views kept so unbind can remove their listeners: view2131296567 holds iv_back, view2131296350
   * holds btn_post and view2131297099 holds tv_save, as assigned in the constructor.
   */
  private View view2131296350;

  private View view2131296567;

  private View view2131297099;

  /**
   * Must run on the main thread because it sets click listeners. Every lookup is required, so a
   * missing id or a view of the wrong class throws with the quoted field name in the message,
   * instead of leaving the field null.
   */
  @UiThread
  public InfoNewFragment_ViewBinding(final InfoNewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296567 = view;
    // DebouncingOnClickListener passes on only the first of clicks that arrive together, so a
    // double tap calls back just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
    // Views used only for layout get a typed lookup and no listener.
    target.mClayoutName = Utils.findRequiredViewAsType(source, R.id.clayout_name, "field 'mClayoutName'", ConstraintLayout.class);
    target.mEtRecruittitle = Utils.findRequiredViewAsType(source, R.id.et_recruittitle, "field 'mEtRecruittitle'", EditText.class);
    target.mClayoutRecruittitle = Utils.findRequiredViewAsType(source, R.id.clayout_recruittitle, "field 'mClayoutRecruittitle'", ConstraintLayout.class);
    target.mEtRequirement = Utils.findRequiredViewAsType(source, R.id.et_requirement, "field 'mEtRequirement'", EditText.class);
    target.mTvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'mTvMax'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
    target.mClayoutRequirement = Utils.findRequiredViewAsType(source, R.id.clayout_requirement, "field 'mClayoutRequirement'", ConstraintLayout.class);
    target.mClayoutContent = Utils.findRequiredViewAsType(source, R.id.clayout_content, "field 'mClayoutContent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'mBtnSave' and method 'post'");
    target.mBtnSave = Utils.castView(view, R.id.btn_post, "field 'mBtnSave'", Button.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.post(clicked);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // mViewBar is stored as a plain View, so no cast is needed.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'save'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    view2131297099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.save(clicked);
      }
    });
    target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
    target.mTvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mTvNameTitle'", TextView.class);
    target.mTvRecruittitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_recruittitle_title, "field 'mTvRecruittitleTitle'", TextView.class);
    target.mTvRecruittitleNecessary = Utils.findRequiredViewAsType(source, R.id.tv_recruittitle_necessary, "field 'mTvRecruittitleNecessary'", TextView.class);
    target.mTvRequirementTitle = Utils.findRequiredViewAsType(source, R.id.tv_requirement_title, "field 'mTvRequirementTitle'", TextView.class);
  }

  /**
   * An override must call this method so that the fields and listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoNewFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mClayoutName = null;
    target.mEtRecruittitle = null;
    target.mClayoutRecruittitle = null;
    target.mEtRequirement = null;
    target.mTvMax = null;
    target.mTvLength = null;
    target.mClayoutRequirement = null;
    target.mClayoutContent = null;
    target.mBtnSave = null;
    target.mTvName = null;
    target.mViewBar = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mClayoutTitle = null;
    target.mTvNameTitle = null;
    target.mTvRecruittitleTitle = null;
    target.mTvRecruittitleNecessary = null;
    target.mTvRequirementTitle = null;

    // Removing the listeners stops the kept views from calling back into the fragment after it is
    // unbound.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
  }
}
