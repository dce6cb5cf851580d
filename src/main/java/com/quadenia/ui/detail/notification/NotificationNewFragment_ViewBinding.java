/*
 * Finds each view of the notification form in the inflated source view and stores it in the
 * fragment's fields. Clicks on the back icon, the recipient row and the send button are routed to
 * back, to and ok. unbind undoes all of this: it clears the fragment's fields, detaches the three
 * listeners and marks the binding as used, so it can run only once per construction.
 */
package com.quadenia.ui.detail.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

/**
 * Binds the notification form's views and its three click handlers (back, recipients, send).
 */
public class NotificationNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private NotificationNewFragment target;

  /**
   * The three clickable views are kept here, apart from the fragment's fields, so that unbind can
   * still remove their listeners after those fields are cleared.
   */
  private View ivBackView;

  private View clayoutToView;

  private View btnOkView;

  @UiThread
  public NotificationNewFragment_ViewBinding(final NotificationNewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout. The quoted text names the field and
    // method in that error message.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    // castView checks that the found view is an ImageView and throws otherwise, so a type change
    // in the layout fails here, at bind time.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mClayoutTitlebar = Utils.findRequiredViewAsType(source, R.id.clayout_titlebar, "field 'mClayoutTitlebar'", ConstraintLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
    target.mClayoutName = Utils.findRequiredViewAsType(source, R.id.clayout_name, "field 'mClayoutName'", ConstraintLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'mTvMax'", TextView.class);
    target.mClayoutContent = Utils.findRequiredViewAsType(source, R.id.clayout_content, "field 'mClayoutContent'", ConstraintLayout.class);
    target.mTvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mTvNameTitle'", TextView.class);
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mTvFromTitle = Utils.findRequiredViewAsType(source, R.id.tv_from_title, "field 'mTvFromTitle'", TextView.class);
    target.mClayoutFrom = Utils.findRequiredViewAsType(source, R.id.clayout_from, "field 'mClayoutFrom'", ConstraintLayout.class);
    target.mTvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'mTvTo'", TextView.class);
    target.mTvToTitle = Utils.findRequiredViewAsType(source, R.id.tv_to_title, "field 'mTvToTitle'", TextView.class);
    target.mIvToMore = Utils.findRequiredViewAsType(source, R.id.iv_to_more, "field 'mIvToMore'", ImageView.class);
    target.mRvToPreview = Utils.findRequiredViewAsType(source, R.id.rv_to_preview, "field 'mRvToPreview'", RecyclerView.class);
    // The whole recipient row is clickable and calls to, not just its arrow icon.
    view = Utils.findRequiredView(source, R.id.clayout_to, "field 'mClayoutTo' and method 'to'");
    target.mClayoutTo = Utils.castView(view, R.id.clayout_to, "field 'mClayoutTo'", ConstraintLayout.class);
    clayoutToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'ok'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    // Every field assignment comes before this line, so any handler that runs finds all bound
    // fields non-null.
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
    NotificationNewFragment target = this.target;
    // A second unbind fails at once instead of clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mClayoutTitlebar = null;
    target.mEtName = null;
    target.mTvLength = null;
    target.mClayoutName = null;
    target.mEtContent = null;
    target.mTvMax = null;
    target.mClayoutContent = null;
    target.mTvNameTitle = null;
    target.mTvContentTitle = null;
    target.mTvFrom = null;
    target.mTvFromTitle = null;
    target.mClayoutFrom = null;
    target.mTvTo = null;
    target.mTvToTitle = null;
    target.mIvToMore = null;
    target.mRvToPreview = null;
    target.mClayoutTo = null;
    target.mBtnOk = null;

    // The listeners are removed through the kept views because the fragment's fields are already
    // null here. Removing them drops the anonymous listeners that hold the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clayoutToView.setOnClickListener(null);
    clayoutToView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
