/*
 * Two-page pager adapter: position 0 builds the create-company page and the other position builds
 * the join page. Both tab titles and the count of 2 come from TITLES.
 */
package com.quadenia.adapter.vp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadenia.ui.detail.company.CompanyJoinFragment;
import com.quadenia.ui.detail.company.CompanyNewFragment;

/**
 * CompanyFragment's two pages: create a company, join one.
 */
public class RegisterCompanyAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"创建公司", "加入公司"};

    public RegisterCompanyAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, not only 1, yields the join page.
        return position == 0 ? CompanyNewFragment.newInstance() : CompanyJoinFragment.newInstance();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
