package com.quadenia.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.quadenia.R;
import com.quadenia.ui.base.BaseMainFragment;
import com.quadenia.ui.main.centre.CentreFragment;
import com.quadenia.ui.main.message.MessageFragment;
import com.quadenia.ui.main.recruit.RecruitFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Root of MainActivity. Hosts the three tabs (projects, messages, centre) as child fragments in
 * fl_tab_container. The tabs push full-screen pages with
 * ((MainFragment) getParentFragment()).start(...), so those pages land on this fragment's stack.
 * Back twice to exit comes from BaseMainFragment.
 */
public class MainFragment extends BaseMainFragment {

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    private SupportFragment[] mFragments = new SupportFragment[3];
    private TextView[] mTabs = new TextView[3];
    private int mPrePosition = FIRST;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        int[] ids = {R.id.tv_tab_recruit, R.id.tv_tab_message, R.id.tv_tab_centre};
        for (int i = 0; i < ids.length; i++) {
            final int position = i;
            mTabs[i] = mRootView.findViewById(ids[i]);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(position);
                }
            });
        }
        showTab(FIRST);
        return mRootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On recreation the tabs already exist in the child fragment manager and are reused.
        SupportFragment firstFragment = findChildFragment(RecruitFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = RecruitFragment.newInstance();
            mFragments[SECOND] = MessageFragment.newInstance();
            mFragments[THIRD] = CentreFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THIRD]);
        } else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(MessageFragment.class);
            mFragments[THIRD] = findChildFragment(CentreFragment.class);
        }
    }

    /**
     * Shows the unread message count on the message tab, or the tab's text alone when it is 0.
     */
    public void showMessageNumber(int number) {
        mTabs[SECOND].setText(number == 0 ? getString(R.string.main_tab_message)
                : getString(R.string.main_tab_message_number, number));
    }

    /**
     * Marks the tab at position (#F08300, others #8D8A8A) and shows its fragment.
     */
    private void showTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(Color.parseColor(i == position ? "#F08300" : "#8D8A8A"));
        }
        // Before the children are loaded (first call from initView) only the colours change.
        if (position != mPrePosition && mFragments[position] != null) {
            showHideFragment(mFragments[position], mFragments[mPrePosition]);
            mPrePosition = position;
        }
    }
}
