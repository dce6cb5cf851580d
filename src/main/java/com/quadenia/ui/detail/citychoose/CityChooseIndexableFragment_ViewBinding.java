/*
 * Connects a CityChooseIndexableFragment to its inflated layout. The constructor looks up the
 * indexed list, the city text and the two clickable rows, and stores them in the fragment's
 * fields. It routes clicks on the rows to myCity and location through debouncing listeners. The
 * two rows are also kept here so that unbind can detach their listeners. unbind nulls the
 * fragment's view fields and listeners, and a second call throws IllegalStateException.
 */
package com.quadenia.ui.detail.citychoose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityChooseIndexableFragment_ViewBinding implements Unbinder {
  private CityChooseIndexableFragment target;

  private View viewMycity;

  private View viewLocation;

  @UiThread
  public CityChooseIndexableFragment_ViewBinding(final CityChooseIndexableFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.ill_cities, "field 'mIndexableLayout'", IndexableLayout.class);
    target.mTvMycity = Utils.findRequiredViewAsType(source, R.id.tv_mycity, "field 'mTvMycity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mycity, "field 'mLlMycity' and method 'myCity'");
    target.mLlMycity = Utils.castView(view, R.id.ll_mycity, "field 'mLlMycity'", LinearLayout.class);
    viewMycity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myCity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'mLlLocation' and method 'location'");
    target.mLlLocation = Utils.castView(view, R.id.ll_location, "field 'mLlLocation'", LinearLayout.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.location(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityChooseIndexableFragment target = this.target;
    // Clearing target first is what lets this check catch any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexableLayout = null;
    target.mTvMycity = null;
    target.mLlMycity = null;
    target.mLlLocation = null;

    viewMycity.setOnClickListener(null);
    viewMycity = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
