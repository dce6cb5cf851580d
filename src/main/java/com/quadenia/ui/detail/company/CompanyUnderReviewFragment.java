/*
 * Shows a notice that the company information is under review, and sends the user onward when they
 * press OK. The caller chooses the destination through newInstance, which stores it in the
 * arguments. initView reads it back into mFromWhere, and ok() branches on it: value 1 starts
 * MainActivity and finishes the current activity, value 2 pops back to ReleaseModeNewFragment, and
 * any other value pops back to MainFragment.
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

/**
 * @ClassName: CompanyUnderReviewFragment
 * @Description: 显示 单位(企业)信息 审核中 对话框
 */
public class CompanyUnderReviewFragment extends BaseBackFragment {

    // 1: 返回 MainActivity; 2: 回到 ReleaseModeNewFragment; 其他: 回到 MainFragment
    private int mFromWhere = 3;

    @BindView(R.id.btn_ok)
    Button mBtnOk;


    public static CompanyUnderReviewFragment newInstance(int FromWhere) {
        // 保存参数到Bundle中
        Bundle args = new Bundle();
        // The key must match the one read in initView; if the keys differ, the value is lost.
        args.putInt("FromWhereCompanyUnderReview", FromWhere);
        CompanyUnderReviewFragment fragment = new CompanyUnderReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_company_underreview;
    }


    @Override
    protected View initView(Bundle savedInstanceState) {
        // 读取启动参数
        if (getArguments() != null) {
            // getInt with no default returns 0 when the key is missing, which replaces the field's
            // 3; both 0 and 3 take the MainFragment branch in ok().
            mFromWhere = getArguments().getInt("FromWhereCompanyUnderReview");
        }
        return View.inflate(_mActivity, getLayoutResId(), null);
    }


    @Override
    protected void initData() {
    }

    /**
     * 我已明白
     * @param view
     */
    @OnClick(R.id.btn_ok)
    public void ok(View view) {
        if (mFromWhere == 1) {
            // 打开主页 Activity 并关闭当前 Activity
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            if (getActivity() != null) {
                // Finishing after startActivity keeps this activity out of the back stack; the
                // null check covers a click that arrives after the fragment has detached.
                getActivity().finish();
            }

        } else if (mFromWhere == 2) {
            // 回到 ReleaseModeNewFragment
            popTo(ReleaseModeNewFragment.class, false);

        } else {
            // 回到主页
            popTo(MainFragment.class, false);
        }
    }

}
