/*
 * Shows one resume's details and offers call, interview and invite actions. The ResumeParcel
 * passed to newInstance supplies the resume id for the detail request and the receive id for the
 * interview and invite screens. When the detail reply arrives, its model is stored and
 * fillAfterHttp writes it into the views, with reply code 211 putting the invite button into its
 * sent state. The invite screen is opened for a result, and onFragmentResult locks the button once
 * that result reports a successful post. The call action only works after the detail model has
 * been stored.
 */
package com.quadenia.ui.detail.resume;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.ResumeEducationAdapter;
import com.quadenia.adapter.rv.ResumePartTimeAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.ResumeDetailModel;
import com.quadenia.parcel.ResumeParcel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.interview.InterviewNewFragment;
import com.quadenia.ui.detail.invite.InviteNewFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Locale;

/**
 * Every view below is bound by id from fragment_resume_detail_1. The adapters and model fields are
 * set in initView and by the detail reply.
 */
public class ResumeDetail1Fragment extends BaseBackFragment {
    /*--------------------------------  other  ---------------------------------*/
    public static final String KEY_RESULT_INVITE = "IS_POST_SUCCEED";
    /*--------------------------------   view  ---------------------------------*/
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.clayout_title)
    ConstraintLayout mClayoutTitle;
    @BindView(R.id.view_bar)
    View mViewBar;
    // user
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.iv_city)
    ImageView mIvCity;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.iv_career)
    ImageView mIvCareer;
    @BindView(R.id.tv_career)
    TextView mTvCareer;
    @BindView(R.id.iv_age)
    ImageView mIvAge;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.iv_height)
    ImageView mIvHeight;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    // part time
    @BindView(R.id.rv_parttime)
    RecyclerView mRvParttime;
    @BindView(R.id.tv_parttime_nodata)
    TextView mTvParttimeNodata;
    @BindView(R.id.tv_parttime_title)
    TextView mTvParttimeTitle;
    // health
    @BindView(R.id.tv_health_title)
    TextView mTvHealthTitle;
    @BindView(R.id.iv_health)
    ImageView mIvHealth;
    @BindView(R.id.tv_health_nodata)
    TextView mTvHealthNodata;
    // education
    @BindView(R.id.tv_education_title)
    TextView mTvEducationTitle;
    @BindView(R.id.rv_education)
    RecyclerView mRvEducation;
    @BindView(R.id.tv_education_nodata)
    TextView mTvEducationNodata;
    // accessment
    @BindView(R.id.tv_accessment_title)
    TextView mTvAccessmentTitle;
    @BindView(R.id.tv_accessment)
    TextView mTvAccessment;
    @BindView(R.id.tv_accessment_nodata)
    TextView mTvAccessmentNodata;
    // bottom
    @BindView(R.id.ll_interview)
    LinearLayout mLlInterview;
    @BindView(R.id.iv_interview)
    ImageView mIvInterview;
    @BindView(R.id.tv_interview)
    TextView mTvInterview;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.ll_call)
    LinearLayout mLlCall;
    @BindView(R.id.iv_call)
    ImageView mIvCall;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    /*--------------------------------   data  ----------------------------------*/
    private static final int REQ_INVITE = 290;
    private ResumePartTimeAdapter mPartTimeAdapter = null;
    private ResumeEducationAdapter mEducationAdapter = null;
    private ResumeParcel mResumeParcel = null;
    private ResumeDetailModel mResumeDetailModel;

    /**
     * The parcel is stored under "resume", which is the key initView reads back.
     */
    public static ResumeDetail1Fragment newInstance(ResumeParcel resumeParcel) {
        Bundle args = new Bundle();
        args.putParcelable("resume", resumeParcel);
        ResumeDetail1Fragment fragment = new ResumeDetail1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_resume_detail_1;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments, or without a parcel under "resume", mResumeParcel stays null, and
            // no detail request is made.
            mResumeParcel = getArguments().getParcelable("resume");
        }
        mPartTimeAdapter = new ResumePartTimeAdapter();
        // Both the grid layout and the spacing decoration use 4 columns with 12dp gaps, so they
        // must change together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRvParttime.addItemDecoration(new GridSpacingItemDecoration(ConvertUtils.dp2px(12), 4));
        mRvParttime.setLayoutManager(gridLayoutManager);
        mRvParttime.setAdapter(mPartTimeAdapter);
        mRvParttime.setHasFixedSize(true);
        mRvParttime.setNestedScrollingEnabled(false);
        mEducationAdapter = new ResumeEducationAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRvEducation.setLayoutManager(linearLayoutManager);
        mRvEducation.setAdapter(mEducationAdapter);
        mRvEducation.setHasFixedSize(true);
        mRvEducation.setNestedScrollingEnabled(false);
        // Http
        if (mResumeParcel != null) {
            // Only requested when a parcel exists, since the URL needs its resume id.
            httpResumeDetail();
        }


        return View.inflate(_mActivity, getLayoutResId(), null);
    }


    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }


    @OnClick(R.id.ll_call)
    public void call(View view) {
        // resume not loaded yet
        if (mResumeDetailModel == null) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
        // number comes from the loaded detail model, not from the parcel.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mResumeDetailModel.getCv_phone()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.ll_interview)
    public void interview(View view) {
        if (mResumeParcel != null) {
            start(InterviewNewFragment.newInstance(mResumeParcel.getReceive_id()));
        }
    }

    @OnClick(R.id.tv_invite)
    public void invite(View view) {
        if (mResumeParcel != null) {
            // Opened for a result so the invite screen can report back through onFragmentResult.
            startForResult(InviteNewFragment.newInstance(mResumeParcel.getReceive_id()), REQ_INVITE);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Requires RESULT_OK, a non-null bundle and the invite request code. getBoolean returns
        // false when the key is absent, so a bundle without it leaves the button as it is.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == REQ_INVITE) {
                    boolean isInvitePostSucceed = data.getBoolean(KEY_RESULT_INVITE);
                    if (isInvitePostSucceed) {
                        // Same text, background and non-clickable state that fillAfterHttp applies
                        // for an already-invited resume.
                        mTvInvite.setText("已发送兼职邀请");
                        mTvInvite.setBackgroundResource(R.drawable.shape_resume_invite_unclickable);
                        mTvInvite.setClickable(false);
                    }
                }
            }
        }
    }

    /*-------------------------------- other ---------------------------------*/
    private void fillAfterHttp(boolean isInvited) {
        // The reply's data may be null, and then nothing is filled. Each later block also checks
        // its view field for null and skips that section when the field is unset.
        if (mResumeDetailModel == null) {
            return;
        }
        if (mIvIcon != null) {
            RequestOptions options = new RequestOptions();
            // A failed photo load shows the placeholder icon, and circleCrop makes the loaded
            // photo round.
            options.error(R.mipmap.placeholder_icon);
            options.circleCrop();
            Glide.with(_mActivity).load(mResumeDetailModel.getCv_photo_url())
                    .apply(options).into(mIvIcon);
        }
        if (mTvName != null) {
            mTvName.setText(mResumeDetailModel.getCv_name());
        }
        if (mTvSex != null) {
            switch (mResumeDetailModel.getCv_sex()) {
                // default is placed on case 0, so any sex value other than 1 or 2 shows the same
                // text as 0.
                default:
                case 0:
                    mTvSex.setText("不限");
                    break;
                case 1:
                    mTvSex.setText("男");
                    break;
                case 2:
                    mTvSex.setText("女");
                    break;
            }
        }
        if (mTvCity != null) {
            if (mResumeDetailModel.getCv_city() == null
                    || mResumeDetailModel.getCv_city().isEmpty()) {
                // The city's icon is hidden along with its text, so no empty row is left.
                mTvCity.setVisibility(View.GONE);
                mIvCity.setVisibility(View.GONE);
            } else {
                mTvCity.setText(mResumeDetailModel.getCv_city());
            }
        }
        if (mTvCareer != null) {
            // Only edu_status 1 gives the student text. Every other value, including 0, shows the
            // graduated text.
            if (mResumeDetailModel.getEdu_status() == 1) {
                mTvCareer.setText("学生");
            } else {
                mTvCareer.setText("已毕业");
            }
        }
        if (mTvAge != null) {
            // An age of 23 shows "23岁". Zero or a negative age hides both the text and its icon,
            // as the height block below does with "170cm".
            if (mResumeDetailModel.getCv_age() > 0) {
                mTvAge.setText(String.format(Locale.getDefault(), "%d岁", mResumeDetailModel.getCv_age()));
            } else {
                mTvAge.setVisibility(View.GONE);
                mIvAge.setVisibility(View.GONE);
            }
        }
        if (mTvHeight != null) {
            if (mResumeDetailModel.getHeight() > 0) {
                mTvHeight.setText(String.format(Locale.getDefault(), "%dcm", mResumeDetailModel.getHeight()));
            } else {
                mTvHeight.setVisibility(View.GONE);
                mIvHeight.setVisibility(View.GONE);
            }
        }
        // The part-time history list is read with isEmpty directly, so the model must hold a
        // non-null list here, and the same holds for the education list below.
        if (!mResumeDetailModel.getVitae_history().isEmpty()) {
            if (mRvParttime != null) {
                mRvParttime.setVisibility(View.VISIBLE);
                mTvParttimeNodata.setVisibility(View.GONE);
                mPartTimeAdapter.setNewData(mResumeDetailModel.getVitae_history());
            }
        } else if (mRvParttime != null) {
            mRvParttime.setVisibility(View.GONE);
            mTvParttimeNodata.setVisibility(View.VISIBLE);
        }
        if (mIvHealth != null) {
            // A null or empty certificate URL shows the no-data text; otherwise the image is
            // loaded with the placeholder shown on error.
            if (mResumeDetailModel.getHealth_cert() == null
                    || mResumeDetailModel.getHealth_cert().isEmpty()) {
                mTvHealthNodata.setVisibility(View.VISIBLE);
                mIvHealth.setVisibility(View.GONE);
            } else {
                mTvHealthNodata.setVisibility(View.GONE);
                mIvHealth.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.placeholder_icon);
                Glide.with(_mActivity).load(mResumeDetailModel.getHealth_cert())
                        .apply(options).into(mIvHealth);
            }
        }
        if (!mResumeDetailModel.getEdu().isEmpty()) {
            if (mRvEducation != null) {
                mRvEducation.setVisibility(View.VISIBLE);
                mTvEducationNodata.setVisibility(View.GONE);
                mEducationAdapter.setNewData(mResumeDetailModel.getEdu());
            }
        } else if (mRvEducation != null) {
            mRvEducation.setVisibility(View.GONE);
            mTvEducationNodata.setVisibility(View.VISIBLE);
        }
        if (mTvAccessment != null) {
            if (mResumeDetailModel.getEvaluation() != null
                    && !mResumeDetailModel.getEvaluation().isEmpty()) {
                mTvAccessment.setVisibility(View.VISIBLE);
                mTvAccessmentNodata.setVisibility(View.GONE);
                mTvAccessment.setText(mResumeDetailModel.getEvaluation());
            } else {
                mTvAccessment.setVisibility(View.GONE);
                mTvAccessmentNodata.setVisibility(View.VISIBLE);
            }
        }
        if (mTvInvite != null) {
            // isInvited comes from the reply code, 211 versus 200, and decides whether the invite
            // button is shown as already sent or is still clickable.
            if (isInvited) {
                mTvInvite.setText("已发送兼职邀请");
                mTvInvite.setBackgroundResource(R.drawable.shape_resume_invite_unclickable);
                mTvInvite.setClickable(false);
            } else {
                mTvInvite.setText("兼职邀请");
                mTvInvite.setBackgroundResource(R.drawable.shape_resume_invite_clickable);
                mTvInvite.setClickable(true);
            }
        }
    }

    /*-------------------------------- Http ----------------------------------*/
    private void httpResumeDetail() {
        String url =
                String.format(Locale.US, "%s/%d", Constants.URL_PROJECT_RESUME_DETAIL,
                        mResumeParcel.getResume_id());
        // Tagging the request with this fragment lets OkGo cancel it by tag.
        OkGo.<LzyResponse<ResumeDetailModel>>get(url)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " +
                        MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<ResumeDetailModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ResumeDetailModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // Both 200 and 211 store the reply data and fill the views; any other code
                        // only shows the server message as a toast when one is present.
                        if (response.body().code == 200) {
                            mResumeDetailModel = response.body().data;
                            fillAfterHttp(false);
                        } else if (response.body().code == 211) {
                            // already invited
                            mResumeDetailModel = response.body().data;
                            fillAfterHttp(true);
                        } else {
                            // error
                            if (response.body().message != null) {
                                ToastUtils.showLong(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ResumeDetailModel>> response) {
                        // Network or parse failures are only reported, and the model and views
                        // keep whatever they held before.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }
}
