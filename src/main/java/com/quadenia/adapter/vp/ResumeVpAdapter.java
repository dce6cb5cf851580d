/*
 * Four-page pager adapter. Positions 0 to 3 build the all, interview, invite and hired resume
 * lists. The page count and tab labels both come from TITLES, so the array order must match the
 * switch order.
 */
package com.quadenia.adapter.vp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadenia.ui.detail.resume.ResumeAllFragment;
import com.quadenia.ui.detail.resume.ResumeHiredFragment;
import com.quadenia.ui.detail.resume.ResumeInterviewFragment;
import com.quadenia.ui.detail.resume.ResumeInviteFragment;

/**
 * Resume stages, in the order of ResumeFragment's "ResumeType" (0 all, 1 interview, 2 invite,
 * 3 hired); each page asks the server for its own type.
 */
public class ResumeVpAdapter extends FragmentPagerAdapter {

    /**
     * Entry i labels page i. Its length of 4 is the page count, matching the four cases below.
     */
    private static final String[] TITLES = {"全部", "面试", "邀约", "已录用"};

    public ResumeVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ResumeAllFragment.newInstance();
            case 1:
                return ResumeInterviewFragment.newInstance();
            case 2:
                return ResumeInviteFragment.newInstance();
            // Position 3 and any position beyond it fall here and get the hired page.
            default:
                return ResumeHiredFragment.newInstance();
        }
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
