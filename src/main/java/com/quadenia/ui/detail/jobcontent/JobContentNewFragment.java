/*
 * Lets the user edit a job description of up to 800 characters. The editor is pre-filled from the
 * "JobContent" argument, and a character counter is kept in step with typing. On confirm, the text
 * goes back to the caller as a fragment result under "jobcontent". ok checks the length by parsing
 * the counter's text, so that label must hold a plain number.
 */
package com.quadenia.ui.detail.jobcontent;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quadenia.R;
import com.quadenia.ui.base.BaseBackFragment;

import java.util.Locale;

public class JobContentNewFragment extends BaseBackFragment {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.tv_length)
    TextView mTvLength;

    private String mCurrentContent = "";
    /**
     * Limit shared by the typing warning and the confirm check.
     */
    private Integer mMaxLength = 800;

    /**
     * Stores the text to pre-fill; a null or empty value leaves the editor and counter as the
     * layout defines them.
     */
    public static JobContentNewFragment newInstance(String jobContent) {
        Bundle args = new Bundle();
        args.putString("JobContent", jobContent);
        JobContentNewFragment fragment = new JobContentNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // getString yields null when the key is absent, which the null check below covers.
        if (getArguments() != null){
            mCurrentContent = getArguments().getString("JobContent");
        } else {
            mCurrentContent = "";
        }
        if (mCurrentContent != null && !mCurrentContent.isEmpty()){
            mEtContent.setText(mCurrentContent);
            mTvLength.setText(String.valueOf(mCurrentContent.length()));
        }
        mEtContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Warns before any edit, including a deletion, while the text already has 800 or
                // more characters; e.g. at 800 characters typing one more shows the toast, yet
                // this watcher still lets the character in.
                temp = s;
                if(temp.length() > 0 && temp.length() >= mMaxLength){
                    ToastUtils.showShort(R.string.toast_word_exceed);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Guarded because the watcher can still fire after the binding has nulled
                // mTvLength.
                if (mTvLength != null){
                    mTvLength.setText(String.format(Locale.getDefault(),"%d",s.length()));
                }
            }
        });
        return View.inflate(_mActivity, getLayoutResId(), null);
    }


    @OnClick(R.id.iv_back)
    public void back(View view){pop();}

    @OnClick(R.id.btn_ok)
    public void ok(View view){
        // Three outcomes: empty text shows the no-content toast; a counter above 800 shows the
        // exceed toast; otherwise, e.g. with exactly 800 characters, the text is returned with
        // result code -1, the keyboard is hidden and the screen is popped.
        if (!mEtContent.getText().toString().isEmpty()){
            if (Integer.parseInt(mTvLength.getText().toString()) <= mMaxLength) {
                Bundle bundle = new Bundle();
                bundle.putString("jobcontent", mEtContent.getText().toString());
                setFragmentResult(-1, bundle);
                KeyboardUtils.hideSoftInput(_mActivity);
                pop();
            } else {
                ToastUtils.showShort(R.string.toast_word_exceed);
            }
        } else {
            ToastUtils.showShort(R.string.toast_no_content);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_jobcontent_new;
    }

    @Override
    protected void initData() {

    }
}
