/*
 * Shows the personal centre screen: avatar and name, authentication state, resume counts, company
 * management entries, a promotional banner, and customer service and feedback entries. The profile
 * and the banner are fetched in onLazyInitView. Authentication, company status, the service phone
 * and four resume counts are fetched again in onSupportVisible. Each request runs asynchronously
 * through OkGo, and its callback writes the result into bound views or into fields that click
 * handlers read later: mBannerModels for banner taps, mServicePhone for the service dialog and
 * mIsCompanyAvailable for the company entries. Every navigation casts the parent fragment to
 * MainFragment and starts the target fragment from there.
 */
package com.quadenia.ui.main.centre;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.MyCompanyModel;
import com.quadenia.item.PersonalInfoModel;
import com.quadenia.item.http.BannerModel;
import com.quadenia.item.http.ResumeNumberModel;
import com.quadenia.parcel.H5Parcel;
import com.quadenia.ui.base.BaseMainFragment;
import com.quadenia.ui.detail.company.CompanyFragment;
import com.quadenia.ui.detail.feedback.FeedbackNewFragment;
import com.quadenia.ui.detail.h5.H5Fragment;
import com.quadenia.ui.detail.manager.ManagerBasicFragment;
import com.quadenia.ui.detail.manager.ManagerMemberFragment;
import com.quadenia.ui.detail.manager.ManagerProjectFragment;
import com.quadenia.ui.detail.manager.ManagerResumeFragment;
import com.quadenia.ui.detail.personal.PersonalEditFragment;
import com.quadenia.ui.detail.realname.RealNameFragment;
import com.quadenia.ui.detail.resume.ResumeFragment;
import com.quadenia.ui.detail.setting.SettingFragment;
import com.quadenia.ui.main.MainFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.MyTDialog;
import com.quadenia.view.RoundGlideImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CentreFragment extends BaseMainFragment {

    /**
     * Bound but never read in this class; presumably used only for layout, such as a status bar
     * spacer.
     */
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.ll_interview)
    LinearLayout mLlInterview;
    @BindView(R.id.ll_invite)
    LinearLayout mLlInvite;
    @BindView(R.id.ll_hired)
    LinearLayout mLlHired;
    @BindView(R.id.clayout_service)
    ConstraintLayout mClayoutService;
    @BindView(R.id.iv_service)
    ImageView mIvService;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.clayout_feedback)
    ConstraintLayout mClayoutFeedback;
    @BindView(R.id.iv_feedback)
    ImageView mIvFeedback;

    @BindView(R.id.iv_authed)
    ImageView mIvAuthed;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_auth_status)
    TextView mTvAuthStatus;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.ll_auth_to)
    LinearLayout mLlAuthTo;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_all_title)
    TextView mTvAllTitle;
    @BindView(R.id.iv_new)
    ImageView mIvNew;
    @BindView(R.id.tv_interview)
    TextView mTvInterview;
    @BindView(R.id.tv_interview_title)
    TextView mTvInterviewTitle;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.tv_invite_title)
    TextView mTvInviteTitle;
    @BindView(R.id.tv_hired)
    TextView mTvHired;
    @BindView(R.id.tv_hired_title)
    TextView mTvHiredTitle;
    /**
     * This layout and clayout_company_yes are toggled as a pair by httpPersonalCompany, so exactly
     * one of them is visible after a response.
     */
    @BindView(R.id.clayout_company_no)
    ConstraintLayout mClayoutCompanyNo;
    @BindView(R.id.tv_company_yes_title)
    TextView mTvCompanyYesTitle;
    @BindView(R.id.clayout_company_yes)
    ConstraintLayout mClayoutCompanyYes;
    @BindView(R.id.ll_company_basic)
    LinearLayout mLlCompanyBasic;
    @BindView(R.id.tv_company_basic)
    ImageView mTvCompanyBasic;
    @BindView(R.id.tv_company_basic_title)
    TextView mTvCompanyBasicTitle;
    @BindView(R.id.ll_company_resume)
    LinearLayout mLlCompanyResume;
    @BindView(R.id.tv_company_resume)
    ImageView mTvCompanyResume;
    @BindView(R.id.tv_company_resume_title)
    TextView mTvCompanyResumeTitle;
    @BindView(R.id.ll_company_project)
    LinearLayout mLlCompanyProject;
    @BindView(R.id.tv_company_project)
    ImageView mTvCompanyProject;
    @BindView(R.id.tv_company_project_title)
    TextView mTvCompanyProjectTitle;
    @BindView(R.id.ll_company_member)
    LinearLayout mLlCompanyMember;
    @BindView(R.id.tv_company_member)
    ImageView mTvCompanyMember;
    @BindView(R.id.tv_company_member_title)
    TextView mTvCompanyMemberTitle;

    /**
     * Replaced wholesale by each successful banner response. Its indexes match banner positions
     * because updateBanner builds the image list in the same order, and the click listener reads
     * this field at tap time.
     */
    private List<BannerModel> mBannerModels = new ArrayList<>();
    /**
     * Stays empty until httpServicePhone succeeds with a non-null number. showServiceDialog treats
     * empty as "no phone available" and shows a toast instead of the dialog.
     */
    private String mServicePhone = "";
    /**
     * Written only by httpPersonalCompany. It stays false until a code 200 response arrives, so
     * taps on the company entries before then open the under-review dialog instead of the manager
     * pages.
     */
    private boolean mIsCompanyAvailable = false;

    /**
     * Attaches an empty Bundle, so the fragment carries no arguments of its own.
     */
    public static CentreFragment newInstance() {
        Bundle args = new Bundle();
        CentreFragment fragment = new CentreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Inflates with a null parent, so the root view is created without layout params from a
        // container.
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_centre;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        httpPersonalInfo();
        httpBanner();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        httpPersonalAuth();
        httpPersonalCompany();
        httpServicePhone();
        httpResumeNumber(0);
        httpResumeNumber(2);
        httpResumeNumber(3);
        httpResumeNumber(4);
    }

    /**
     * 跳转到设置页面
     *
     * @param view view
     */
    @OnClick(R.id.iv_setting)
    public void setting(View view) {
        // Every handler below checks the parent first, because navigation goes through
        // MainFragment.start. A click while the fragment is detached from a parent does nothing.
        if (getParentFragment() != null)
            ((MainFragment) getParentFragment()).start(SettingFragment.newInstance());
    }

    /**
     * 跳转到个人信息页
     *
     * @param view view
     */
    @OnClick({R.id.iv_icon, R.id.tv_name})
    public void icon(View view) {
        if (getParentFragment() != null)
            ((MainFragment) getParentFragment()).start(PersonalEditFragment.newInstance());
    }

    /**
     * 跳转到实名认证
     *
     * @param view view
     */
    @OnClick(R.id.ll_auth_to)
    public void authTo(View view) {
        if (getParentFragment() != null)
            ((MainFragment) getParentFragment()).start(RealNameFragment.newInstance(5));
    }

    /**
     * 跳转到投递页面，全部
     *
     * @param view view
     */
    @OnClick(R.id.ll_all)
    public void all(View view) {
        // Opens the resume list with argument 0. This row's counter is filled by the type 0 count
        // request.
        if (getParentFragment() != null)
            ((MainFragment) getParentFragment()).start(ResumeFragment.newInstance(0));
    }

    /**
     * 跳转到投递页面，面试
     *
     * @param view view
     */
    @OnClick(R.id.ll_interview)
    public void interview(View view) {
        // Opens with argument 1, while this row's counter is filled by the type 2 count request.
        if (getParentFragment() != null)
            ((MainFragment) getParentFragment()).start(ResumeFragment.newInstance(1));
    }

    /**
     * 跳转到投递页面，面邀请约
     *
     * @param view view
     */
    @OnClick(R.id.ll_invite)
    public void invite(View view) {
        // Opens with argument 2, while this row's counter is filled by the type 3 count request.
        if (getParentFragment() != null)
            ((MainFragment) getParentFragment()).start(ResumeFragment.newInstance(2));
    }

    /**
     * 跳转到投递页面，已录用
     *
     * @param view view
     */
    @OnClick(R.id.ll_hired)
    public void hired(View view) {
        // Opens with argument 3, while this row's counter is filled by the type 4 count request.
        if (getParentFragment() != null)
            ((MainFragment) getParentFragment()).start(ResumeFragment.newInstance(3));
    }

    /**
     * 跳转到添加公司页面
     *
     * @param view view
     */
    @OnClick(R.id.clayout_company_no)
    public void noCompany(View view) {
        // This entry is visible only while the company response is not code 200, so it starts the
        // add-company flow.
        if (getParentFragment() != null)
            ((MainFragment) getParentFragment()).start(CompanyFragment.newInstance(3));
    }

    /**
     * 企业基本资料
     *
     * @param view view
     */
    @OnClick(R.id.ll_company_basic)
    public void companyBasic(View view) {
        // Same gate as the other three company entries: true only after a code 200 company
        // response. A tap before that response arrives, or after a non-200 one, shows the
        // under-review dialog.
        if (mIsCompanyAvailable) {
            if (getParentFragment() != null)
                ((MainFragment) getParentFragment()).start(ManagerBasicFragment.newInstance());
        } else
            showUnderReviewDialog();
    }

    /**
     * 企业简历管理
     *
     * @param view view
     */
    @OnClick(R.id.ll_company_resume)
    public void companyResume(View view) {
        if (mIsCompanyAvailable) {
            if (getParentFragment() != null)
                ((MainFragment) getParentFragment()).start(ManagerResumeFragment.newInstance());
        } else
            showUnderReviewDialog();
    }

    /**
     * 企业项目管理
     *
     * @param view view
     */
    @OnClick(R.id.ll_company_project)
    public void companyProject(View view) {
        if (mIsCompanyAvailable) {
            if (getParentFragment() != null)
                ((MainFragment) getParentFragment()).start(ManagerProjectFragment.newInstance());
        } else
            showUnderReviewDialog();
    }

    /**
     * 企业成员管理
     *
     * @param view view
     */
    @OnClick(R.id.ll_company_member)
    public void companyMember(View view) {
        if (mIsCompanyAvailable) {
            if (getParentFragment() != null)
                ((MainFragment) getParentFragment()).start(ManagerMemberFragment.newInstance());
        } else
            showUnderReviewDialog();
    }

    /**
     * 电话客服
     *
     * @param view view
     */
    @OnClick(R.id.clayout_service)
    public void service(View view) {
        // The service dialog itself checks whether a phone number has been loaded.
        showServiceDialog();
    }

    /**
     * 意见反馈
     *
     * @param view view
     */
    @OnClick(R.id.clayout_feedback)
    public void feedback(View view) {
        if (getParentFragment() != null)
            ((MainFragment) getParentFragment()).start(FeedbackNewFragment.newInstance());
    }

    /**
     * 刷新轮换图
     */
    private void updateBanner() {
        // Does nothing on a null or empty list, so the banner keeps whatever it showed before.
        if (mBannerModels != null && !mBannerModels.isEmpty()) {
            List<String> images = new ArrayList<>();
            // Collects URLs in list order, so banner position n corresponds to mBannerModels index
            // n in the click handler.
            for (BannerModel model : this.mBannerModels) {
                String item = model.getUrl();
                images.add(item);
            }

            // Auto-plays with a 5000 ms (5 second) delay between pages, using the rounded Glide
            // loader for each image.
            mBanner.setImages(images)
                    .setImageLoader(new RoundGlideImageLoader())
                    .isAutoPlay(true)
                    .setDelayTime(5000)
                    .start();
            mBanner.updateBannerStyle(1);
            // The listener is installed again on every refresh. It reads mBannerModels when the
            // banner is tapped, not when the listener is set.
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (getParentFragment() != null) {
                        H5Parcel parcel = new H5Parcel();
                        // Builds the H5 page address from the base H5 URL and the item's market
                        // id. For example, market id 12 gives URL_BASE_H5 + "/#/ads?id=12".
                        parcel.setUrl(Constants.URL_BASE_H5 + "/#/ads?id=" + mBannerModels.get(position).getMarket_id());
                        // A missing title is passed on as an empty string rather than null.
                        if(mBannerModels.get(position)!=null && mBannerModels.get(position).getTitle()!=null) {
                            parcel.setTitle(mBannerModels.get(position).getTitle());
                        }else{
                            parcel.setTitle("");
                        }
                        XLog.d("url: " + parcel.getUrl());
                        ((MainFragment) getParentFragment()).start(H5Fragment.getInstance(parcel));
                    }
                }
            });
        }
    }

    /**
     * 刷新用户信息
     *
     * @param model model
     */
    private void updateInfo(PersonalInfoModel model) {
        // Views are null-checked because the response can arrive while ButterKnife views are not
        // bound.
        if (mIvIcon != null) {
            RequestOptions options = new RequestOptions();
            // If the avatar fails to load, the placeholder icon is shown. The image is cropped to
            // a circle.
            options.error(R.mipmap.placeholder_icon);
            options.circleCrop();

            Glide.with(_mActivity).load(model.getFull_avatar_url()).apply(options).into(mIvIcon);
        }
        if (mTvName != null)
            mTvName.setText(model.getUser_name());
    }

    /**
     * 刷新认证状态
     *
     * @param isAuthed is authed
     */
    private void updateAuthStatus(boolean isAuthed) {
        // true shows the authenticated badge. false hides it with GONE, so it takes no layout
        // space.
        if (mIvAuthed != null) {
            if (isAuthed)
                mIvAuthed.setVisibility(View.VISIBLE);
            else
                mIvAuthed.setVisibility(View.GONE);
        }

        // The status label switches both its text and its colour, depending on whether the user is
        // authenticated.
        if (mTvAuthStatus != null) {
            if (isAuthed) {
                mTvAuthStatus.setText("已认证");
                mTvAuthStatus.setTextColor(Color.parseColor("#F08300"));
            } else {
                mTvAuthStatus.setText("未认证");
                mTvAuthStatus.setTextColor(Color.parseColor("#8D8A8A"));
            }
        }

        // The link to real-name authentication is shown only while the user is not authenticated.
        // It is the inverse of the badge.
        if (mLlAuthTo != null) {
            if (isAuthed)
                mLlAuthTo.setVisibility(View.GONE);
            else
                mLlAuthTo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示公司信息审核的dialog
     */
    private void showUnderReviewDialog() {
        // The size is given in dp and converted to pixels (280 by 160), centred with the
        // background dimmed by half. Tapping outside does not close it, so tv_ok is the way out.
        new MyTDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_centre_underreview)
                .setHeight(ConvertUtils.dp2px(160))
                .setWidth(ConvertUtils.dp2px(280))
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setCancelableOutside(false)
                .setDialogAnimationRes(R.style.RightAnimation)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // No action is needed when the dialog is dismissed.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    // The layout has nothing to fill at runtime.
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                    }
                })
                .addOnClickListener(R.id.tv_ok)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            // tv_ok is the only view registered for clicks, so any other id falls
                            // to the default branch and is ignored.
                            case R.id.tv_ok:
                                tDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning false leaves key events, including back, to the dialog's
                        // default handling.
                        return false;
                    }
                })
                .create()
                .show();
    }

    /**
     * 展示客服选择的dialog
     */
    private void showServiceDialog() {
        // Empty means no phone has been loaded yet. This happens before the first successful
        // fetch, or when every fetch has failed or returned null.
        if (mServicePhone.isEmpty()) {
            ToastUtils.showShort("客服信息获取失败，请稍后重试");
            return;
        }

        // Shown full screen width at the bottom, with the number formatted into the tv_service
        // text when the dialog binds.
        new TDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_service)
                .setScreenWidthAspect(_mActivity, 1f)
                .setGravity(Gravity.BOTTOM)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv_service, String.format(Locale.getDefault(), "客服电话：%s", mServicePhone));
                    }
                })
                .addOnClickListener(R.id.tv_service, R.id.tv_cancel)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_service:
                                // Closes the dialog before leaving for the dialer.
                                tDialog.dismiss();
                                // ACTION_DIAL only opens the dialer with "tel:" plus the number
                                // prefilled. The user still has to place the call, so no call
                                // permission is involved.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mServicePhone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                break;
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * 获取轮换图信息
     */
    private void httpBanner() {
        // With REQUEST_FAILED_READ_CACHE, OkGo falls back to the cached response when the network
        // request fails, so the banner can still appear offline. The request sends no
        // Authorization header.
        GetRequest<LzyResponse<List<BannerModel>>> getRequest = OkGo.<LzyResponse<List<BannerModel>>>get(Constants.URL_CENTRE_LIST).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        getRequest.headers("Accept", "application/json");
        getRequest.execute(new BaseJsonCallback<LzyResponse<List<BannerModel>>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<List<BannerModel>>> response) {
                // Overwrites the list directly with the response data. updateBanner then decides
                // whether there is anything to show.
                mBannerModels = response.body().data;
                updateBanner();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<LzyResponse<List<BannerModel>>> response) {
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

    /**
     * 获取客服电话
     */
    private void httpServicePhone() {
        // A plain request with no cache mode and no Authorization header.
        GetRequest<LzyResponse<String>> getRequest = OkGo.get(Constants.URL_CENTRE_PHONE);
        getRequest.headers("Accept", "application/json");
        getRequest.execute(new BaseJsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<String>> response) {
                String phone = response.body().data;
                // A null number keeps the previous value, so one bad refresh does not erase a
                // number loaded earlier.
                if (phone != null)
                    mServicePhone = phone;
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<LzyResponse<String>> response) {
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

    /**
     * 获取简历数量信息
     */
    private void httpResumeNumber(final int type) {
        // Appends the type to the base URL as a path segment, formatted with Locale.US so the
        // digits stay ASCII. For example, type 3 requests URL_CENTRE_RESUME_NUMBER + "/3".
        GetRequest<LzyResponse<ResumeNumberModel>> getRequest = OkGo.get(String.format(Locale.US, "%s/%d", Constants.URL_CENTRE_RESUME_NUMBER, type));

        getRequest.headers("Accept", "application/json");
        // The user's access token is sent as a Bearer token on every counted request.
        getRequest.headers("Authorization", "Bearer " + MyUtil.getAccessToken());
        getRequest.execute(new BaseJsonCallback<LzyResponse<ResumeNumberModel>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<ResumeNumberModel>> response) {
                ResumeNumberModel model = response.body().data;
                if (model != null) {
                    // type is captured as final, so each of the four concurrent requests writes
                    // only to its own counter. 0 goes to all, 2 to interview, 3 to invite and 4 to
                    // hired. Any other type is ignored.
                    switch (type) {
                        case 0:
                            if (mTvAll != null)
                                mTvAll.setText(String.format(Locale.getDefault(), "%d", model.getCount()));
                            break;
                        case 2:
                            if (mTvInterview != null)
                                mTvInterview.setText(String.format(Locale.getDefault(), "%d", model.getCount()));
                            break;
                        case 3:
                            if (mTvInvite != null)
                                mTvInvite.setText(String.format(Locale.getDefault(), "%d", model.getCount()));
                            break;
                        case 4:
                            if (mTvHired != null)
                                mTvHired.setText(String.format(Locale.getDefault(), "%d", model.getCount()));
                            break;
                    }
                } else
                    ToastUtils.showShort(R.string.toast_list_update_error);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<LzyResponse<ResumeNumberModel>> response) {
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

    /**
     * 获取个人详细信息
     */
    private void httpPersonalInfo() {
        // Tagged with this fragment so OkGo can cancel the request by tag.
        GetRequest<LzyResponse<PersonalInfoModel>> getRequest = OkGo.<LzyResponse<PersonalInfoModel>>get(Constants.URL_PERSONAL_INFORMATION).tag(this);
        getRequest.headers("Accept", "application/json");
        getRequest.headers("Content-Type", "application/json");
        getRequest.headers("Authorization", "Bearer " + MyUtil.getAccessToken());

        getRequest.execute(new BaseJsonCallback<LzyResponse<PersonalInfoModel>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<PersonalInfoModel>> response) {
                XLog.d("OnSuccess() - body: " + response.body());
                // Only code 200 with non-null data updates the header. Any other code shows the
                // server's message as a toast.
                if (response.body().code == 200) {
                    if (response.body().data != null) {
                        PersonalInfoModel model = response.body().data;
                        updateInfo(model);
                    }
                } else {
                    ToastUtils.showShort(response.body().message);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<LzyResponse<PersonalInfoModel>> response) {
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

    /**
     * 获取用户认证信息
     */
    private void httpPersonalAuth() {
        // The response body is typed Object because only the code is read.
        GetRequest<LzyResponse<Object>> getRequest = OkGo.<LzyResponse<Object>>get(Constants.URL_PERSONAL_AUTH).tag(this);
        getRequest.headers("Accept", "application/json");
        getRequest.headers("Content-Type", "application/json");
        getRequest.headers("Authorization", "Bearer " + MyUtil.getAccessToken());

        getRequest.execute(new BaseJsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<Object>> response) {
                XLog.d("OnSuccess() - body: " + response.body());
                // The code alone decides the state: 200 means authenticated, and any other code
                // means not authenticated. A network error goes to onError and leaves the previous
                // state on screen.
                if (response.body().code == 200) {
                    updateAuthStatus(true);
                } else {
                    updateAuthStatus(false);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<LzyResponse<Object>> response) {
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

    /**
     * 获取公司认证信息
     */
    private void httpPersonalCompany() {
        GetRequest<LzyResponse<MyCompanyModel>> getRequest = OkGo.<LzyResponse<MyCompanyModel>>get(Constants.URL_PERSONAL_COMPANY).tag(this);
        getRequest.headers("Accept", "application/json");
        getRequest.headers("Content-Type", "application/json");
        getRequest.headers("Authorization", "Bearer " + MyUtil.getAccessToken());

        getRequest.execute(new BaseJsonCallback<LzyResponse<MyCompanyModel>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<MyCompanyModel>> response) {
                XLog.d("OnSuccess() - body: " + response.body());
                // Code 200 means the user has a company. It shows the management entries and
                // enables their clicks. Any other code shows the add-company entry and disables
                // them.
                if (response.body().code == 200) {
                    mClayoutCompanyNo.setVisibility(View.GONE);
                    mClayoutCompanyYes.setVisibility(View.VISIBLE);
                    mIsCompanyAvailable = true;
                } else {
                    mClayoutCompanyNo.setVisibility(View.VISIBLE);
                    mClayoutCompanyYes.setVisibility(View.GONE);
                    mIsCompanyAvailable = false;
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<LzyResponse<MyCompanyModel>> response) {
                // On a network error the visibility and mIsCompanyAvailable keep their previous
                // values.
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }
}
