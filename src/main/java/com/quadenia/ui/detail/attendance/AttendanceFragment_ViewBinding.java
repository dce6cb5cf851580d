/*
 * Wires the views of an AttendanceFragment layout to the fragment's fields and routes four click
 * targets to its back, pre, next and switchMode methods. The constructor looks up each view by id
 * in the given root, casts it to the field's type and stores it on the target. For the four
 * clickable views it also keeps the view in a field of its own and attaches a debouncing listener
 * that forwards the click. unbind() must follow construction and may run only once: it clears the
 * target's fields, then detaches and drops the four listeners.
 */
package com.quadenia.ui.detail.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

public class AttendanceFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the fragment's fields; unbind() sets it to null, which is how a
   * second call is detected.
   */
  private AttendanceFragment target;

  /**
   * Kept only so unbind() can remove the listener from the back button; the other three click-view
   * fields do the same for their own buttons.
   */
  private View backClickView;

  private View preClickView;

  private View nextClickView;

  private View switchClickView;

  @UiThread
  public AttendanceFragment_ViewBinding(final AttendanceFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the source tree, using the quoted
    // description in the message, so a layout missing any of these ids fails at bind time.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup feeds both the field and the click listener, so the view is found once and then
    // cast to ImageView separately.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled and re-enabled, so a fast double tap reaches back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mClayoutTitlebar = Utils.findRequiredViewAsType(source, R.id.clayout_titlebar, "field 'mClayoutTitlebar'", ConstraintLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'mIvPre' and method 'pre'");
    target.mIvPre = Utils.castView(view, R.id.iv_pre, "field 'mIvPre'", ImageView.class);
    preClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pre(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'next'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.mClayoutDate = Utils.findRequiredViewAsType(source, R.id.clayout_date, "field 'mClayoutDate'", ConstraintLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.ll_switch, "field 'mLlSwitch' and method 'switchMode'");
    target.mLlSwitch = Utils.castView(view, R.id.ll_switch, "field 'mLlSwitch'", LinearLayout.class);
    switchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchMode(p0);
      }
    });
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mSrlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'mSrlData'", SwipeRefreshLayout.class);
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceFragment target = this.target;
    // Fails fast on a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mClayoutTitlebar = null;
    target.mTvDate = null;
    target.mIvPre = null;
    target.mIvNext = null;
    target.mClayoutDate = null;
    target.mCalendarView = null;
    target.mLlSwitch = null;
    target.mRvData = null;
    target.mSrlData = null;
    target.mLlData = null;
    target.mCalendarLayout = null;

    // The anonymous listeners captured the target fragment, and once its fields are cleared these
    // click-view fields are the only handles left for removing them.
    backClickView.setOnClickListener(null);
    backClickView = null;
    preClickView.setOnClickListener(null);
    preClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    switchClickView.setOnClickListener(null);
    switchClickView = null;
  }
}
