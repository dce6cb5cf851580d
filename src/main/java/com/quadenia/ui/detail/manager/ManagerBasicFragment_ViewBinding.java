/*
 * Connects ManagerBasicFragment to its layout through Butter Knife. The constructor looks up each
 * required view by id and stores it in a field of the fragment. It also wires five clickable views
 * to fragment methods through debouncing listeners, and keeps those five views in its own fields.
 * unbind must follow the constructor exactly once: it clears every fragment field and detaches the
 * listeners so the fragment no longer holds the view tree. A second call throws.
 */
package com.quadenia.ui.detail.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;
import com.youth.banner.Banner;

public class ManagerBasicFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards is the marker that the bindings were already cleared.
   */
  private ManagerBasicFragment target;

  /**
   * These views received click listeners and are kept only so unbind can remove those listeners.
   * The fragment's own fields are nulled first, so they cannot be used for that.
   */
  private View ivBackView;
  private View ivIconMaskView;
  private View ivEditView;
  private View tvIntroMoreView;
  private View clayoutAddressView;

  /**
   * Must run on the UI thread. findRequiredView throws if an id is absent from source, and the
   * quoted description names the field and method in that error. A layout lacking any of these ids
   * therefore fails here rather than later with a null field.
   */
  @UiThread
  public ManagerBasicFragment_ViewBinding(final ManagerBasicFragment target, View source) {
    this.target = target;

    View view;
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // For views with a click handler, the lookup and the cast are split. The raw View is kept for
    // the listener and stored in ivBackView, while castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses rapid repeated taps into a single call, so back is not
    // triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvBannerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_banner_indicator, "field 'mTvBannerIndicator'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    // iv_icon_mask is the clickable view and calls iconMask. iv_icon above is bound as a plain
    // field with no listener.
    view = Utils.findRequiredView(source, R.id.iv_icon_mask, "field 'mIvIconMask' and method 'iconMask'");
    target.mIvIconMask = Utils.castView(view, R.id.iv_icon_mask, "field 'mIvIconMask'", ImageView.class);
    ivIconMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iconMask(p0);
      }
    });
    target.mClayoutBasic = Utils.findRequiredViewAsType(source, R.id.clayout_basic, "field 'mClayoutBasic'", ConstraintLayout.class);
    target.mTvIntroTitle = Utils.findRequiredViewAsType(source, R.id.tv_intro_title, "field 'mTvIntroTitle'", TextView.class);
    // The edit icon's handler on the fragment is intro, and the method name there must match
    // exactly.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'intro'");
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intro(p0);
      }
    });
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_intro_more, "field 'mTvIntroMore' and method 'introMore'");
    target.mTvIntroMore = Utils.castView(view, R.id.tv_intro_more, "field 'mTvIntroMore'", TextView.class);
    tvIntroMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.introMore(p0);
      }
    });
    target.mClayoutIntro = Utils.findRequiredViewAsType(source, R.id.clayout_intro, "field 'mClayoutIntro'", ConstraintLayout.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mIvLoc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'mIvLoc'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    // The whole address container carries the click handler, not the text inside it, so a tap
    // anywhere in the row reaches address.
    view = Utils.findRequiredView(source, R.id.clayout_address, "field 'mClayoutAddress' and method 'address'");
    target.mClayoutAddress = Utils.castView(view, R.id.clayout_address, "field 'mClayoutAddress'", ConstraintLayout.class);
    clayoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address(p0);
      }
    });
    target.mTvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'mTvAlbumTitle'", TextView.class);
    target.mRvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'mRvAlbum'", RecyclerView.class);
    target.mClayoutAlbum = Utils.findRequiredViewAsType(source, R.id.clayout_album, "field 'mClayoutAlbum'", ConstraintLayout.class);
  }

  /**
   * Reads target into a local and nulls the field before clearing, so a second call sees null and
   * throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ManagerBasicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same set of fields the constructor filled, so the fragment keeps no reference to
    // views after its view is gone.
    target.mViewBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mBanner = null;
    target.mTvBannerIndicator = null;
    target.mTvName = null;
    target.mIvIcon = null;
    target.mIvIconMask = null;
    target.mClayoutBasic = null;
    target.mTvIntroTitle = null;
    target.mIvEdit = null;
    target.mTvIntro = null;
    target.mTvIntroMore = null;
    target.mClayoutIntro = null;
    target.mTvAddressTitle = null;
    target.mIvLoc = null;
    target.mTvAddress = null;
    target.mIvMore = null;
    target.mClayoutAddress = null;
    target.mTvAlbumTitle = null;
    target.mRvAlbum = null;
    target.mClayoutAlbum = null;

    // Listeners are removed through the stored views because the anonymous listeners reference
    // target. Without this, the views would keep the fragment reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivIconMaskView.setOnClickListener(null);
    ivIconMaskView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    tvIntroMoreView.setOnClickListener(null);
    tvIntroMoreView = null;
    clayoutAddressView.setOnClickListener(null);
    clayoutAddressView = null;
  }
}
