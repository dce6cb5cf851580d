/*
 * Shows a password-reset form that takes a phone number, a four-character verification code and a
 * new password of at least six characters, and sends them to a reset endpoint. Three text watchers
 * run the same validity check and switch the reset button's clickability and background, while
 * focus listeners recolor the divider under each field. Tapping the get-code label starts a
 * countdown and requests a code for the phone number. Tapping the reset button repeats the check
 * and sends a JSON PUT, adding a bearer header only when an access token is stored. The boolean
 * passed to newInstance decides whether a successful reset opens PwdLoginFragment via startWithPop
 * or just pops back; getCode needs the countdown that initData creates.
 */
package com.quadenia.ui.login;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.App;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.TokenModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyCountDownTimer;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONObject;

public class PwdResetFragment extends BaseBackFragment {
    /**
     * These fields are assigned by PwdResetFragment_ViewBinding and set back to null by its
     * unbind, which is why every listener below checks them for null before use.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.view_divider_1)
    View mViewDivider1;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.view_divider_2)
    View mViewDivider2;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.view_divider_3)
    View mViewDivider3;
    @BindView(R.id.iv_show)
    ImageView mIvShow;
    @BindView(R.id.btn_pwdreset)
    Button mBtnPwdreset;


    //验证码倒计时工具类
    private MyCountDownTimer mMyCountDownTimer = null;
    //密码是否可见
    private boolean mIsPwdShow = false;
    //标记从登录界面还是从个人中心进来的密码重置
    private boolean mFromLoginOrCentre = true;

    /**
     * Stores the flag under the key "FromWherePwdReset", which initView reads back; true makes a
     * successful reset start PwdLoginFragment, false only pops this fragment.
     */
    public static PwdResetFragment newInstance(boolean fromLoginOrCentre) {
        Bundle args = new Bundle();
        args.putBoolean("FromWherePwdReset", fromLoginOrCentre);
        PwdResetFragment fragment = new PwdResetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Without arguments the flag keeps its default of true, so success then leads to the login
        // screen.
        if (getArguments() != null) {
            mFromLoginOrCentre = getArguments().getBoolean("FromWherePwdReset");
        }

        // The phone field's divider takes the clickable color while the field has focus and the
        // unclickable color otherwise; the null check skips this once unbind has cleared the
        // divider.
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mViewDivider1 != null) {
                    if (hasFocus) {
                        mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                    } else {
                        mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                    }
                }
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The guard skips the update once unbind has nulled any of the four views, since
                // the watcher reads all of them.
                if (mEtPhone != null && mEtCode != null && mEtPwd != null && mBtnPwdreset != null) {
                    // The button is enabled only if the phone passes isMobileSimple, the code is
                    // exactly 4 characters and the password has at least 6; for example a valid
                    // phone with code "123" leaves it unclickable, while code "1234" with password
                    // "abcdef" makes it clickable with selector_login. The same test is repeated
                    // in the other two watchers and in pwdReset, so changing the rule means
                    // changing all four.
                    if (RegexUtils.isMobileSimple(mEtPhone.getText().toString())
                            && mEtCode.getText().toString().length() == 4
                            && mEtPwd.getText().toString().length() >= 6) {
                        mBtnPwdreset.setClickable(true);
                        mBtnPwdreset.setBackgroundResource(R.drawable.selector_login);
                    } else {
                        mBtnPwdreset.setClickable(false);
                        mBtnPwdreset.setBackgroundResource(R.drawable.shape_login_unclickable);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same divider highlighting as the phone field, for the code field and its divider.
        mEtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mViewDivider2 != null) {
                    if (hasFocus) {
                        mViewDivider2.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                    } else {
                        mViewDivider2.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                    }
                }
            }
        });
        // Re-evaluates the shared rule whenever the code changes, so typing the fourth character
        // can enable the button.
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEtPhone != null && mEtCode != null && mEtPwd != null && mBtnPwdreset != null) {
                    if (RegexUtils.isMobileSimple(mEtPhone.getText().toString())
                            && mEtCode.getText().toString().length() == 4
                            && mEtPwd.getText().toString().length() >= 6) {
                        mBtnPwdreset.setClickable(true);
                        mBtnPwdreset.setBackgroundResource(R.drawable.selector_login);
                    } else {
                        mBtnPwdreset.setClickable(false);
                        mBtnPwdreset.setBackgroundResource(R.drawable.shape_login_unclickable);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same divider highlighting, for the password field and its divider.
        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mViewDivider3 != null) {
                    if (hasFocus) {
                        mViewDivider3.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                    } else {
                        mViewDivider3.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                    }
                }
            }
        });
        // Re-evaluates the shared rule whenever the password changes; it only passes once the
        // password reaches six characters.
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEtPhone != null && mEtCode != null && mEtPwd != null && mBtnPwdreset != null) {
                    if (RegexUtils.isMobileSimple(mEtPhone.getText().toString())
                            && mEtCode.getText().toString().length() == 4
                            && mEtPwd.getText().toString().length() >= 6) {
                        mBtnPwdreset.setClickable(true);
                        mBtnPwdreset.setBackgroundResource(R.drawable.selector_login);
                    } else {
                        mBtnPwdreset.setClickable(false);
                        mBtnPwdreset.setBackgroundResource(R.drawable.shape_login_unclickable);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Inflates the layout named by getLayoutResId against _mActivity and returns it as this
        // fragment's view.
        View view = View.inflate(_mActivity, getLayoutResId(), null);
        return view;
    }

    /**
     * The timer is built on the get-code label with 60000 and 1000; getCode calls start on it, so
     * this must run before the label can be tapped.
     */
    @Override
    protected void initData() {
        //初始化验证码获取倒计时
        mMyCountDownTimer = new MyCountDownTimer(mTvGetcode, 60000, 1000);
    }

    /**
     * The flag starts false, so the first tap shows the password as plain text with the selected
     * icon and the next tap restores masking with the normal icon.
     */
    @OnClick(R.id.iv_show)
    public void showPwd(View view) {
        if (!mIsPwdShow) {
            mIvShow.setImageResource(R.mipmap.ic_showpwd_selected);
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvShow.setImageResource(R.mipmap.ic_showpwd_normal);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mIsPwdShow = !mIsPwdShow;
    }

    /**
     * With a phone that fails isMobileSimple nothing happens: no countdown and no request.
     * Otherwise the countdown starts before the request is sent, and focus moves to the code field
     * for entering the received code.
     */
    @OnClick(R.id.tv_getcode)
    public void getCode(View view) {
        if (RegexUtils.isMobileSimple(mEtPhone.getText().toString())) {
            mMyCountDownTimer.start();
            //http请求
            httpVerificationCode();
            mEtCode.requestFocus();
        }
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    /**
     * Repeats the watchers' check so a request is sent only for valid input whatever the button's
     * clickable state; the keyboard is hidden after the request is queued.
     */
    @OnClick(R.id.btn_pwdreset)
    public void pwdReset(View view) {
        if (RegexUtils.isMobileSimple(mEtPhone.getText().toString())
                && mEtCode.getText().toString().length() == 4
                && mEtPwd.getText().toString().length() >= 6) {
            //http请求
            httpPwdReset();
            KeyboardUtils.hideSoftInput(_mActivity);
        }
    }

    /**
     * Sends the phone as a query parameter of a GET; tag(this) groups the request under this
     * fragment. On success the server's message is shown if the body and message exist, and errors
     * go to MyUtil.handlerHttpError with the response's exception.
     */
    private void httpVerificationCode() {
        OkGo.<LzyResponse<TokenModel>>get(Constants.URL_VERIFICATION_CODE)
                .tag(this)
                .headers("Accept", "application/json")
                .params("phone", mEtPhone.getText().toString())
                .execute(new BaseJsonCallback<LzyResponse<TokenModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<TokenModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        if (response.body() != null && response.body().message != null) {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<TokenModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * Builds a JSON body with the keys "phone", "password" and "code" from the current field text,
     * then sends it as a PUT to the reset URL.
     */
    private void httpPwdReset() {
        HashMap<String, String> hashMap = new HashMap<>(5);
        hashMap.put("phone", mEtPhone.getText().toString());
        hashMap.put("password", mEtPwd.getText().toString());
        hashMap.put("code", mEtCode.getText().toString());

        JSONObject jsonObject = new JSONObject(hashMap);

        // An empty stored token means no Authorization header is sent; otherwise the next branch
        // sends "Bearer " followed by the token. The two branches differ only in that header and
        // share the same success and error handling.
        if (MyUtil.getAccessToken().isEmpty()) {
            OkGo.<LzyResponse<TokenModel>>put(Constants.URL_PWDRESET)
                    .tag(this)
                    .headers("Content-Type", "application/json")
                    .headers("Accept", "application/json")
                    .upJson(jsonObject)
                    .execute(new BaseJsonCallback<LzyResponse<TokenModel>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<TokenModel>> response) {
                            XLog.d("OnSuccess() - body: " + response.body());

                            // A body code of 200 counts as success; any other code shows the
                            // server's message instead of navigating.
                            if (response.body().code == 200) {
                                // When the flag is true the success toast comes from a string
                                // resource and startWithPop opens PwdLoginFragment; when false a
                                // literal toast is shown and the fragment pops.
                                if (mFromLoginOrCentre) {
                                    ToastUtils.showShort(R.string.toast_pwd_reset_succeed);
                                    startWithPop(PwdLoginFragment.newInstance());
                                } else {
                                    ToastUtils.showShort("重置成功");
                                    pop();
                                }
                            } else {
                                ToastUtils.showShort(response.body().message);
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<TokenModel>> response) {
                            MyUtil.handlerHttpError(_mActivity, response.getException());
                        }
                    });
        } else {
            // Same request as above with the bearer token attached.
            OkGo.<LzyResponse<TokenModel>>put(Constants.URL_PWDRESET)
                    .tag(this)
                    .headers("Content-Type", "application/json")
                    .headers("Accept", "application/json")
                    .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                    .upJson(jsonObject)
                    .execute(new BaseJsonCallback<LzyResponse<TokenModel>>() {

                        @Override
                        public void onSuccess(Response<LzyResponse<TokenModel>> response) {
                            XLog.d("OnSuccess() - body: " + response.body());

                            // Same 200 check and navigation choice as the branch without a token.
                            if (response.body().code == 200) {
                                if (mFromLoginOrCentre) {
                                    ToastUtils.showShort(R.string.toast_pwd_reset_succeed);
                                    startWithPop(PwdLoginFragment.newInstance());
                                } else {
                                    ToastUtils.showShort("重置成功");
                                    pop();
                                }
                            } else {
                                ToastUtils.showShort(response.body().message);
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<TokenModel>> response) {
                            MyUtil.handlerHttpError(_mActivity, response.getException());
                        }
                    });
        }
    }

    /**
     * Layout resource inflated by initView.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_pwdreset;
    }
}
