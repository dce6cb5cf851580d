package com.quadenia.ui.detail.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.MessageApplyModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows one join request and lets the user agree, refuse or dial the applicant. Three panels
 * (pending, agreed, refused) get the same data. Exactly one of them is made visible, chosen by
 * audit_status_ext.
 */
public class MessageApplyFragment extends BaseBackFragment {

    /**
     * Stays 0 when no arguments were set, and the detail request then asks for id 0.
     */
    private int mId = 0;
    private MessageApplyModel mMessageApplyModel;

    @BindView(R.id.view_bar) View mViewBar;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.clayout_title) ConstraintLayout mClayoutTitle;
    @BindView(R.id.tv_default_time) TextView mTvDefaultTime;
    @BindView(R.id.ll_default_time) LinearLayout mLlDefaultTime;
    @BindView(R.id.iv_default_icon) ImageView mIvDefaultIcon;
    @BindView(R.id.tv_default_content) TextView mTvDefaultContent;
    @BindView(R.id.view_default_divider) View mViewDefaultDivider;
    @BindView(R.id.tv_default_agree) TextView mTvDefaultAgree;
    @BindView(R.id.tv_default_refuse) TextView mTvDefaultRefuse;
    @BindView(R.id.ll_default_phone) LinearLayout mLlDefaultPhone;
    @BindView(R.id.clayout_default) ConstraintLayout mClayoutDefault;
    @BindView(R.id.tv_agreed_time) TextView mTvAgreedTime;
    @BindView(R.id.ll_agreed_time) LinearLayout mLlAgreedTime;
    @BindView(R.id.iv_agreed_icon) ImageView mIvAgreedIcon;
    @BindView(R.id.tv_agreed_content) TextView mTvAgreedContent;
    @BindView(R.id.view_agreed_divider) View mViewAgreedDivider;
    @BindView(R.id.tv_agreed_agreed) TextView mTvAgreedAgreed;
    @BindView(R.id.ll_agreed_phone) LinearLayout mLlAgreedPhone;
    @BindView(R.id.clayout_agreed) ConstraintLayout mClayoutAgreed;
    @BindView(R.id.tv_refused_time) TextView mTvRefusedTime;
    @BindView(R.id.ll_refused_time) LinearLayout mLlRefusedTime;
    @BindView(R.id.iv_refused_icon) ImageView mIvRefusedIcon;
    @BindView(R.id.tv_refused_content) TextView mTvRefusedContent;
    @BindView(R.id.view_refused_divider) View mViewRefusedDivider;
    @BindView(R.id.tv_refused_refused) TextView mTvRefusedRefused;
    @BindView(R.id.ll_refused_phone) LinearLayout mLlRefusedPhone;
    @BindView(R.id.clayout_refused) ConstraintLayout mClayoutRefused;

    public static MessageApplyFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        // This key must match the one read in initView.
        bundle.putInt("MessageApplyId", id);
        MessageApplyFragment fragment = new MessageApplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(Bundle bundle) {
        if (getArguments() != null) {
            mId = getArguments().getInt("MessageApplyId");
        }
        // The detail request is sent before the layout is inflated. That is why fillAfterHttp
        // checks the bound views for null before using them.
        httpDetail();
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    /**
     * 返回。
     */
    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    /**
     * 电话。
     */
    @OnClick({R.id.ll_default_phone, R.id.ll_agreed_phone, R.id.ll_refused_phone})
    public void call(View view) {
        // Needs a loaded model and a non-empty phone number. Without them only a toast is shown.
        if (mMessageApplyModel == null || mMessageApplyModel.getApplicant_phone() == null || mMessageApplyModel.getApplicant_phone().isEmpty()) {
            ToastUtils.showShort("电话获取失败，请稍后重试");
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in and places no call by itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mMessageApplyModel.getApplicant_phone()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 同意。
     */
    @OnClick(R.id.tv_default_agree)
    public void agree(View view) {
        httpOperation(true);
    }

    /**
     * 拒绝。
     */
    @OnClick(R.id.tv_default_refuse)
    public void refuse(View view) {
        httpOperation(false);
    }

    /**
     * 填充数据。
     */
    private void fillAfterHttp() {
        // Precondition: mMessageApplyModel is non-null, which the only caller checks. A null field
        // here means the views are not bound. Unbind clears all fields together, so one check
        // stands for the whole group.
        if(mTvDefaultTime != null) {
            // A null URL shows the placeholder directly. A load that fails falls back to the same
            // image through error().
            if (mMessageApplyModel.getApplicant_full_avatar_url() != null) {// 默认图片。
                RequestOptions options = new RequestOptions().error(R.mipmap.placeholder_icon);
                Glide.with(_mActivity)
                        .load(mMessageApplyModel.getApplicant_full_avatar_url())
                        .apply(options)
                        .circleCrop()
                        .into(mIvDefaultIcon);
            } else {
                mIvDefaultIcon.setImageResource(R.mipmap.placeholder_icon);
            }
            // The timestamp is shown exactly as the server sends it. A null keeps the layout's own
            // text.
            if (mMessageApplyModel.getCreated_at() != null) {
                mTvDefaultTime.setText(mMessageApplyModel.getCreated_at());
            }
            // The sentence needs both names. If either is null, the layout text stays.
            if (mMessageApplyModel.getApplicant_name() != null && mMessageApplyModel.getComp_name() != null) {
                mTvDefaultContent.setText(String.format(Locale.getDefault(), "%s申请加入到%s，加入后可使用企业的简历库，查看其他人的招聘项目", mMessageApplyModel.getApplicant_name(), mMessageApplyModel.getComp_name()));
            }
        }
        // All three panels get the same content, so a later agree or refuse only has to switch
        // visibility.
        if(mTvAgreedTime != null) {
            if (mMessageApplyModel.getApplicant_full_avatar_url() != null) {// 同意图片。
                RequestOptions options = new RequestOptions().error(R.mipmap.placeholder_icon);
                Glide.with(_mActivity)
                        .load(mMessageApplyModel.getApplicant_full_avatar_url())
                        .apply(options)
                        .circleCrop()
                        .into(mIvAgreedIcon);
            } else {
                mIvAgreedIcon.setImageResource(R.mipmap.placeholder_icon);
            }
            if (mMessageApplyModel.getCreated_at() != null) {
                mTvAgreedTime.setText(mMessageApplyModel.getCreated_at());
            }
            if (mMessageApplyModel.getApplicant_name() != null && mMessageApplyModel.getComp_name() != null) {
                mTvAgreedContent.setText(String.format(Locale.getDefault(), "%s申请加入到%s，加入后可使用企业的简历库，查看其他人的招聘项目", mMessageApplyModel.getApplicant_name(), mMessageApplyModel.getComp_name()));
            }
        }
        if(mTvRefusedTime != null) {
            if (mMessageApplyModel.getApplicant_full_avatar_url() != null) {// 拒绝图片。
                RequestOptions options = new RequestOptions().error(R.mipmap.placeholder_icon);
                Glide.with(_mActivity)
                        .load(mMessageApplyModel.getApplicant_full_avatar_url())
                        .apply(options)
                        .circleCrop()
                        .into(mIvRefusedIcon);
            } else {
                mIvRefusedIcon.setImageResource(R.mipmap.placeholder_icon);
            }
            if (mMessageApplyModel.getCreated_at() != null) {
                mTvRefusedTime.setText(mMessageApplyModel.getCreated_at());
            }
            if (mMessageApplyModel.getApplicant_name() != null && mMessageApplyModel.getComp_name() != null) {
                mTvRefusedContent.setText(String.format(Locale.getDefault(), "%s申请加入到%s，加入后可使用企业的简历库，查看其他人的招聘项目", mMessageApplyModel.getApplicant_name(), mMessageApplyModel.getComp_name()));
            }
        }
        // Any status other than 2 or 3, including 0 or an unknown value, shows the pending panel
        // with its agree and refuse buttons.
        switch (mMessageApplyModel.getAudit_status_ext()) {
            default: {// 默认。
                if (mClayoutDefault != null) {
                    mClayoutRefused.setVisibility(View.GONE);
                    mClayoutAgreed.setVisibility(View.GONE);
                    mClayoutDefault.setVisibility(View.VISIBLE);
                }
            } break;
            case 2: {// 同意。
                if (mClayoutAgreed != null) {
                    mClayoutDefault.setVisibility(View.GONE);
                    mClayoutRefused.setVisibility(View.GONE);
                    mClayoutAgreed.setVisibility(View.VISIBLE);
                }
            } break;
            case 3: {// 拒绝。
                if (mClayoutRefused != null) {
                    mClayoutDefault.setVisibility(View.GONE);
                    mClayoutAgreed.setVisibility(View.GONE);
                    mClayoutRefused.setVisibility(View.VISIBLE);
                }
            } break;
        }
    }

    /**
     * 网络访问-详情。
     */
    private void httpDetail() {
        // The path is the base URL, a slash and the id, so id 12 gives ".../12". The access token
        // is read when the request is sent. The tag marks the request with this fragment.
        OkGo.<LzyResponse<MessageApplyModel>>get(String.format(Locale.US, "%s/%d", Constants.URL_MESSAGE_APPLY_DETAIL, mId))
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<MessageApplyModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MessageApplyModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // Success is judged by the code in the body, not by the HTTP status alone.
                        // Null data leaves every panel as inflated.
                        if (response.body().code == 200) {
                            mMessageApplyModel = response.body().data;
                            if (mMessageApplyModel != null) {
                                fillAfterHttp();
                            }
                        } else {
                            // A non-200 body with no message gives the user no feedback.
                            if (response.body().message != null) {
                                ToastUtils.showLong(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<MessageApplyModel>> response) {
                        // Transport and parse failures go to the shared handler.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * 网络访问-同意|拒绝。
     * @param agreeOrRefuse true: 同意，false：拒绝。
     */
    private void httpOperation(boolean agreeOrRefuse) {
        // Sends a body such as {"id":7,"audit_status_ext":2}. Status 2 means agreed and 3 means
        // refused, the same values fillAfterHttp switches on. A capacity of 4 holds the two
        // entries without resizing.
        Map<String, Object> params = new HashMap<>(4);
        params.put("id", mMessageApplyModel.getId());
        if (agreeOrRefuse) {
            params.put("audit_status_ext", 2);
        } else {
            params.put("audit_status_ext", 3);
        }
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<LzyResponse<Object>>put(Constants.URL_MESSAGE_APPLY_OPERATION)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(jsonObject)
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // On success the panel is switched locally and the detail is not fetched
                        // again. The time and text filled earlier stay as they are.
                        if (response.body().code == 200) {
                            if (agreeOrRefuse) {// 同意。
                                if (mClayoutAgreed != null) {
                                    mClayoutDefault.setVisibility(View.GONE);
                                    mClayoutRefused.setVisibility(View.GONE);
                                    mClayoutAgreed.setVisibility(View.VISIBLE);
                                }
                            } else {// 拒绝。
                                if (mClayoutRefused != null) {
                                    mClayoutDefault.setVisibility(View.GONE);
                                    mClayoutAgreed.setVisibility(View.GONE);
                                    mClayoutRefused.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // The server's message is not shown here, unlike in the detail
                            // request.
                            ToastUtils.showShort("操作失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    @Override
    protected int getLayoutResId() { return R.layout.fragment_message_apply; }

    @Override
    protected void initData() {

    }
}
