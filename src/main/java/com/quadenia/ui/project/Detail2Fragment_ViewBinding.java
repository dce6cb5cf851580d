/*
 * Looks up the fragment's list, swipe layout and add button in a source view and stores them in
 * its fields, and sends debounced clicks on the add button to the fragment's add method. unbind
 * reverses this and may run only once.
 */
package com.quadenia.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class Detail2Fragment_ViewBinding implements Unbinder {
  private Detail2Fragment target;

  private View llAddView;

  @UiThread
  public Detail2Fragment_ViewBinding(final Detail2Fragment target, View source) {
    this.target = target;

    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mSrlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'mSrlData'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'add'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    // Kept apart from the target's field so unbind can still detach the click listener after that
    // field is set to null.
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.add(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail2Fragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mSrlData = null;
    target.mLlAdd = null;

    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
