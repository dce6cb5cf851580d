package com.quadenia.ui.detail.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

/**
 * Looks up every view of the fragment's layout, stores it in the matching field and wires the
 * click handlers. unbind reverses both steps.
 */
public class MessageApplyFragment_ViewBinding implements Unbinder {
  private MessageApplyFragment target;

  /**
   * The clickable views are kept in these fields so that unbind can remove their listeners.
   */
  private View view2131296567;

  private View view2131296676;

  private View view2131296958;

  private View view2131296960;

  private View view2131296704;

  private View view2131296690;

  /**
   * Must run on the main thread. Each findRequired call throws if the id is missing from source.
   * castView and the AsType lookups throw if the view has another type, so the layout must contain
   * every bound id with the declared type.
   */
  @UiThread
  public MessageApplyFragment_ViewBinding(final MessageApplyFragment target, View source) {
    this.target = target;

    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The message names both the field and the handler, so a missing view points to both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296567 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread. This keeps a fast double tap from calling a handler, such as agree, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
    target.mTvDefaultTime = Utils.findRequiredViewAsType(source, R.id.tv_default_time, "field 'mTvDefaultTime'", TextView.class);
    target.mLlDefaultTime = Utils.findRequiredViewAsType(source, R.id.ll_default_time, "field 'mLlDefaultTime'", LinearLayout.class);
    target.mIvDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'mIvDefaultIcon'", ImageView.class);
    target.mTvDefaultContent = Utils.findRequiredViewAsType(source, R.id.tv_default_content, "field 'mTvDefaultContent'", TextView.class);
    target.mViewDefaultDivider = Utils.findRequiredView(source, R.id.view_default_divider, "field 'mViewDefaultDivider'");
    view = Utils.findRequiredView(source, R.id.tv_default_agree, "field 'mTvDefaultAgree' and method 'agree'");
    target.mTvDefaultAgree = Utils.castView(view, R.id.tv_default_agree, "field 'mTvDefaultAgree'", TextView.class);
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agree(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_default_refuse, "field 'mTvDefaultRefuse' and method 'refuse'");
    target.mTvDefaultRefuse = Utils.castView(view, R.id.tv_default_refuse, "field 'mTvDefaultRefuse'", TextView.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refuse(v);
      }
    });
    // All three phone rows route to the same call handler. Which row the user can reach depends on
    // the panel shown.
    view = Utils.findRequiredView(source, R.id.ll_default_phone, "field 'mLlDefaultPhone' and method 'call'");
    target.mLlDefaultPhone = Utils.castView(view, R.id.ll_default_phone, "field 'mLlDefaultPhone'", LinearLayout.class);
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call(v);
      }
    });
    target.mClayoutDefault = Utils.findRequiredViewAsType(source, R.id.clayout_default, "field 'mClayoutDefault'", ConstraintLayout.class);
    target.mTvAgreedTime = Utils.findRequiredViewAsType(source, R.id.tv_agreed_time, "field 'mTvAgreedTime'", TextView.class);
    target.mLlAgreedTime = Utils.findRequiredViewAsType(source, R.id.ll_agreed_time, "field 'mLlAgreedTime'", LinearLayout.class);
    target.mIvAgreedIcon = Utils.findRequiredViewAsType(source, R.id.iv_agreed_icon, "field 'mIvAgreedIcon'", ImageView.class);
    target.mTvAgreedContent = Utils.findRequiredViewAsType(source, R.id.tv_agreed_content, "field 'mTvAgreedContent'", TextView.class);
    target.mViewAgreedDivider = Utils.findRequiredView(source, R.id.view_agreed_divider, "field 'mViewAgreedDivider'");
    target.mTvAgreedAgreed = Utils.findRequiredViewAsType(source, R.id.tv_agreed_agreed, "field 'mTvAgreedAgreed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_agreed_phone, "field 'mLlAgreedPhone' and method 'call'");
    target.mLlAgreedPhone = Utils.castView(view, R.id.ll_agreed_phone, "field 'mLlAgreedPhone'", LinearLayout.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call(v);
      }
    });
    target.mClayoutAgreed = Utils.findRequiredViewAsType(source, R.id.clayout_agreed, "field 'mClayoutAgreed'", ConstraintLayout.class);
    target.mTvRefusedTime = Utils.findRequiredViewAsType(source, R.id.tv_refused_time, "field 'mTvRefusedTime'", TextView.class);
    target.mLlRefusedTime = Utils.findRequiredViewAsType(source, R.id.ll_refused_time, "field 'mLlRefusedTime'", LinearLayout.class);
    target.mIvRefusedIcon = Utils.findRequiredViewAsType(source, R.id.iv_refused_icon, "field 'mIvRefusedIcon'", ImageView.class);
    target.mTvRefusedContent = Utils.findRequiredViewAsType(source, R.id.tv_refused_content, "field 'mTvRefusedContent'", TextView.class);
    target.mViewRefusedDivider = Utils.findRequiredView(source, R.id.view_refused_divider, "field 'mViewRefusedDivider'");
    target.mTvRefusedRefused = Utils.findRequiredViewAsType(source, R.id.tv_refused_refused, "field 'mTvRefusedRefused'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_refused_phone, "field 'mLlRefusedPhone' and method 'call'");
    target.mLlRefusedPhone = Utils.castView(view, R.id.ll_refused_phone, "field 'mLlRefusedPhone'", LinearLayout.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call(v);
      }
    });
    target.mClayoutRefused = Utils.findRequiredViewAsType(source, R.id.clayout_refused, "field 'mClayoutRefused'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageApplyFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the fragment's null checks rely on to tell that the views are
    // gone.
    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mClayoutTitle = null;
    target.mTvDefaultTime = null;
    target.mLlDefaultTime = null;
    target.mIvDefaultIcon = null;
    target.mTvDefaultContent = null;
    target.mViewDefaultDivider = null;
    target.mTvDefaultAgree = null;
    target.mTvDefaultRefuse = null;
    target.mLlDefaultPhone = null;
    target.mClayoutDefault = null;
    target.mTvAgreedTime = null;
    target.mLlAgreedTime = null;
    target.mIvAgreedIcon = null;
    target.mTvAgreedContent = null;
    target.mViewAgreedDivider = null;
    target.mTvAgreedAgreed = null;
    target.mLlAgreedPhone = null;
    target.mClayoutAgreed = null;
    target.mTvRefusedTime = null;
    target.mLlRefusedTime = null;
    target.mIvRefusedIcon = null;
    target.mTvRefusedContent = null;
    target.mViewRefusedDivider = null;
    target.mTvRefusedRefused = null;
    target.mLlRefusedPhone = null;
    target.mClayoutRefused = null;

    // Removing the listeners drops the views' references to the handlers, which hold the target.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
  }
}
