/*
 * Generated binding between SettingFragment and its inflated layout. The constructor looks up each
 * required view by id, stores it in the matching fragment field and attaches debouncing click
 * listeners that call back, reset, logout, checkUpdate or delete on the fragment. Five clickable
 * views are also kept in this object so that unbind can detach their listeners. unbind nulls the
 * fragment's fields, clears the listeners and may be called only once per binding.
 */
package com.quadenia.ui.detail.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind so a second unbind can be detected.
   */
  private SettingFragment target;

  /**
   * Clickable views are held here so their listeners can be removed in unbind; the update and
   * delete rows have no field in the fragment, so these are the only references to them.
   */
  private View viewIvBack;

  private View viewClayoutPwd;

  private View viewClayoutLogout;

  private View viewClayoutUpdate;

  private View viewClayoutDelete;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message includes the
    // quoted description.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This view is looked up once and used both for the mIvBack field and for the back click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener swallows further clicks until the current one has been handled, so
    // one tap cannot push the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
    target.mTvPwdMore = Utils.findRequiredViewAsType(source, R.id.tv_pwd_more, "field 'mTvPwdMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clayout_pwd, "field 'mClayoutPwd' and method 'reset'");
    target.mClayoutPwd = Utils.castView(view, R.id.clayout_pwd, "field 'mClayoutPwd'", ConstraintLayout.class);
    viewClayoutPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset(v);
      }
    });
    target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clayout_logout, "field 'mClayoutLogout' and method 'logout'");
    target.mClayoutLogout = Utils.castView(view, R.id.clayout_logout, "field 'mClayoutLogout'", ConstraintLayout.class);
    viewClayoutLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout(v);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // The update row is bound only for its click handler and is never assigned to a fragment
    // field.
    view = Utils.findRequiredView(source, R.id.clayout_update, "method 'checkUpdate'");
    viewClayoutUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUpdate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clayout_delete, "method 'delete'");
    viewClayoutDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Calling unbind a second time fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mClayoutTitle = null;
    target.mTvPwd = null;
    target.mTvPwdMore = null;
    target.mClayoutPwd = null;
    target.mTvLogout = null;
    target.mClayoutLogout = null;
    target.mTvVersion = null;

    // Removing the listeners drops their references to the fragment, along with the stored view
    // references.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewClayoutPwd.setOnClickListener(null);
    viewClayoutPwd = null;
    viewClayoutLogout.setOnClickListener(null);
    viewClayoutLogout = null;
    viewClayoutUpdate.setOnClickListener(null);
    viewClayoutUpdate = null;
    viewClayoutDelete.setOnClickListener(null);
    viewClayoutDelete = null;
  }
}
