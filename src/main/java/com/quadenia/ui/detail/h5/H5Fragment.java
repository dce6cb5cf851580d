/*
 * Shows a web page inside a host layout, with the title and URL supplied by a parcel passed in the
 * arguments. getInstance stores the parcel, and initView reads it back and sets the title. The
 * overrides then give the base class its container and its address.
 */
package com.quadenia.ui.detail.h5;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenia.R;
import com.quadenia.parcel.H5Parcel;

/**
 * H5界面
 */
public class H5Fragment extends BaseAgentWebFragment {

	@BindView(R.id.view_bar)
	View mViewBar;
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.ll_h5)
	LinearLayout mLlH5;
	@BindView(R.id.clayout_titlebar)
	ConstraintLayout mClayoutTitlebar;

  private H5Parcel mH5Parcel;

	public static H5Fragment getInstance(H5Parcel h5Parcel) {
		Bundle bundle = new Bundle();
		// This key must match the one that initView reads.
		bundle.putParcelable("H5Parcel", h5Parcel);
		H5Fragment fragment = new H5Fragment();
		fragment.setArguments(bundle);
		return fragment;
	}

  @Override
  protected View initView(Bundle savedInstanceState) {
    if (getArguments() != null) {
      mH5Parcel = getArguments().getParcelable("H5Parcel");
    }
    // The title view is left unchanged when the parcel or its title is missing.
    if (mH5Parcel != null && mH5Parcel.getTitle() != null) {
      mTvTitle.setText(mH5Parcel.getTitle());
    }
    return View.inflate(_mActivity, getLayoutResId(), null);
  }

  @NonNull
	@Override
	protected ViewGroup getAgentWebParent() {
		// The page is placed inside this bound layout.
		return mLlH5;
	}

  @Nullable
  @Override
  protected String getUrl() {
    // This depends on initView having already loaded the parcel.
    return mH5Parcel.getUrl();
  }

  @Override
	protected int getLayoutResId() {
		return R.layout.fragment_h5;
	}

	@Override
	protected void initData() {
	}

	@OnClick(R.id.iv_back)
	public void back(View view) {
		pop();
	}
}
