/*
 * Connects AttendanceDetailFragment's bound fields and click methods to the views of its inflated
 * layout, and later undoes this. The constructor finds each view by id in source and assigns it to
 * the matching fragment field. Clicks on the back and phone views are routed to back and phone.
 * unbind nulls every field and removes both listeners, so it can run only once after the
 * constructor.
 */
package com.quadenia.ui.detail.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class AttendanceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; it is set to null afterwards, which marks the
   * bindings as cleared.
   */
  private AttendanceDetailFragment target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View view2131296567;

  private View view2131296627;

  @UiThread
  public AttendanceDetailFragment_ViewBinding(final AttendanceDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // in that error.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    // castView checks that the found view is an ImageView before the field is assigned.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296567 = view;
    // The debouncing listener filters repeated clicks before it forwards one to the fragment's
    // back method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mClayoutTitlebar = Utils.findRequiredViewAsType(source, R.id.clayout_titlebar, "field 'mClayoutTitlebar'", ConstraintLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    // The description names both the field and the click method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'phone'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone(p0);
      }
    });
    target.mViewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'mViewBlank'");
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mClayoutInfo = Utils.findRequiredViewAsType(source, R.id.clayout_info, "field 'mClayoutInfo'", ConstraintLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceDetailFragment target = this.target;
    // A second unbind fails here instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields make the fragment's null checks in fillInfoAfterHttp skip view work after the
    // layout is gone.
    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mClayoutTitlebar = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mTvAge = null;
    target.mIvPhone = null;
    target.mViewBlank = null;
    target.mViewDivider = null;
    target.mClayoutInfo = null;
    target.mRvData = null;

    // The listeners are removed so the views stop referring to the fragment through the click
    // callbacks.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
  }
}
