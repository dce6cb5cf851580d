/*
 * Hosts three child fragments in fl_container and switches among them with three tab TextViews.
 * onActivityCreated either creates all three and loads them as root children with index FIRST
 * shown, or, after recreation, finds the existing ones by class. Each tab click recolors the
 * labels, shows its fragment and hides the one last shown, which mPrePosition tracks.
 */
package com.quadenia.ui.project;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenia.R;
import com.quadenia.ui.base.BaseBackFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 项目详情 fragment
 */
public class Detail4Fragment extends BaseBackFragment {

  /**
   * Indexes into mFragments: FIRST holds Detail41Fragment, SECOND holds Detail42Fragment and THIRD
   * holds Detail43Fragment.
   */
  public static final int FIRST = 0;
  public static final int SECOND = 1;
  public static final int THIRD = 2;

  @BindView(R.id.tv_interview)
  TextView mTvInterview;
  @BindView(R.id.tv_invite)
  TextView mTvInvite;
  @BindView(R.id.tv_hired)
  TextView mTvHired;
  @BindView(R.id.clayout_tab)
  ConstraintLayout mClayoutTab;
  @BindView(R.id.fl_container)
  FrameLayout mFlContainer;
  private int mCurrentPosition = FIRST;
  /**
   * Index of the child shown now. It starts at FIRST to match the child loadMultipleRootFragment
   * displays.
   */
  private int mPrePosition = FIRST;
  private SupportFragment[] mFragments = new SupportFragment[3];

  public static Detail4Fragment newInstance() {
    Bundle args = new Bundle();
    Detail4Fragment fragment = new Detail4Fragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected View initView(Bundle savedInstanceState) {
    return View.inflate(_mActivity, getLayoutResId(), null);
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // If Detail41Fragment already exists, the children survived recreation, so they are reused
    // instead of added again.
    SupportFragment firstFragment = findChildFragment(Detail41Fragment.class);
    if (firstFragment == null) {
      mFragments[FIRST] = Detail41Fragment.newInstance();
      mFragments[SECOND] = Detail42Fragment.newInstance();
      mFragments[THIRD] = Detail43Fragment.newInstance();
      loadMultipleRootFragment(R.id.fl_container, FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THIRD]);
    } else {
      mFragments[FIRST] = firstFragment;
      mFragments[SECOND] = findChildFragment(Detail42Fragment.class);
      mFragments[THIRD] = findChildFragment(Detail43Fragment.class);
    }
  }

  /**
   * The hired tab maps to FIRST, which is Detail41Fragment. The show/hide call is skipped when
   * that child is already visible.
   */
  @OnClick(R.id.tv_hired)
  public void hired(View v) {
    mTvInterview.setTextColor(Color.parseColor("#8D8A8A"));
    mTvInvite.setTextColor(Color.parseColor("#8D8A8A"));
    mTvHired.setTextColor(Color.parseColor("#F08300"));
    mCurrentPosition = FIRST;
    if (mPrePosition != mCurrentPosition)
      showHideFragment(mFragments[mCurrentPosition], mFragments[mPrePosition]);
    mPrePosition = FIRST;
  }

  /**
   * The invite tab maps to SECOND, which is Detail42Fragment. The selected label gets one color
   * and the other two share another.
   */
  @OnClick(R.id.tv_invite)
  public void invite(View v) {
    mTvInterview.setTextColor(Color.parseColor("#8D8A8A"));
    mTvInvite.setTextColor(Color.parseColor("#F08300"));
    mTvHired.setTextColor(Color.parseColor("#8D8A8A"));
    mCurrentPosition = SECOND;
    if (mPrePosition != mCurrentPosition)
      showHideFragment(mFragments[mCurrentPosition], mFragments[mPrePosition]);
    mPrePosition = SECOND;
  }

  /**
   * The interview tab maps to THIRD, which is Detail43Fragment, the paged interview list.
   */
  @OnClick(R.id.tv_interview)
  public void interview(View v) {
    mTvInterview.setTextColor(Color.parseColor("#F08300"));
    mTvInvite.setTextColor(Color.parseColor("#8D8A8A"));
    mTvHired.setTextColor(Color.parseColor("#8D8A8A"));
    mCurrentPosition = THIRD;
    if (mPrePosition != mCurrentPosition)
      showHideFragment(mFragments[mCurrentPosition], mFragments[mPrePosition]);
    mPrePosition = THIRD;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_project_detail_4;
  }
}
