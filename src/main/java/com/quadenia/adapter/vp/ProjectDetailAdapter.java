/*
 * Supplies a pager with six project detail pages: getItem builds a new page fragment for the asked
 * position, and getPageTitle reads that position's tab label from TITLES. getCount also comes from
 * TITLES, so the array and the switch in getItem must keep the same length and order.
 */
package com.quadenia.adapter.vp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadenia.ui.project.Detail1Fragment;
import com.quadenia.ui.project.Detail2Fragment;
import com.quadenia.ui.project.Detail3Fragment;
import com.quadenia.ui.project.Detail4Fragment;
import com.quadenia.ui.project.Detail5Fragment;
import com.quadenia.ui.project.Detail6Fragment;

/**
 * The six tabs of a project's detail; built with DetailFragment's child fragment manager, since
 * every page reads the project from its parent.
 */
public class ProjectDetailAdapter extends FragmentPagerAdapter {

    /**
     * Entry i is the tab label of page i, and the array length is the page count.
     */
    private static final String[] TITLES = {"详情", "招聘", "简历", "录用", "考勤", "通知"};

    public ProjectDetailAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return Detail1Fragment.newInstance();
            case 1:
                return Detail2Fragment.newInstance();
            case 2:
                return Detail3Fragment.newInstance();
            case 3:
                return Detail4Fragment.newInstance();
            case 4:
                return Detail5Fragment.newInstance();
            // Position 5 and any position above it land here, so a seventh title would repeat this
            // page rather than fail.
            default:
                return Detail6Fragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }
}
