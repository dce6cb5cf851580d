/*
 * Logs in with a phone number and an SMS code. Focus listeners recolor the divider under each
 * field, and text watchers enable the login button only when the phone passes
 * RegexUtils.isMobileSimple and the code is exactly 4 characters. getCode starts a 60-second
 * countdown on the get-code view and requests a code by GET. codeLogin posts phone and code as
 * JSON and acts on the response code: 200 stores the token and opens MainActivity, 410003 stores
 * it and replaces this fragment with BasicInfoNewFragment, and any other code shows the server's
 * message. Both requests are tagged with this fragment.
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
import com.quadenia.utils.MyCountDownTimer;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CodeLoginFragment extends BaseBackFragment {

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
    @BindView(R.id.btn_codelogin)
    Button mBtnCodelogin;
    @BindView(R.id.tv_pwdlogin)
    TextView mTvPwdlogin;

    /**
     * Created in initData, so getCode relies on initData having run first.
     */
    private MyCountDownTimer mMyCountDownTimer = null;

    public static CodeLoginFragment newInstance() {
        Bundle args = new Bundle();
        CodeLoginFragment fragment = new CodeLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {

        // The phone divider takes the clickable color while the field has focus and the
        // unclickable color otherwise.
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mViewDivider1 == null) {
                    return;
                }
                if (hasFocus) {
                    mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                } else {
                    mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                }
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Listeners can fire after unbind clears the fields, so nothing is done then.
                if (mBtnCodelogin == null || mEtPhone == null || mEtCode == null) {
                    return;
                }
                // For example, a valid phone with code "123" keeps the button disabled and "1234"
                // enables it; codeLogin rechecks the same rule, so the clickable flag is not the
                // only guard.
                if (RegexUtils.isMobileSimple(mEtPhone.getText().toString()) && mEtCode.getText().toString().length() == 4) {
                    mBtnCodelogin.setClickable(true);
                    mBtnCodelogin.setBackgroundResource(R.drawable.selector_login);
                } else {
                    mBtnCodelogin.setClickable(false);
                    mBtnCodelogin.setBackgroundResource(R.drawable.shape_login_unclickable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mViewDivider2 == null) {
                    return;
                }
                if (hasFocus) {
                    mViewDivider2.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                } else {
                    mViewDivider2.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                }
            }
        });

        // The same rule is applied here so that editing either field re-evaluates the button.
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mBtnCodelogin == null || mEtPhone == null || mEtCode == null) {
                    return;
                }
                if (RegexUtils.isMobileSimple(mEtPhone.getText().toString()) && mEtCode.getText().toString().length() == 4) {
                    mBtnCodelogin.setClickable(true);
                    mBtnCodelogin.setBackgroundResource(R.drawable.selector_login);
                } else {
                    mBtnCodelogin.setClickable(false);
                    mBtnCodelogin.setBackgroundResource(R.drawable.shape_login_unclickable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {
        //初始化获取验证码按钮
        mMyCountDownTimer = new MyCountDownTimer(mTvGetcode, 60000, 1000);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_codelogin;
    }

    @OnClick(R.id.tv_getcode)
    public void getCode(View view) {
        // 在点击之前先检查手机号格式是否正确
        if (!RegexUtils.isMobileSimple(mEtPhone.getText().toString())) {
            // An invalid number does nothing, with no message to the user.
            return;
        }
        // The countdown starts before the request and runs whatever the request's result.
        mMyCountDownTimer.start();
        httpVerificationCode();
        // Focus moves to the code field so the user can type the code as soon as it arrives.
        mEtCode.requestFocus();
    }

    @OnClick(R.id.tv_pwdlogin)
    public void pwdLogin(View view) {
        // Returns to the previous fragment on the stack.
        pop();
    }

    @OnClick(R.id.btn_codelogin)
    public void codeLogin(View view) {
        // 在点击验证码之前先检查手机号格式是否正确，验证码是否正确
        if (!RegexUtils.isMobileSimple(mEtPhone.getText().toString())
                || !(mEtCode.getText().toString().length() == 4)) {
            return;
        }
        // 请求接口 获取 token
        httpCodeLogin();
        // The request runs asynchronously, so the keyboard is hidden without waiting for the
        // reply.
        KeyboardUtils.hideSoftInput(_mActivity);
    }

    private void httpVerificationCode() {
        // The phone goes as a query parameter; tag(this) groups the request under this fragment.
        GetRequest<LzyResponse<TokenModel>> request =
                OkGo.<LzyResponse<TokenModel>>get(Constants.URL_VERIFICATION_CODE)
                .tag(this)
                .headers("Accept", "application/json")
                .params("phone", mEtPhone.getText().toString());
        request.execute(new BaseJsonCallback<LzyResponse<TokenModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<TokenModel>> response) {
                XLog.d("OnSuccess() - body: " + response.body());
                // A missing body or message ends here silently.
                if (response.body() == null || response.body().message == null) {
                    return;
                }
                // Whatever message the server returns is shown as is.
                ToastUtils.showShort(response.body().message);
            }

            @Override
            public void onError(Response<LzyResponse<TokenModel>> response) {
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

    private void httpCodeLogin() {
        // Capacity 4 holds the two entries without resizing.
        Map<String, String> map = new HashMap<>(4);
        map.put("phone", mEtPhone.getText().toString());
        map.put("code", mEtCode.getText().toString());
        // Produces a body like {"phone":"...","code":"1234"}.
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<LzyResponse<TokenModel>> request =
                OkGo.<LzyResponse<TokenModel>>post(Constants.URL_CODELOGIN)
                        .tag(this)
                        .headers("Content-Type", "application/json")
                        .headers("Accept", "application/json")
                        .upJson(jsonObject);
        request.execute(new BaseJsonCallback<LzyResponse<TokenModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<TokenModel>> response) {
                // 处理成功
                MyUtil.updateLoginStatus(false);
                TokenModel model = response.body().data;
                XLog.d("OnSuccess() - body: " + response.body());
                switch (response.body().code) {
                    case 200:
                        // The status is set to true only when the token is stored.
                        if (MyUtil.updateToken(model)) {
                            MyUtil.updateLoginStatus(true);
                            // The activity may already be detached when the response arrives;
                            // then nothing is opened.
                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.showShort("登录失败");
                        }
                        break;
                    // With 410003, the token is stored but the login status stays false, and
                    // BasicInfoNewFragment opened with "from_login" replaces this fragment.
                    case 410003:
                        if (MyUtil.updateToken(model)) {
                            startWithPop(BasicInfoNewFragment.newInstance("from_login"));
                        } else {
                            ToastUtils.showShort("登录失败");
                        }
                        break;
                    default:
                        // Any other code just shows the server's message and stays on this screen.
                        ToastUtils.showShort(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<TokenModel>> response) {
                // 处理失败
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

}
