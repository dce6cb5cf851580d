/*
 * Binds Detail4Fragment's three tab labels, tab bar and container, and routes clicks on the labels
 * to its interview, invite and hired methods. Each clickable view is also kept in a field here so
 * unbind can detach its listener after clearing the fragment's fields.
 */
package com.quadenia.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class Detail4Fragment_ViewBinding implements Unbinder {
  private Detail4Fragment target;

  /**
   * Kept only so unbind can remove the listener from the interview label.
   */
  private View view2131297001;

  /**
   * Kept only so unbind can remove the listener from the invite label.
   */
  private View view2131297008;

  /**
   * Kept only so unbind can remove the listener from the hired label.
   */
  private View view2131296992;

  @UiThread
  public Detail4Fragment_ViewBinding(final Detail4Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and castView then checks the type before the
    // field is set.
    view = Utils.findRequiredView(source, R.id.tv_interview, "field 'mTvInterview' and method 'interview'");
    target.mTvInterview = Utils.castView(view, R.id.tv_interview, "field 'mTvInterview'", TextView.class);
    view2131297001 = view;
    // A debouncing listener drops rapid repeat clicks, so a quick double tap does not run the tab
    // switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.interview(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite' and method 'invite'");
    target.mTvInvite = Utils.castView(view, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.invite(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hired, "field 'mTvHired' and method 'hired'");
    target.mTvHired = Utils.castView(view, R.id.tv_hired, "field 'mTvHired'", TextView.class);
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.hired(clicked);
      }
    });
    target.mClayoutTab = Utils.findRequiredViewAsType(source, R.id.clayout_tab, "field 'mClayoutTab'", ConstraintLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail4Fragment target = this.target;
    // Fails on a second call because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInterview = null;
    target.mTvInvite = null;
    target.mTvHired = null;
    target.mClayoutTab = null;
    target.mFlContainer = null;

    // The listeners hold the fragment, so removing them stops the views from keeping it reachable.
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
  }
}
