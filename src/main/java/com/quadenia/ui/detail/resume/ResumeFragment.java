/*
 * Shows a tab strip linked to a ViewPager whose pages come from ResumeVpAdapter, opening on the
 * page given by the ResumeType argument. newInstance stores that index in the arguments, and
 * initView reads it before wiring the pager. Two listeners keep tab taps and page swipes in step
 * with each other.
 */
package com.quadenia.ui.detail.resume;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quadenia.R;
import com.quadenia.adapter.vp.ResumeVpAdapter;
import com.quadenia.ui.base.BaseBackFragment;

/**
 * 简历
 */

public class ResumeFragment extends BaseBackFragment {

    /**
     * resumeType is later used as the 0-based pager index to open on.
     */
    public static ResumeFragment newInstance(int resumeType) {
        Bundle bundle = new Bundle();
        bundle.putInt("ResumeType", resumeType);
        ResumeFragment fragment = new ResumeFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.clayout_title)
    ConstraintLayout mClayoutTitle;
    @BindView(R.id.tlayout_resume)
    SlidingTabLayout mTlayoutResume;
    @BindView(R.id.vp_resume)
    ViewPager mVpResume;

    /**
     * Stays at the first page when the fragment has no arguments.
     */
    private int mResumeType = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_resume;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mResumeType = getArguments().getInt("ResumeType");
        }
        initElements();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {
    }

    /**
     * The back icon closes this fragment by popping it.
     */
    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    private void initElements() {
        ResumeVpAdapter adapter = new ResumeVpAdapter(getChildFragmentManager());
        mVpResume.setAdapter(adapter);

        mTlayoutResume.setViewPager(mVpResume);
        // A swipe to another page selects the matching tab.
        mVpResume.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTlayoutResume.setCurrentTab(position);
            }
        });

        // A tap on a tab moves the pager to that page; tapping the tab that is already selected
        // does nothing.
        mTlayoutResume.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                mVpResume.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Scrolls smoothly to the requested page; for example, newInstance(1) opens on the second
        // page.
        mVpResume.setCurrentItem(mResumeType, true);
    }

}
