/*
 * Wires Detail5Fragment to its inflated layout: the constructor looks up each annotated view by id
 * in the source view and assigns it to the fragment's field, failing with an error that names the
 * field if a view is missing or of the wrong type. For the seven clickable views it also keeps the
 * view and attaches a debouncing listener that calls the matching fragment handler. unbind
 * reverses this by nulling every field and detaching those listeners, after which the fragment's
 * null checks make late callbacks do nothing. One instance serves one bind and one unbind; a
 * second unbind throws.
 */
package com.quadenia.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.quadenia.R;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class Detail5Fragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; set to null there, which marks the bindings as
   * cleared.
   */
  private Detail5Fragment target;

  /**
   * Each saved click view lets unbind remove its listener after the matching fragment field has
   * already been nulled.
   */
  private View viewIvPre;

  private View viewIvNext;

  private View viewLlSwitch;

  private View viewLlAttendance;

  private View viewLlLate;

  private View viewLlEarly;

  private View viewClayoutExport;

  @UiThread
  public Detail5Fragment_ViewBinding(final Detail5Fragment target, View source) {
    this.target = target;

    View view;
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // Lookup and cast are split for clickable views because the same view object is needed both
    // for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'mIvPre' and method 'pre'");
    target.mIvPre = Utils.castView(view, R.id.iv_pre, "field 'mIvPre'", ImageView.class);
    viewIvPre = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pre(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'next'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.next(clicked);
      }
    });
    target.mClayoutMonth = Utils.findRequiredViewAsType(source, R.id.clayout_month, "field 'mClayoutMonth'", ConstraintLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.ll_switch, "field 'mLlSwitch' and method 'switchMode'");
    target.mLlSwitch = Utils.castView(view, R.id.ll_switch, "field 'mLlSwitch'", LinearLayout.class);
    viewLlSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchMode(clicked);
      }
    });
    target.mRingprogressbar = Utils.findRequiredViewAsType(source, R.id.ringprogressbar, "field 'mRingprogressbar'", RingProgressBar.class);
    target.mLlStatistic = Utils.findRequiredViewAsType(source, R.id.ll_statistic, "field 'mLlStatistic'", LinearLayout.class);
    target.mTvAttendance = Utils.findRequiredViewAsType(source, R.id.tv_attendance, "field 'mTvAttendance'", TextView.class);
    target.mTvAttendanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_attendance_title, "field 'mTvAttendanceTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_attendance, "field 'mLlAttendance' and method 'attendance'");
    target.mLlAttendance = Utils.castView(view, R.id.ll_attendance, "field 'mLlAttendance'", LinearLayout.class);
    viewLlAttendance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.attendance(clicked);
      }
    });
    target.mTvLate = Utils.findRequiredViewAsType(source, R.id.tv_late, "field 'mTvLate'", TextView.class);
    target.mTvLateTitle = Utils.findRequiredViewAsType(source, R.id.tv_late_title, "field 'mTvLateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_late, "field 'mLlLate' and method 'late'");
    target.mLlLate = Utils.castView(view, R.id.ll_late, "field 'mLlLate'", LinearLayout.class);
    viewLlLate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.late(clicked);
      }
    });
    target.mTvEarly = Utils.findRequiredViewAsType(source, R.id.tv_early, "field 'mTvEarly'", TextView.class);
    target.mTvEarlyTitle = Utils.findRequiredViewAsType(source, R.id.tv_early_title, "field 'mTvEarlyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_early, "field 'mLlEarly' and method 'early'");
    target.mLlEarly = Utils.castView(view, R.id.ll_early, "field 'mLlEarly'", LinearLayout.class);
    viewLlEarly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.early(clicked);
      }
    });
    target.mClayoutStatistics = Utils.findRequiredViewAsType(source, R.id.clayout_statistics, "field 'mClayoutStatistics'", ConstraintLayout.class);
    // The divider field is a plain View, so it needs no cast to a narrower type.
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    target.mIvExport = Utils.findRequiredViewAsType(source, R.id.iv_export, "field 'mIvExport'", ImageView.class);
    target.mTvExport = Utils.findRequiredViewAsType(source, R.id.tv_export, "field 'mTvExport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clayout_export, "field 'mClayoutExport' and method 'export'");
    target.mClayoutExport = Utils.castView(view, R.id.clayout_export, "field 'mClayoutExport'", ConstraintLayout.class);
    viewClayoutExport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.export(clicked);
      }
    });
    target.mNsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'mNsvContent'", NestedScrollView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    // The statistics text is bound last; the fragment reads it only after a reply, by which time
    // every field here is set.
    target.mTvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'mTvStatistics'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, since it is the only place the listeners are
   * removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    Detail5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second call fail at the check above instead of touching
    // fields again.
    this.target = null;

    target.mTvDate = null;
    target.mIvPre = null;
    target.mIvNext = null;
    target.mClayoutMonth = null;
    target.mCalendarView = null;
    target.mLlSwitch = null;
    target.mRingprogressbar = null;
    target.mLlStatistic = null;
    target.mTvAttendance = null;
    target.mTvAttendanceTitle = null;
    target.mLlAttendance = null;
    target.mTvLate = null;
    target.mTvLateTitle = null;
    target.mLlLate = null;
    target.mTvEarly = null;
    target.mTvEarlyTitle = null;
    target.mLlEarly = null;
    target.mClayoutStatistics = null;
    target.mViewDivider1 = null;
    target.mIvExport = null;
    target.mTvExport = null;
    target.mClayoutExport = null;
    target.mNsvContent = null;
    target.mCalendarLayout = null;
    target.mTvStatistics = null;

    // Listeners are removed so the views no longer hold callbacks into the fragment once it is
    // unbound.
    viewIvPre.setOnClickListener(null);
    viewIvPre = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewLlSwitch.setOnClickListener(null);
    viewLlSwitch = null;
    viewLlAttendance.setOnClickListener(null);
    viewLlAttendance = null;
    viewLlLate.setOnClickListener(null);
    viewLlLate = null;
    viewLlEarly.setOnClickListener(null);
    viewLlEarly = null;
    viewClayoutExport.setOnClickListener(null);
    viewClayoutExport = null;
  }
}
