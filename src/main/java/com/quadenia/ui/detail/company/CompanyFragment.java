/*
 * Hosts the company screen: a tab strip and a ViewPager kept in step, with one tab per entry in
 * mTitles and pages supplied by RegisterCompanyAdapter. initView reads the from value from the
 * arguments and uses it to show either a skip link or a back arrow. It then fills the tab entries
 * and wires the pager and the strip together. Child pages read the from value through getFromWhere
 * to choose where to go after a join.
 */
package com.quadenia.ui.detail.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quadenia.R;
import com.quadenia.adapter.vp.RegisterCompanyAdapter;
import com.quadenia.item.tab.TabEntity;
import com.quadenia.ui.base.BaseMainFragment;
import com.quadenia.ui.main.MainActivity;

import java.util.ArrayList;

public class CompanyFragment extends BaseMainFragment {
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tlayout_company)
    CommonTabLayout mTlayoutCompany;
    @BindView(R.id.vp_company)
    ViewPager mVpCompany;

    private String[] mTitles = new String[]{"创建公司", "加入公司"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();

    /**
     * The default of 3 applies when there are no arguments; only the value 1 changes behaviour in
     * this class.
     */
    private int mFromWhere = 3;

    public static CompanyFragment newInstance(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("FromWhereCompany", from);
        CompanyFragment fragment = new CompanyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null)
            mFromWhere = getArguments().getInt("FromWhereCompany");

        // From 1 shows skip and hides back; any other value, such as 2 or 3, shows back only, so
        // the two controls are never visible together.
        if (mFromWhere == 1) {
            mTvSkip.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
        } else {
            mTvSkip.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
        }

        // Entries are added in title order, so tab index i lines up with pager page i.
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title, 0, 0));
        }
        initViewPager();
        initTablayout();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @OnClick(R.id.tv_skip)
    public void skip(View view) {
        // The check repeats the visibility rule, so a click leaves for MainActivity only when the
        // screen was opened with from 1.
        if (mFromWhere == 1) {
            startActivity(new Intent(getActivity(), MainActivity.class));
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    @Override
    protected void initData() {

    }

    /**
     * CompanyJoinFragment calls this through getParentFragment after a successful join.
     */
    public int getFromWhere() {
        return mFromWhere;
    }

    private void initTablayout() {
        mTlayoutCompany.setTabData(mTabEntities);
        mTlayoutCompany.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab and pager listeners mirror each other, so a choice made in either one
                // moves the other.
                mVpCompany.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initViewPager() {
        RegisterCompanyAdapter adapter = new RegisterCompanyAdapter(getChildFragmentManager());
        mVpCompany.setAdapter(adapter);
        mVpCompany.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTlayoutCompany.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mVpCompany.setCurrentItem(0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_company;
    }
}
