/*
 * Binds InterviewNewFragment's view fields and click handlers to the views under a given root
 * view, and undoes that in unbind. The constructor looks up each view by id, casts it to the
 * field's type and stores it in the target. Five views get a DebouncingOnClickListener that calls
 * ok, back, date, time or address, and those five are also kept in the view7f… fields. unbind
 * clears the fields and listeners, and it throws if it is called a second time.
 */
package com.quadenia.ui.detail.interview;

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

public class InterviewNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private InterviewNewFragment target;

  /**
   * Holds the tv_ok view so that unbind can remove its listener.
   */
  private View view7f090321;

  /**
   * Holds the clayout_time view so that unbind can remove its listener.
   */
  private View view7f0900b6;

  /**
   * Holds the clayout_date view so that unbind can remove its listener.
   */
  private View view7f090089;

  /**
   * Holds the iv_back view so that unbind can remove its listener.
   */
  private View view7f090137;

  /**
   * Holds the clayout_address view so that unbind can remove its listener.
   */
  private View view7f090079;

  @UiThread
  public InterviewNewFragment_ViewBinding(final InterviewNewFragment target, View source) {
    this.target = target;

    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view7f090321 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap runs ok only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // Plain fields with no click handler are only looked up and cast.
    target.mTvToTitle = Utils.findRequiredViewAsType(source, R.id.tv_to_title, "field 'mTvToTitle'", TextView.class);
    target.mTvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'mTvTo'", TextView.class);
    target.mClayoutTo = Utils.findRequiredViewAsType(source, R.id.clayout_to, "field 'mClayoutTo'", ConstraintLayout.class);
    target.mTvJobnameTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobname_title, "field 'mTvJobnameTitle'", TextView.class);
    target.mTvJobname = Utils.findRequiredViewAsType(source, R.id.tv_jobname, "field 'mTvJobname'", TextView.class);
    target.mClayoutJobname = Utils.findRequiredViewAsType(source, R.id.clayout_jobname, "field 'mClayoutJobname'", ConstraintLayout.class);
    target.mTvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'mTvDateTitle'", TextView.class);
    target.mIvDateMore = Utils.findRequiredViewAsType(source, R.id.iv_date_more, "field 'mIvDateMore'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clayout_date, "field 'mClayoutDate' and method 'date'");
    target.mClayoutDate = Utils.castView(view, R.id.clayout_date, "field 'mClayoutDate'", ConstraintLayout.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date(p0);
      }
    });
    target.mTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'mTvTimeTitle'", TextView.class);
    target.mIvTimeMore = Utils.findRequiredViewAsType(source, R.id.iv_time_more, "field 'mIvTimeMore'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clayout_time, "field 'mClayoutTime' and method 'time'");
    target.mClayoutTime = Utils.castView(view, R.id.clayout_time, "field 'mClayoutTime'", ConstraintLayout.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time(p0);
      }
    });
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvLocationMore = Utils.findRequiredViewAsType(source, R.id.iv_location_more, "field 'mIvLocationMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clayout_address, "field 'mClayoutAddress' and method 'address'");
    target.mClayoutAddress = Utils.castView(view, R.id.clayout_address, "field 'mClayoutAddress'", ConstraintLayout.class);
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address(p0);
      }
    });
    target.mTvRemarksTitle = Utils.findRequiredViewAsType(source, R.id.tv_remarks_title, "field 'mTvRemarksTitle'", TextView.class);
    // Only the lookup happens here; the fragment attaches the text watcher to this EditText
    // itself.
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    target.mTvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'mTvMax'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
    target.mClayoutRemarks = Utils.findRequiredViewAsType(source, R.id.clayout_remarks, "field 'mClayoutRemarks'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first, which makes any later unbind call
    // throw.
    InterviewNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's views are null, which the null checks in fillAfterHttp and in the
    // text watcher depend on.
    target.mViewBar = null;
    target.mTvTitle = null;
    target.mTvOk = null;
    target.mIvBack = null;
    target.mTvToTitle = null;
    target.mTvTo = null;
    target.mClayoutTo = null;
    target.mTvJobnameTitle = null;
    target.mTvJobname = null;
    target.mClayoutJobname = null;
    target.mTvDateTitle = null;
    target.mIvDateMore = null;
    target.mTvDate = null;
    target.mClayoutDate = null;
    target.mTvTimeTitle = null;
    target.mIvTimeMore = null;
    target.mTvTime = null;
    target.mClayoutTime = null;
    target.mTvAddressTitle = null;
    target.mTvAddress = null;
    target.mIvLocationMore = null;
    target.mClayoutAddress = null;
    target.mTvRemarksTitle = null;
    target.mEtRemarks = null;
    target.mTvMax = null;
    target.mTvLength = null;
    target.mClayoutRemarks = null;

    // Removing the listeners stops the kept views from calling into the fragment; the fields are
    // then dropped.
    view7f090321.setOnClickListener(null);
    view7f090321 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
  }
}
