/*
 * Wires the fragment's annotated fields to views found under a given root. It also attaches
 * debounced click listeners that forward to back() and ok(), and unbind() reverses all of this.
 * Every lookup is required, so a missing id makes construction fail with the quoted field
 * description. Because unbind() clears the target first, a second call throws.
 */
package com.quadenia.ui.detail.feedback;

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

public class FeedbackNewFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private FeedbackNewFragment target;

  /**
   * These click views are kept only so that unbind() can detach their listeners.
   */
  private View mIvBackView;
  private View mTvOkView;

  @UiThread
  public FeedbackNewFragment_ViewBinding(final FeedbackNewFragment target, View source) {
    this.target = target;

    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is looked up once as a plain View, then used both for the typed field cast and for
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one, so a quick
    // double tap does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    mTvOkView = view;
    // The same debouncing keeps a double tap on the confirm view from running ok() and sending the
    // feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok(p0);
      }
    });
    target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
    target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
    target.mTvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'mTvMax'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
    target.mClayoutContent = Utils.findRequiredViewAsType(source, R.id.clayout_content, "field 'mClayoutContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackNewFragment target = this.target;
    // The target is read before the field is cleared, so the null fields can still be written to
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvOk = null;
    target.mClayoutTitle = null;
    target.mEtFeedback = null;
    target.mTvMax = null;
    target.mTvLength = null;
    target.mClayoutContent = null;

    // Removing the listeners stops these views from keeping the fragment reachable after
    // unbinding.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvOkView.setOnClickListener(null);
    mTvOkView = null;
  }
}
