/*
 * Phone and password login screen. Focus on either field recolours the divider under it, and one
 * shared text watcher enables or disables the login button after each edit. A tap re-checks the
 * input, posts the pair as JSON to Constants.URL_PWDLOGIN and hides the keyboard. The answer's
 * envelope code decides the next step: MainActivity, the basic-info form, or a toast with the
 * backend message. Every answer first stores the login flag as false.
 */
package com.quadenia.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.quadenia.ui.detail.basicinfo.BasicInfoNewFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Phone + password login, the root of LoginActivity. Code login, register and password reset are
 * started on top of it and return with pop(). The login button is usable only for a phone number
 * accepted by isMobileSimple together with a password of at least 6 characters.
 */
public class PwdLoginFragment extends BaseBackFragment {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.view_divider_1)
    View mViewDivider1;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.view_divider_2)
    View mViewDivider2;
    @BindView(R.id.btn_pwdlogin)
    Button mBtnPwdlogin;
    @BindView(R.id.tv_codelogin)
    TextView mTvCodelogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forget)
    TextView mTvForget;

    /**
     * Arguments are an empty bundle; the fragment reads nothing from them.
     */
    public static PwdLoginFragment newInstance() {
        Bundle args = new Bundle();
        PwdLoginFragment fragment = new PwdLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {

        // The divider under a field turns to the "clickable" colour while that field has focus.
        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the two edit fields get this listener, so any view other than the phone
                // field is the password field.
                View divider = v == mEtPhone ? mViewDivider1 : mViewDivider2;
                // Nothing changes when the divider view is not bound.
                if (divider == null) {
                    return;
                }
                divider.setBackgroundColor(ContextCompat.getColor(App.getContext(), hasFocus
                        ? R.color.login_divider_clickable : R.color.login_divider_unclickable));
            }
        };
        mEtPhone.setOnFocusChangeListener(focusListener);
        mEtPwd.setOnFocusChangeListener(focusListener);

        // One watcher on both fields, so editing either one re-evaluates the whole rule.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Edits that arrive while any of the three views is unbound are ignored.
                if (mBtnPwdlogin == null || mEtPhone == null || mEtPwd == null) {
                    return;
                }
                // With a phone number that isMobileSimple accepts and the password "abc12" (5
                // characters), the button stays off; typing a sixth character turns it on.
                if (isInputValid()) {
                    mBtnPwdlogin.setClickable(true);
                    // Clickability and background change together, so the button looks the way it
                    // behaves.
                    mBtnPwdlogin.setBackgroundResource(R.drawable.selector_login);
                } else {
                    mBtnPwdlogin.setClickable(false);
                    mBtnPwdlogin.setBackgroundResource(R.drawable.shape_login_unclickable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mEtPhone.addTextChangedListener(watcher);
        mEtPwd.addTextChangedListener(watcher);

        // The returned view is a fresh inflation of getLayoutResId().
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pwd_login;
    }

    @OnClick(R.id.btn_pwdlogin)
    public void pwdLogin(View view) {
        // 在登录之前先检查手机号格式是否正确，密码长度是否足够
        if (!isInputValid()) {
            // The button's clickable state is set only by the watcher, so the rule is checked
            // again here before any request is sent.
            return;
        }
        httpPwdLogin();
        // The keyboard is hidden right after the request is queued, without waiting for the
        // answer.
        KeyboardUtils.hideSoftInput(_mActivity);
    }

    @OnClick(R.id.tv_codelogin)
    public void codeLogin(View view) {
        start(CodeLoginFragment.newInstance());
    }

    @OnClick(R.id.tv_register)
    public void register(View view) {
        start(RegisterFragment.newInstance());
    }

    @OnClick(R.id.tv_forget)
    public void forget(View view) {
        // The true argument is passed through to the reset screen as it stands.
        start(PwdResetFragment.newInstance(true));
    }

    /**
     * The password length counts every character, spaces included.
     */
    private boolean isInputValid() {
        return RegexUtils.isMobileSimple(mEtPhone.getText().toString())
                && mEtPwd.getText().toString().length() >= 6;
    }

    private void httpPwdLogin() {
        // The request body becomes the JSON object {"phone": ..., "password": ...}.
        Map<String, String> map = new HashMap<>(4);
        map.put("phone", mEtPhone.getText().toString());
        map.put("password", mEtPwd.getText().toString());
        JSONObject jsonObject = new JSONObject(map);
        // The request carries this fragment as its OkGo tag, so it can be looked up or cancelled
        // by that tag.
        PostRequest<LzyResponse<TokenModel>> request =
                OkGo.<LzyResponse<TokenModel>>post(Constants.URL_PWDLOGIN)
                        .tag(this)
                        .headers("Content-Type", "application/json")
                        .headers("Accept", "application/json")
                        .upJson(jsonObject);
        request.execute(new BaseJsonCallback<LzyResponse<TokenModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<TokenModel>> response) {
                // The flag is cleared on every answer and becomes true again only when code 200
                // comes with a token that is then stored.
                MyUtil.updateLoginStatus(false);
                // On failure codes data can be null; updateToken then returns false and the user
                // sees the login failure toast.
                TokenModel model = response.body().data;
                XLog.d("OnSuccess() - body: " + response.body());
                switch (response.body().code) {
                    case 200:
                        if (MyUtil.updateToken(model)) {
                            MyUtil.updateLoginStatus(true);
                            // If the fragment has left its activity by the time the answer
                            // arrives, the token and flag are still stored but no screen opens.
                            if (getActivity() != null) {
                                startActivity(new Intent(getActivity(), MainActivity.class));
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.showShort("登录失败");
                        }
                        break;
                    // 410003: the account still lacks name and sex. The token is stored and the
                    // basic-info form replaces this fragment.
                    case 410003:
                        if (MyUtil.updateToken(model)) {
                            // In this branch the login flag stays false while the basic-info form
                            // replaces this screen.
                            startWithPop(BasicInfoNewFragment.newInstance("from_login"));
                        } else {
                            ToastUtils.showShort("登录失败");
                        }
                        break;
                    default:
                        // Any other code shows the backend's message as it was sent.
                        ToastUtils.showShort(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<TokenModel>> response) {
                // Network failures, error statuses and unparsable bodies end here; the shared
                // handler picks a toast by the exception type.
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

}
