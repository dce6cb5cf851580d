/*
 * Collects a user's name and sex and posts them as JSON, with a bearer token, to the basic-info
 * endpoint. The string passed to newInstance under ARG_FROM sets the button label and chooses
 * where a successful reply goes: with FROM_REGISTER the company page replaces this form, and
 * otherwise MainActivity opens and the hosting activity finishes. A text watcher on the name and
 * the sex picker's callback both apply the same rule, so the OK button is clickable only while the
 * name and the sex label are both non-empty. mCurrentSex is written by the picker and read by the
 * request.
 */
package com.quadenia.ui.detail.basicinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.App;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.TokenModel;
import com.quadenia.ui.base.BaseMainFragment;
import com.quadenia.ui.detail.company.CompanyFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONObject;

public class BasicInfoNewFragment extends BaseMainFragment {

    /**
     * Argument key and the two values callers pass; only FROM_REGISTER is tested, so FROM_LOGIN or
     * any other value takes the non-register path.
     */
    public static final String ARG_FROM = "arg_from";
    public static final String FROM_REGISTER = "from_register";
    public static final String FROM_LOGIN = "from_login";

    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.clayout_sex)
    ConstraintLayout mClayoutSex;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.view_divider_1)
    View mViewDivider1;
    @BindView(R.id.view_divider_2)
    View mViewDivider2;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private String mFrom = "";
    /**
     * Only 1 or 2 is ever assigned here, 1 at start and 1 or 2 from the picker, so the non-zero
     * check in ok() does not fail within this class.
     */
    private int mCurrentSex = 1;       //性别     0：未知    1：男    2：女

    /**
     * The value stored here is read back in initView into mFrom; without a bundle, mFrom keeps ""
     * and gets the enter label and the home route.
     */
    public static BasicInfoNewFragment newInstance(String from) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_FROM, from);
        BasicInfoNewFragment fragment = new BasicInfoNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_basicinfo_new;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFrom = bundle.getString(ARG_FROM);
        }

        //按钮显示
        if (FROM_REGISTER.equals(mFrom)) {
            mBtnOk.setText(R.string.basic_next);
        } else {
            mBtnOk.setText(R.string.basic_enter);
        }

        //控件的焦点变化监听
        mEtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The binding class sets view fields to null on unbind, so a late focus callback
                // returns instead of touching a cleared view.
                if (mViewDivider1 == null) return;
                if (hasFocus) {
                    mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                } else {
                    mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                }
            }
        });

        mClayoutSex.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mViewDivider2 == null) return;
                if (hasFocus) {
                    mViewDivider2.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                } else {
                    mViewDivider2.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                }
            }
        });

        //文本改变监听
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit of the name only; a sex change is handled by the same check in
                // the picker callback.
                if (mBtnOk == null || mEtName == null || mTvSex == null) return;
                // For example, name "Li" with an empty sex label leaves the button unclickable and
                // grey; it becomes clickable only once both are filled.
                if (mEtName.getText().toString().isEmpty() || mTvSex.getText().toString().isEmpty()) {
                    mBtnOk.setClickable(false);
                    mBtnOk.setBackgroundResource(R.drawable.shape_login_unclickable);
                } else {
                    mBtnOk.setClickable(true);
                    mBtnOk.setBackgroundResource(R.drawable.selector_login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //关联布局
        View view = View.inflate(_mActivity, getLayoutResId(), null);
        return view;
    }

    @OnClick(R.id.clayout_sex)
    public void sex(View view) {
        showSexPicker();
    }

    @OnClick(R.id.btn_ok)
    public void ok(View view) {
        // Repeats the guard because the click handler is bound regardless of the button's
        // clickable state.
        if(!mEtName.getText().toString().isEmpty() && mCurrentSex != 0){
            httpBasicInfo();
        }
    }

    /**
     * 性别
     */
    private void showSexPicker() {
        // Index 0 maps to mCurrentSex 1 and index 1 maps to 2, the inverse of the preselection
        // below.
        String[] items = new String[]{"男", "女"};
        OptionPicker picker = new OptionPicker(_mActivity, items);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopLineVisible(false);
        picker.setDividerConfig(null);
        picker.setTextColor(0xFF312F2E, 0xFFABA8A8);
        picker.setCancelTextColor(0xFF312F2E);
        picker.setSubmitTextColor(0xFFF08300);
        // Opens on the current choice: 1 selects index 0, and any other value selects index 1.
        if (mCurrentSex == 1) {
            picker.setSelectedIndex(0);
        } else {
            picker.setSelectedIndex(1);
        }
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                if (index != 0) {
                    mCurrentSex = 2;
                } else {
                    mCurrentSex = 1;
                }
                // Setting this label is what satisfies the sex half of the enable check below.
                mTvSex.setText(item);
                mViewDivider2.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));

                //选择改变，改变按钮状态
                if (mEtName.getText().toString().isEmpty() || mTvSex.getText().toString().isEmpty()) {
                    mBtnOk.setClickable(false);
                    mBtnOk.setBackgroundResource(R.drawable.shape_login_unclickable);
                } else {
                    mBtnOk.setClickable(true);
                    mBtnOk.setBackgroundResource(R.drawable.selector_login);
                }
            }
        });
        picker.show();
    }

    private void  httpBasicInfo() {
            // Gives a body such as {"name":"Li","sex":"2"}; the sex is sent as a decimal string,
            // not a number.
            HashMap<String, String> params = new HashMap<>(4);
            params.put("name",mEtName.getText().toString());
            params.put("sex",Integer.toString(mCurrentSex));
            JSONObject paramsJO = new JSONObject(params);
            OkGo.<LzyResponse<TokenModel>>post(Constants.URL_BASICINFO)
                    .tag(this)
                    .headers("Content-Type", "application/json")
                    .headers("Accept", "application/json")
                    .headers("Authorization","Bearer " + MyUtil.getAccessToken())
                    .upJson(paramsJO)
                    .execute(new BaseJsonCallback<LzyResponse<TokenModel>>() {

                        @Override
                        public void onSuccess(Response<LzyResponse<TokenModel>> response) {
                            XLog.d("OnSuccess() - body: " + response.body());
                            // Login status is cleared first and set again only for code 200, so
                            // any other code leaves it false.
                            MyUtil.updateLoginStatus(false);
                            if(response.body().code == 200){
                                MyUtil.updateLoginStatus(true);
                                if (mFrom.equals(FROM_REGISTER)) {
                                    //注册流程：填写姓名性别后进入公司页面
                                    startWithPop(CompanyFragment.newInstance(1));
                                } else {
                                    //其他情况进入主页
                                    // Finishing the hosting activity keeps this form off the back
                                    // stack. getActivity() is null once the fragment is detached,
                                    // so a reply after the user left opens nothing.
                                    if (getActivity() != null) {
                                        final Intent intent = new Intent(getActivity(), MainActivity.class);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                }
                            }else{
                                //提示出错原因
                                ToastUtils.showShort(response.body().message);
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<TokenModel>> response) {
                            // Transport or parse failures go to the shared handler with the
                            // activity and the exception.
                            MyUtil.handlerHttpError(_mActivity, response.getException());
                        }
                    });
    }
}
