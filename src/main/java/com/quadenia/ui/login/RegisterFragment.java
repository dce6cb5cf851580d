/*
 * Runs the phone-number registration screen: the user enters a phone number, a 4-character
 * verification code and a password of at least 6 characters, and the register button is only
 * enabled while all three pass those checks. Text and focus listeners are attached in initView.
 * Tapping "get code" starts a countdown on the code label and sends a GET with the phone number.
 * Registering posts the three values as JSON; when the response code is 200 and the returned token
 * is stored, the screen is replaced by the basic-info screen. Other links open agreement pages in
 * an H5 screen or pop back to password login.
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
import com.quadenia.parcel.H5Parcel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.basicinfo.BasicInfoNewFragment;
import com.quadenia.ui.detail.h5.H5Fragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyCountDownTimer;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registration screen whose bound views are filled in by its companion binding class and set back
 * to null on unbind, which is why the listeners below check for null before touching them.
 */
public class RegisterFragment extends BaseBackFragment {

    @BindView(R.id.tv_pwdlogin)
    TextView mTvPwdlogin;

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

    @BindView(R.id.btn_register)
    Button mBtnRegister;

    @BindView(R.id.tv_protocal_hint_1)
    TextView mTvProtocalHint1;

    @BindView(R.id.tv_protocal_1)
    TextView mTvProtocal1;

    @BindView(R.id.tv_protocal_hint_2)
    TextView mTvProtocalHint2;

    @BindView(R.id.tv_protocal_2)
    TextView mTvProtocal2;

    /**
     * Created in initData and started by getCode, so getCode relies on initData having already
     * run.
     */
    private MyCountDownTimer mMyCountDownTimer = null;

    // 是否显示密码。
    private boolean mIsPwdShow = false;

    /**
     * Sets an empty argument Bundle, so the screen takes no parameters.
     */
    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Highlights the divider under the phone field while it has focus and greys it out again
        // when focus leaves; the code and password fields follow the same pattern with their own
        // dividers.
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Once the bindings are cleared the divider is null, so a late focus event is
                // ignored instead of throwing.
                if (mViewDivider1 == null) return;
                if (hasFocus) {
                    mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                } else {
                    mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                }
            }
        });
        // Each of the three fields has an identical watcher, so typing in any one of them re-runs
        // the full check across all three.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any field may already be null after unbind; the check is skipped instead of
                // throwing.
                if (mEtPhone == null || mEtCode == null || mEtPwd == null || mBtnRegister == null) {
                    return;
                }
                // Reads all three fields directly rather than the changed text s. Example: phone
                // valid, code "123" (length 3) → disabled; code "1234" and password "abcdef"
                // (length 6) → enabled with the clickable background.
                if (RegexUtils.isMobileSimple(mEtPhone.getText().toString())
                        && mEtCode.getText().toString().length() == 4
                        && mEtPwd.getText().toString().length() >= 6) {
                    mBtnRegister.setClickable(true);
                    mBtnRegister.setBackgroundResource(R.drawable.selector_login);
                } else {
                    mBtnRegister.setClickable(false);
                    mBtnRegister.setBackgroundResource(R.drawable.shape_login_unclickable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        mEtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
        // Same enable check as the phone watcher, triggered by edits to the code.
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEtPhone == null || mEtCode == null || mEtPwd == null || mBtnRegister == null) {
                    return;
                }
                if (RegexUtils.isMobileSimple(mEtPhone.getText().toString())
                        && mEtCode.getText().toString().length() == 4
                        && mEtPwd.getText().toString().length() >= 6) {
                    mBtnRegister.setClickable(true);
                    mBtnRegister.setBackgroundResource(R.drawable.selector_login);
                } else {
                    mBtnRegister.setClickable(false);
                    mBtnRegister.setBackgroundResource(R.drawable.shape_login_unclickable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mViewDivider3 == null) return;
                if (hasFocus) {
                    mViewDivider3.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                } else {
                    mViewDivider3.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                }
            }
        });
        // Same enable check again, triggered by edits to the password.
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEtPhone == null || mEtCode == null || mEtPwd == null || mBtnRegister == null) {
                    return;
                }
                if (RegexUtils.isMobileSimple(mEtPhone.getText().toString())
                        && mEtCode.getText().toString().length() == 4
                        && mEtPwd.getText().toString().length() >= 6) {
                    mBtnRegister.setClickable(true);
                    mBtnRegister.setBackgroundResource(R.drawable.selector_login);
                } else {
                    mBtnRegister.setClickable(false);
                    mBtnRegister.setBackgroundResource(R.drawable.shape_login_unclickable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {
        // Ties the countdown to the get-code label; the timer's own class decides how that label
        // is updated.
        mMyCountDownTimer = new MyCountDownTimer(mTvGetcode, 60000L, 1000L);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_register;
    }

    /**
     * Toggles between plain and masked password text; the icon and the transformation method are
     * switched together so they never disagree.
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
        // Flipped after the swap, so the flag always records the state that is now showing.
        mIsPwdShow = !mIsPwdShow;
    }

    @OnClick(R.id.tv_getcode)
    public void getCode(View view) {
        // An invalid phone number makes the tap do nothing: no countdown, no request.
        if (RegexUtils.isMobileSimple(mEtPhone.getText().toString())) {
            // The countdown starts before the request and does not depend on the request
            // succeeding.
            mMyCountDownTimer.start();
            httpVerificationCode();
            // Moves the cursor into the code field so the user can type the received code.
            mEtCode.requestFocus();
        }
    }

    @OnClick(R.id.tv_pwdlogin)
    public void pwdLogin(View view) {
        // Returns to the previous screen, which is password login.
        pop();
    }

    @OnClick(R.id.btn_register)
    public void register(View view) {
        // Repeats the button-enable check, because a tap still reaches this method when the button
        // is disabled only by setClickable(false).
        if (RegexUtils.isMobileSimple(mEtPhone.getText().toString())
                && mEtCode.getText().toString().length() == 4
                && mEtPwd.getText().toString().length() >= 6) {
            httpRegister();
            // Hides the keyboard right after the request is queued, without waiting for the
            // response.
            KeyboardUtils.hideSoftInput(_mActivity);
        }
    }

    @OnClick(R.id.tv_protocal_1)
    public void service(View view) {
        // Builds the parcel for the service agreement page; privacy below does the same with the
        // privacy policy page.
        H5Parcel parcel = new H5Parcel();
        parcel.setUrl("http://h5.company.example/#/agreement-ent");
        parcel.setTitle("自由工作使用协议");
        start(H5Fragment.getInstance(parcel));
    }

    @OnClick(R.id.tv_protocal_2)
    public void privacy(View view) {
        H5Parcel parcel = new H5Parcel();
        parcel.setUrl("http://h5.company.example/#/privacy");
        parcel.setTitle("隐私权政策");
        start(H5Fragment.getInstance(parcel));
    }

    /**
     * 发送验证码。
     */
    private void httpVerificationCode() {
        // Tagging the request with this fragment lets OkGo look up or cancel requests by that tag.
        OkGo.<LzyResponse<TokenModel>>get(Constants.URL_VERIFICATION_CODE)
                .tag(this)
                .headers("Accept", "application/json")
                .params("phone", mEtPhone.getText().toString())
                .execute(new BaseJsonCallback<LzyResponse<TokenModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<TokenModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // Shows the server's message only when both the body and the message are
                        // present; on failure the shared error handler reports the exception.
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
     * 注册。
     */
    private void httpRegister() {
        // The map holds three entries (phone, password, code) and becomes the JSON request body.
        Map<String, String> paramsMap = new HashMap<>(5);
        paramsMap.put("phone", mEtPhone.getText().toString());
        paramsMap.put("password", mEtPwd.getText().toString());
        paramsMap.put("code", mEtCode.getText().toString());
        JSONObject jsonObject = new JSONObject(paramsMap);

        // Sends the JSON with both the Content-Type and Accept headers set to application/json.
        OkGo.<LzyResponse<TokenModel>>post(Constants.URL_REGISTER)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .upJson(jsonObject)
                .execute(new BaseJsonCallback<LzyResponse<TokenModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<TokenModel>> response) {
                        // Login status is set to false on every successful HTTP response, before
                        // the response code is checked.
                        MyUtil.updateLoginStatus(false);
                        TokenModel tokenModel = response.body().data;
                        XLog.d("OnSuccess() - body: " + response.body());
                        // Only code 200 counts as success; any other code shows the server's
                        // message instead.
                        if (response.body().code == 200) {
                            // If the token cannot be stored, the user stays on this screen and
                            // sees a registration-failed toast.
                            if (MyUtil.updateToken(tokenModel)) {
                                // Replaces this screen rather than stacking on top of it, so going
                                // back skips registration; "from_register" tells the next screen
                                // where it was opened from.
                                startWithPop(BasicInfoNewFragment.newInstance("from_register"));
                            } else {
                                ToastUtils.showShort("注册失败");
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
