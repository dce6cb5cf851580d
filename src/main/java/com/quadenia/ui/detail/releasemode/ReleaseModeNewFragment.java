/*
 * Lets the user choose whether a release is published as an individual or as a company. An
 * incoming ReleaseModeParcel presets the radio choice. httpPersonal loads personal info when the
 * view is created, and httpPersonalCompany loads company info each time the fragment becomes
 * visible; each fills its own name label. The two rows toggle mIsIndividual and the radio icons.
 * ok packs the chosen side's name, plus the company id for a company, into a new parcel, returns
 * it as the fragment result and pops; if that side's data has not arrived yet, ok requests it
 * again instead of returning.
 */
package com.quadenia.ui.detail.releasemode;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.MyCompanyModel;
import com.quadenia.item.PersonalInfoModel;
import com.quadenia.item.ReleaseModeParcel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.company.CompanyFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ReleaseModeNewFragment extends BaseBackFragment {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_company)
    ImageView mIvCompany;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.ll_company_new)
    LinearLayout mLlCompanyNew;
    @BindView(R.id.iv_individual)
    ImageView mIvIndividual;
    @BindView(R.id.tv_individual_name)
    TextView mTvIndividualName;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.clayout_company)
    ConstraintLayout mClayoutCompany;
    @BindView(R.id.clayout_individual)
    ConstraintLayout mClayoutIndividual;
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.clayout_title)
    ConstraintLayout mClayoutTitle;
    @BindView(R.id.tv_company_title)
    TextView mTvCompanyTitle;
    @BindView(R.id.clayout_company_new)
    ConstraintLayout mClayoutCompanyNew;
    @BindView(R.id.clayout_company_applied)
    ConstraintLayout mClayoutCompanyApplied;
    @BindView(R.id.tv_individual_title)
    TextView mTvIndividualTitle;

    /**
     * Mode passed in by the caller; null when there are no arguments or no "ReleaseMode" entry.
     */
    private ReleaseModeParcel mCurrentReleaseMode;

    /**
     * Becomes false when the company request returns code 200.
     */
    private boolean mIsCreated = true;

    /**
     * Boxed, but only ever assigned true or false, so unboxing it in ok cannot fail.
     */
    private Boolean mIsIndividual = true;// 个人还是单位，true表示个人

    /**
     * Set only by a code-200 response with non-null data; ok will not return an individual result
     * while this is null.
     */
    private PersonalInfoModel mCurrentPersonal;// 个人信息
    /**
     * Takes whatever data a code-200 company response carries; ok will not return a company result
     * while this is null.
     */
    private MyCompanyModel mMyCompanyModel;// 从网络上获取的单位信息

    public static ReleaseModeNewFragment newInstance(ReleaseModeParcel parcel) {
        Bundle args = new Bundle();
        args.putParcelable("ReleaseMode", parcel);
        ReleaseModeNewFragment fragment = new ReleaseModeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mCurrentReleaseMode = getArguments().getParcelable("ReleaseMode");
        } else {
            mCurrentReleaseMode = null;
        }

        if (mCurrentReleaseMode != null) {
            // With a preset parcel its company flag decides the initial radio state; without one
            // the field's default of individual stays.
            if (mCurrentReleaseMode.isCompany()) {
                mIvCompany.setImageResource(R.mipmap.ic_rb_selected);
                mIvIndividual.setImageResource(R.mipmap.ic_rb_normal);
                mIsIndividual = false;
            } else {
                mIvCompany.setImageResource(R.mipmap.ic_rb_normal);
                mIvIndividual.setImageResource(R.mipmap.ic_rb_selected);
                mIsIndividual = true;
            }
        }

        // http获取个人信息
        httpPersonal();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    /**
     * Company info is fetched again every time this fragment becomes visible, for example when it
     * shows again after the CompanyFragment started by newCompany is closed, so the company row
     * reflects the latest server state.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        httpPersonalCompany();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_releasemode_new;
    }

    @Override
    public void initData() {
    }

    /**
     * Both row handlers update the icons and the flag together; nothing is sent until ok.
     */
    @OnClick(R.id.clayout_company)
    public void company(View v){
        mIvCompany.setImageResource(R.mipmap.ic_rb_selected);
        mIvIndividual.setImageResource(R.mipmap.ic_rb_normal);
        mIsIndividual = false;
    }

    @OnClick(R.id.clayout_individual)
    public void individual(View v){
        mIvCompany.setImageResource(R.mipmap.ic_rb_normal);
        mIvIndividual.setImageResource(R.mipmap.ic_rb_selected);
        mIsIndividual = true;
    }

    @OnClick(R.id.ll_company_new)
    public void newCompany(View v){
        // 2 is the code passed to CompanyFragment.newInstance.
        start(CompanyFragment.newInstance(2));
    }

    @OnClick(R.id.iv_back)
    public void back(View v){
        pop();
    }

    @OnClick(R.id.tv_ok)
    public void ok(View v){
        // Each branch requests its data again and returns if the data is still missing, so the
        // first tap may only start a request and a second tap is needed once the response has
        // arrived.
        if (mIsIndividual){
            if (mCurrentPersonal == null) {
                httpPersonal();
                return;
            }
            // Individual result: company false and the user's name, with no company id set.
            Bundle bundle = new Bundle();
            ReleaseModeParcel parcel = new ReleaseModeParcel();
            parcel.setCompany(false);
            parcel.setName(mCurrentPersonal.getUser_name());
            bundle.putParcelable("releasemode", parcel);
            setFragmentResult(RESULT_OK, bundle);
            pop();
        } else {
            if (mMyCompanyModel == null) {
                httpPersonalCompany();
                return;
            }
            Bundle bundle = new Bundle();
            ReleaseModeParcel parcel = new ReleaseModeParcel();
            parcel.setCompany(true);
            if (mIsCreated){
                parcel.setName(mMyCompanyModel.getCompany_name());
                parcel.setCompanyId(mMyCompanyModel.getCompany_id());
            } else {
                parcel.setName(mMyCompanyModel.getCompany_name());
                parcel.setCompanyId(mMyCompanyModel.getCompany_id());
            }
            // The result goes under the lower-case key "releasemode", which is not the
            // "ReleaseMode" key used for arguments.
            bundle.putParcelable("releasemode", parcel);
            setFragmentResult(RESULT_OK, bundle);
            pop();
        }
    }

    // 获取个人信息
    private void httpPersonal() {
        // tag(this) links the request to this fragment; the bearer token comes from
        // MyUtil.getAccessToken on each call.
        OkGo.<LzyResponse<PersonalInfoModel>>get(Constants.URL_PERSONAL_INFORMATION)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<PersonalInfoModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PersonalInfoModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // A non-200 code shows the server message as a toast; a 200 with null data
                        // leaves mCurrentPersonal unchanged.
                        if (response.body().code == 200) {
                            if (response.body().data != null) {
                                mCurrentPersonal = response.body().data;
                                // The label may already be unbound and null when the response
                                // arrives, so it is checked before use.
                                if (mTvIndividualName != null) {
                                    mTvIndividualName.setText(mCurrentPersonal.getUser_name());
                                }
                            }
                        } else {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<PersonalInfoModel>> response) {
                        // Transport failures are passed to MyUtil.handlerHttpError with the
                        // activity and the exception.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    // 获取个人单位信息
    private void httpPersonalCompany() {
        OkGo.<LzyResponse<MyCompanyModel>>get(Constants.URL_PERSONAL_COMPANY)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<MyCompanyModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MyCompanyModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // Any code-200 reply is taken to mean a company exists: its row is shown,
                        // the new and applied panels are hidden, and the name label is filled from
                        // the data.
                        if (response.body().code == 200) {
                            mMyCompanyModel = response.body().data;
                            mClayoutCompany.setVisibility(View.VISIBLE);
                            mClayoutCompanyNew.setVisibility(View.GONE);
                            mClayoutCompanyApplied.setVisibility(View.GONE);
                            mTvCompanyName.setText(mMyCompanyModel.getCompany_name());
                            mIsCreated = false;
                        } else {
                            // 无单位信息，显示新建
                            mClayoutCompany.setVisibility(View.GONE);
                            // Any other code shows the create-new entry instead and leaves
                            // mMyCompanyModel as it was.
                            mClayoutCompanyNew.setVisibility(View.VISIBLE);
                            mClayoutCompanyApplied.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<MyCompanyModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }
}
