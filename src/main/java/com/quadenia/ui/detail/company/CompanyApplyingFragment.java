/*
 * Shows the confirmation screen after a join request and, when OK is pressed, sends the user
 * onward according to a from value set at creation. newInstance stores that value in the
 * arguments, initView reads it back before inflating the layout, and ok switches on it: 1 opens
 * MainActivity and finishes the current activity, 2 pops back to ReleaseModeNewFragment, and any
 * other value pops back to MainFragment.
 */
package com.quadenia.ui.detail.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenia.R;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.releasemode.ReleaseModeNewFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.ui.main.MainFragment;

public class CompanyApplyingFragment extends BaseBackFragment {
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    /**
     * Stays 3 when the fragment has no arguments, which sends ok to the MainFragment branch.
     */
    private int mFromWhere = 3;

    public static CompanyApplyingFragment newInstance(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("FromWhereCompanyApplying", from);
        CompanyApplyingFragment fragment = new CompanyApplyingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null)
            mFromWhere = getArguments().getInt("FromWhereCompanyApplying");

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @OnClick(R.id.btn_ok)
    public void ok(View view) {
        switch (mFromWhere) {
            case 1:
                startActivity(new Intent(getActivity(), MainActivity.class));
                if (getActivity() != null)
                    getActivity().finish();
                break;

            case 2:
                popTo(ReleaseModeNewFragment.class, false);
                break;

            default:
                popTo(MainFragment.class, false);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_company_applying;
    }
}
