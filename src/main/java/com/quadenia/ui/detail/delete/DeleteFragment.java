/*
 * Closes the signed-in account after SMS verification. On view creation it fetches the user's
 * profile with the stored bearer token and shows the phone number with its middle digits masked.
 * The get-code button starts a 60 s countdown and requests a code for that phone. The delete
 * button checks the entered code and sends a DELETE request with the phone and code as JSON. On
 * success it clears the token preferences and restarts at LoginActivity. Both buttons do nothing
 * until the profile response has set mPersonalModel.
 */
package com.quadenia.ui.detail.delete;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.PersonalInfoModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.login.LoginActivity;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyCountDownTimer2;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * @ClassName: DeleteFragment
 * @Description: 显示 注销账户 对话框
 */
public class DeleteFragment extends BaseBackFragment {

    /**
     * Stays null until httpPersonalInfo gets a 200 response that carries data; getCode and delete
     * return early while it or its phone is null.
     */
    private PersonalInfoModel mPersonalModel = null;

    private MyCountDownTimer2 mMyCountDownTimer = null;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;


    public static DeleteFragment newInstance() {
        Bundle args = new Bundle();
        DeleteFragment fragment = new DeleteFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_delete;
    }


    @Override
    protected View initView(Bundle savedInstanceState) {
        // 个人信息 获取
        httpPersonalInfo();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }


    @Override
    protected void initData() {
        // Drives the countdown shown on mTvGetcode for 60000 ms, ticking every 1000 ms, so it runs
        // 60 one-second steps.
        mMyCountDownTimer = new MyCountDownTimer2(mTvGetcode, 60000L, 1000L);
    }


    /**
     * 返回
     * @param view
     */
    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    /**
     * 获取验证码
     * @param view
     */
    @OnClick(R.id.tv_getcode)
    public void getCode(View view) {
        if (mPersonalModel == null || mPersonalModel.getUser_phone() == null) {
            return;
        }
        // The countdown starts before the request is sent and does not depend on whether sending
        // succeeds.
        this.mMyCountDownTimer.start();
        // 获取验证码
        httpVerificationCode();
        // 验证码输入框获取焦点
        mEtCode.requestFocus();
    }

    /**
     * 注销账户
     * @param view
     */
    @OnClick(R.id.tv_delete)
    public void delete(View view) {
        if (mPersonalModel == null || mPersonalModel.getUser_phone() == null) {
            return;
        }
        //  验证码不能为空
        if (mEtCode.getText().toString().isEmpty()) {
            ToastUtils.showShort("请填写验证码");

            //  校验码至少4位
        } else if (mEtCode.getText().toString().length() < 4) {
            ToastUtils.showShort("验证码错误或过期，请重新获取");

        } else {
            // 注销账户
            try {
                // Any exception thrown while building or enqueuing the request is swallowed, so
                // the tap then has no visible effect.
                httpDelete();
            } catch (Exception e) {
            }
        }
    }


    /**
     * @Method: fillPhone
     * @Description: 个人信息 接收 用户 电话
     */
    private void fillPhone() {
        if (mTvPhone != null && mPersonalModel != null && mPersonalModel.getUser_phone() != null) {
            try {
                // Keeps characters 0–2 and 7–10. For example, "12345678901" becomes "123****8901".
                // A phone shorter than 11 characters makes substring throw, which is caught and
                // leaves the text unchanged.
                mTvPhone.setText(String.format(Locale.getDefault(),"正在注销账号：%s****%s",
                        this.mPersonalModel.getUser_phone().substring(0, 3),
                        this.mPersonalModel.getUser_phone().substring(7, 11)));
            } catch (Exception e) {
            }
        }
    }


    /**
     * @Method: httpPersonalInfo
     * @Description: 个人信息 数据获取
     */
    private void httpPersonalInfo() {
        OkGo.<LzyResponse<PersonalInfoModel>>get(Constants.URL_PERSONAL_INFORMATION)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<PersonalInfoModel>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<PersonalInfoModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // This is the code field in the response body, separate from the HTTP
                        // status. A 200 with null data leaves mPersonalModel null, so both buttons
                        // stay inert.
                        if (response.body().code == 200) {
                            if (response.body().data != null) {
                                mPersonalModel = response.body().data;
                                fillPhone();
                            }
                        } else {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<PersonalInfoModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    private void httpVerificationCode() {
        // This call sends no Authorization header; the phone goes as a query parameter on the GET.
        OkGo.<LzyResponse<String>>get(Constants.URL_VERIFICATION_CODE)
                .tag(this)
                .headers("Accept", "application/json")
                .params("phone", this.mPersonalModel.getUser_phone())
                .execute(new BaseJsonCallback<LzyResponse<String>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        if (response.body().code == 200) {
                            ToastUtils.showShort("验证码发送成功");
                        } else {
                            // A failed body with a null message shows no toast at all.
                            if (response.body().message != null) {
                                ToastUtils.showShort(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * @Method: httpDelete
     * @Description: 注销
     */
    private void httpDelete() {
        // 采用Json请求方式
        HashMap<String, String> params = new HashMap<>(4);
        params.put("phone", this.mPersonalModel.getUser_phone());
        params.put("code", mEtCode.getText().toString());
        // This builds the body {"phone": ..., "code": ...} from the two map entries; the map is
        // sized 4 for those two entries.
        JSONObject jsonObject = new JSONObject(params);

        OkGo.<LzyResponse<Object>>delete(Constants.URL_CENTRE_ACCOUNT_DELETE)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(jsonObject)
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        if (response.body().code == 200) {
                            // 清空保存 的登录阶段的Token/Code Sp数据
                            SPUtils.getInstance(Constants.QUADENIA_TOKEN).clear(true);
                            // 到登录页
                            // The response can arrive after the fragment has detached, when
                            // getActivity() returns null and nothing is opened.
                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                // Finishing the activity removes the closed account's screens from
                                // the back stack.
                                getActivity().finish();
                            }
                        } else {
                            if (response.body().message != null) {
                                ToastUtils.showShort(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }


}
