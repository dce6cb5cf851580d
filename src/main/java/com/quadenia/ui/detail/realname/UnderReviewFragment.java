/*
 * Shows a review-in-progress screen whose single OK button pops the back stack to a screen chosen
 * by an int given at creation. newInstance puts that int into the arguments, initView reads it
 * back before inflating, and backOk maps it to the fragment class to return to.
 */
package com.quadenia.ui.detail.realname;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenia.R;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.info.InfoEditFragment;
import com.quadenia.ui.detail.info.InfoNewFragment;
import com.quadenia.ui.detail.personal.PersonalEditFragment;
import com.quadenia.ui.main.MainFragment;
import com.quadenia.ui.project.DetailFragment;

/**
 * 审核中
 */
public class UnderReviewFragment extends BaseBackFragment {

    @BindView(R.id.tv_ok)
    TextView mTvOk;

    /**
     * The default 5 matches no case in backOk, so a fragment created without arguments returns to
     * MainFragment.
     */
    private int mFromWhere = 5;

    public static UnderReviewFragment newInstance(int fromWhere){
        Bundle args = new Bundle();
        args.putInt("FromWhereUnderReview", fromWhere);
        UnderReviewFragment fragment = new UnderReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null){
            // getInt returns 0 if the key is missing from a non-null bundle, and 0 also falls to
            // the default branch.
            mFromWhere = getArguments().getInt("FromWhereUnderReview");
        }
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_realname_underreview;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_ok)
    public void backOk(){
        // For example, fromWhere 3 pops to InfoEditFragment, while 4, 5 or any value without a
        // case pops to MainFragment; false keeps the target fragment itself on the stack.
        switch (mFromWhere){
            case 1:
                popTo(InfoNewFragment.class , false);
                break;
            case 2:
                popTo(DetailFragment.class , false);
                break;
            case 3:
                popTo(InfoEditFragment.class , false);
                break;
            case 6:
                popTo(PersonalEditFragment.class , false);
                break;
            default:
                popTo(MainFragment.class , false);
                break;
        }
    }
}
