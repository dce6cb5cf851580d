/*
 * Binds the views of a ReleaseModeNewFragment into its fields and sends debounced clicks on five
 * of them (back, new company, OK, company row and individual row) to the matching methods. The
 * constructor keeps a reference to each clicked view so unbind can remove its listener. unbind
 * nulls every bound field and throws if it is called a second time.
 */
package com.quadenia.ui.detail.releasemode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class ReleaseModeNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which is what its double-call check tests.
   */
  private ReleaseModeNewFragment target;

  /**
   * This field and the four below each hold a view that was given a click listener, kept only so
   * unbind can detach it.
   */
  private View view7f0901c2;

  private View view7f0902d6;

  private View view7f090244;

  private View view7f0901df;

  private View view7f090172;

  @UiThread
  public ReleaseModeNewFragment_ViewBinding(final ReleaseModeNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, naming the field and method in
    // the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // Views without a handler are found and cast in one call, with no stored reference.
    target.mIvCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'mIvCompany'", ImageView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_new, "field 'mLlCompanyNew' and method 'newCompany'");
    // castView throws, naming mLlCompanyNew, if the view at ll_company_new is not a LinearLayout.
    target.mLlCompanyNew = Utils.castView(view, R.id.ll_company_new, "field 'mLlCompanyNew'", LinearLayout.class);
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newCompany(p0);
      }
    });
    target.mIvIndividual = Utils.findRequiredViewAsType(source, R.id.iv_individual, "field 'mIvIndividual'", ImageView.class);
    target.mTvIndividualName = Utils.findRequiredViewAsType(source, R.id.tv_individual_name, "field 'mTvIndividualName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok(p0);
      }
    });
    // The whole company row, not only its radio icon, receives the click and calls company().
    view = Utils.findRequiredView(source, R.id.clayout_company, "field 'mClayoutCompany' and method 'company'");
    target.mClayoutCompany = Utils.castView(view, R.id.clayout_company, "field 'mClayoutCompany'", ConstraintLayout.class);
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.company(p0);
      }
    });
    // The individual row is bound in the same way and calls individual().
    view = Utils.findRequiredView(source, R.id.clayout_individual, "field 'mClayoutIndividual' and method 'individual'");
    target.mClayoutIndividual = Utils.castView(view, R.id.clayout_individual, "field 'mClayoutIndividual'", ConstraintLayout.class);
    view7f090172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.individual(p0);
      }
    });
    // mViewBar is a plain View, so it needs no cast.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
    target.mTvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'mTvCompanyTitle'", TextView.class);
    target.mClayoutCompanyNew = Utils.findRequiredViewAsType(source, R.id.clayout_company_new, "field 'mClayoutCompanyNew'", ConstraintLayout.class);
    target.mClayoutCompanyApplied = Utils.findRequiredViewAsType(source, R.id.clayout_company_applied, "field 'mClayoutCompanyApplied'", ConstraintLayout.class);
    target.mTvIndividualTitle = Utils.findRequiredViewAsType(source, R.id.tv_individual_title, "field 'mTvIndividualTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseModeNewFragment target = this.target;
    // Guards against a second unbind, after target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its references to the views in the layout.
    target.mIvBack = null;
    target.mIvCompany = null;
    target.mTvCompanyName = null;
    target.mLlCompanyNew = null;
    target.mIvIndividual = null;
    target.mTvIndividualName = null;
    target.mTvOk = null;
    target.mClayoutCompany = null;
    target.mClayoutIndividual = null;
    target.mViewBar = null;
    target.mTvTitle = null;
    target.mClayoutTitle = null;
    target.mTvCompanyTitle = null;
    target.mClayoutCompanyNew = null;
    target.mClayoutCompanyApplied = null;
    target.mTvIndividualTitle = null;

    // Listeners are removed through the stored views, because the target fields were set to null
    // just above.
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
  }
}
