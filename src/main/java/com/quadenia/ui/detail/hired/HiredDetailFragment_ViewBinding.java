/*
 * Connects a hired-detail layout to a HiredDetailFragment: it stores each looked-up view in a
 * field of the fragment and routes taps on seven views to the fragment's handler methods. The
 * constructor searches the given source view by id for every view, checking its type where needed.
 * For each clickable view it also keeps the view in a private field, so that unbind can later
 * remove that view's listener. unbind reverses the binding and may succeed only once per instance.
 */
package com.quadenia.ui.detail.hired;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

/**
 * Implements Unbinder, so the fragment can release every view reference and click listener through
 * one unbind call.
 */
public class HiredDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which also uses it as its already-unbound check.
   */
  private HiredDetailFragment target;

  /**
   * Each number-named field holds one clickable view. It is read only in unbind, to clear that
   * view's listener.
   */
  private View view2131296567;

  private View view2131296627;

  private View view2131296591;

  private View view2131296921;

  private View view2131297039;

  private View view2131296608;

  private View view2131296637;

  @UiThread
  public HiredDetailFragment_ViewBinding(final HiredDetailFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view, which is needed both for the typed field
    // and for setting its listener.
    View view;
    // mViewBar and mViewDivider are bound as plain View with no cast, so any view type in the
    // layout satisfies them.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description string names both the field and the handler, so a lookup failure reports
    // both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296567 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so back runs once per burst of quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind removes the listener.
        target.back(v);
      }
    });
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mIvDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'mIvDivider'", ImageView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mIvDivider2 = Utils.findRequiredViewAsType(source, R.id.iv_divider2, "field 'mIvDivider2'", ImageView.class);
    target.mTvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'mTvOccupation'", TextView.class);
    target.mIvDivider3 = Utils.findRequiredViewAsType(source, R.id.iv_divider3, "field 'mIvDivider3'", ImageView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mIvDivider4 = Utils.findRequiredViewAsType(source, R.id.iv_divider4, "field 'mIvDivider4'", ImageView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // A tap on the phone icon calls phone, while the number itself sits in the separate mTvPhone
    // text field.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'phone'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phone(v);
      }
    });
    target.mTvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'mTvDateTitle'", TextView.class);
    target.mTvBeganTitle = Utils.findRequiredViewAsType(source, R.id.tv_began_title, "field 'mTvBeganTitle'", TextView.class);
    target.mTvBegan = Utils.findRequiredViewAsType(source, R.id.tv_began, "field 'mTvBegan'", TextView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mTvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'mTvEndTitle'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    // The edit icon routes to editDateEnd and is bound next to the end-date fields it serves.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'editDateEnd'");
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editDateEnd(v);
      }
    });
    target.mClayoutEnd = Utils.findRequiredViewAsType(source, R.id.clayout_end, "field 'mClayoutEnd'", ConstraintLayout.class);
    target.mClayoutDate = Utils.findRequiredViewAsType(source, R.id.clayout_date, "field 'mClayoutDate'", ConstraintLayout.class);
    target.mTvStatisticsTitle = Utils.findRequiredViewAsType(source, R.id.tv_statistics_title, "field 'mTvStatisticsTitle'", TextView.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
    // tv_all and tv_month are text views that act as buttons, calling all and month respectively.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'all'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'month'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.month(v);
      }
    });
    // The left and right arrows around mTvDate call previous and next, with the same debounce rule
    // as the other handlers.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'previous'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previous(v);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'next'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next(v);
      }
    });
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    // Only the RecyclerView instance is bound here; no adapter or layout manager is set.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mClayoutData = Utils.findRequiredViewAsType(source, R.id.clayout_data, "field 'mClayoutData'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local before the field is cleared, so the fragment's fields can
    // still be nulled through it.
    HiredDetailFragment target = this.target;
    // A second call finds target already null and throws, so callers must call unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the detached view hierarchy be garbage-collected while the
    // fragment itself stays alive.
    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mIvDivider = null;
    target.mTvDistrict = null;
    target.mIvDivider2 = null;
    target.mTvOccupation = null;
    target.mIvDivider3 = null;
    target.mTvAge = null;
    target.mIvDivider4 = null;
    target.mTvHeight = null;
    target.mTvPhoneTitle = null;
    target.mTvPhone = null;
    target.mIvPhone = null;
    target.mTvDateTitle = null;
    target.mTvBeganTitle = null;
    target.mTvBegan = null;
    target.mViewDivider = null;
    target.mTvEndTitle = null;
    target.mTvEnd = null;
    target.mIvEdit = null;
    target.mClayoutEnd = null;
    target.mClayoutDate = null;
    target.mTvStatisticsTitle = null;
    target.mTvNodata = null;
    target.mTvAll = null;
    target.mTvMonth = null;
    target.mIvLeft = null;
    target.mTvDate = null;
    target.mIvRight = null;
    target.mLlDate = null;
    target.mRvData = null;
    target.mClayoutData = null;

    // Removing each listener breaks the link from a surviving view back to the fragment, so a late
    // tap cannot call a handler on an unbound fragment. Each view field is nulled only after its
    // listener is removed, because clearing the field first would throw a NullPointerException.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
  }
}
