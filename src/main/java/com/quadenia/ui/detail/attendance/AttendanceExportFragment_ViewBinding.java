/*
 * Connects an AttendanceExportFragment to the views of its layout. The constructor looks up each
 * required view in source and stores it on the fragment's fields. It also attaches click listeners
 * that pass taps on the back icon, the start-time row, the end-time row and the OK button to the
 * fragment's back, timeBegan, timeEnd and ok methods. unbind reverses this by nulling those fields
 * and detaching the four listeners. It works once per binding: a second call finds target already
 * cleared and throws.
 */
package com.quadenia.ui.detail.attendance;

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

public class AttendanceExportFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Null means the bindings have been released, and unbind
   * checks for that.
   */
  private AttendanceExportFragment target;

  /**
   * Each of the four View fields holds one clickable view whose listener was set in the
   * constructor, so unbind can remove it later. This one is the back icon, and the next three are
   * the start-time row, the end-time row and the OK button.
   */
  private View view2131296567;

  private View view2131296439;

  private View view2131296440;

  private View view2131296349;

  @UiThread
  public AttendanceExportFragment_ViewBinding(final AttendanceExportFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is absent from source, and the quoted text
    // names the field in that failure.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is fetched untyped first because it serves two roles: it is cast into the
    // fragment's typed field and also kept here so its listener can be detached in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296567 = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs, so one tap leads
    // to at most one back call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mTvTimebeganTitle = Utils.findRequiredViewAsType(source, R.id.tv_timebegan_title, "field 'mTvTimebeganTitle'", TextView.class);
    target.mIvTimebeganMore = Utils.findRequiredViewAsType(source, R.id.iv_timebegan_more, "field 'mIvTimebeganMore'", ImageView.class);
    target.mTvTimebegan = Utils.findRequiredViewAsType(source, R.id.tv_timebegan, "field 'mTvTimebegan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clayout_timebegan, "field 'mClayoutTimebegan' and method 'timeBegan'");
    target.mClayoutTimebegan = Utils.castView(view, R.id.clayout_timebegan, "field 'mClayoutTimebegan'", ConstraintLayout.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeBegan(p0);
      }
    });
    target.mTvTimeendTitle = Utils.findRequiredViewAsType(source, R.id.tv_timeend_title, "field 'mTvTimeendTitle'", TextView.class);
    target.mIvTimeendMore = Utils.findRequiredViewAsType(source, R.id.iv_timeend_more, "field 'mIvTimeendMore'", ImageView.class);
    target.mTvTimeend = Utils.findRequiredViewAsType(source, R.id.tv_timeend, "field 'mTvTimeend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clayout_timeend, "field 'mClayoutTimeend' and method 'timeEnd'");
    target.mClayoutTimeend = Utils.castView(view, R.id.clayout_timeend, "field 'mClayoutTimeend'", ConstraintLayout.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeEnd(p0);
      }
    });
    target.mTvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'mTvEmailTitle'", TextView.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mClayoutEmail = Utils.findRequiredViewAsType(source, R.id.clayout_email, "field 'mClayoutEmail'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'ok'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceExportFragment target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call fail the check above.
    this.target = null;

    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvTimebeganTitle = null;
    target.mIvTimebeganMore = null;
    target.mTvTimebegan = null;
    target.mClayoutTimebegan = null;
    target.mTvTimeendTitle = null;
    target.mIvTimeendMore = null;
    target.mTvTimeend = null;
    target.mClayoutTimeend = null;
    target.mTvEmailTitle = null;
    target.mEtEmail = null;
    target.mClayoutEmail = null;
    target.mBtnOk = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable after unbind.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
