/*
 * Collects a name and a phone number, asks the user to confirm in a dialog, then posts an
 * invitation to the server. ok validates the input first: an empty name, or a phone that fails
 * RegexUtils' simple mobile check, stops with a toast. Only valid input opens the confirmation
 * dialog. The dialog's ok button calls httpInvite and passes it the dialog, so a successful
 * response can dismiss it and pop the screen. The dialog's cancel button only dismisses it.
 */
package com.quadenia.ui.detail.manager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.MyTDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * description: 邀请成员界面
 */
public class MemberInviteFragment extends BaseBackFragment {
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.tv_name_title)
    TextView mTvNameTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.clayout_name)
    ConstraintLayout mClayoutName;
    @BindView(R.id.tv_phone_title)
    TextView mTvPhoneTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.clayout_phone)
    ConstraintLayout mClayoutPhone;


    public static MemberInviteFragment newInstance() {
        Bundle args = new Bundle();

        MemberInviteFragment fragment = new MemberInviteFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manager_member_invite;
    }

    /**
     * Nothing is loaded up front. All network work starts from the ok tap.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    @OnClick(R.id.tv_ok)
    public void ok(View view) {
        // 输入校验
        if (mEtName.getText().toString().isEmpty()) {
            // The name only has to be non-empty, so whitespace-only text passes this check.
            ToastUtils.showShort("请输入姓名");
        } else if (!RegexUtils.isMobileSimple(mEtPhone.getText().toString())) {
            // The phone is checked after the name, so when both are invalid only the name toast
            // appears.
            ToastUtils.showShort("请输入有效的手机号");
        } else {
            // 显示确定页面
            showInviteDialog();
        }
    }

    /**
     * Builds a centred 280 by 160 dp dialog that touching outside cannot dismiss, dims the
     * background to half, and fills its text from the current inputs when its view is bound. The
     * dismiss listener is empty and the key listener returns false, so key events such as back
     * keep their default handling.
     */
    private void showInviteDialog() {
        new MyTDialog
                .Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_company_invite)
                .setHeight(ConvertUtils.dp2px(160))
                .setWidth(ConvertUtils.dp2px(280))
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setCancelableOutside(false)
                .setDialogAnimationRes(R.style.RightAnimation)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The fields are null after unbind. In that case the content text is left
                        // as the dialog layout defines it.
                        if (mEtName != null && mEtPhone != null) {
                            // The name and the phone fill the two %s slots in that order,
                            // formatted with the default locale.
                            String text = String.format(Locale.getDefault(), "确认邀请%s 手机号%s 加入到公司吗？",
                                    mEtName.getText().toString(), mEtPhone.getText().toString());
                            viewHolder.setText(R.id.tv_content, text);
                        }
                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.tv_ok)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Only tv_cancel and tv_ok are registered for clicks, so any other id
                        // falls through to default and is ignored.
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                            // The dialog stays open until the server answers 200, so a failed
                            // invite leaves it up for another try or for cancel.
                            case R.id.tv_ok:
                                // 发起邀请
                                httpInvite(tDialog);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return false;
                    }
                })
                .create()
                .show();
    }

    /**
     * Posts JSON holding the name and phone read from the inputs at send time, for example
     * {"name":"A","phone":"..."}, with the bearer token and a tag of this fragment. On code 200 it
     * dismisses the dialog before popping the screen. Any other code shows the server's message
     * and keeps both open.
     */
    private void httpInvite(TDialog tDialog) {
        Map<String, String> body = new HashMap<>(4);
        body.put("name", mEtName.getText().toString());
        body.put("phone", mEtPhone.getText().toString());
        JSONObject jsonObject = new JSONObject(body);

        OkGo.<LzyResponse<Object>>post(Constants.URL_CENTRE_COMPANY_MEMBER_INVITE)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(jsonObject)
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        if (response.body().code == 200) {
                            ToastUtils.showShort("邀请成功");
                            tDialog.dismiss();
                            pop();
                        } else {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        // Transport failures leave the dialog open and pass the exception to the
                        // shared handler.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }
}
