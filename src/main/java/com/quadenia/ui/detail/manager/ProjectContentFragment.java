/*
 * Shows one project's details: it reads a project id from the fragment arguments, fetches that
 * project from the detail endpoint with a bearer token, and fills the bound views from the
 * returned model. initView reads the id and sets up the three-column welfare grid. It then either
 * starts the request, or shows a toast and pops when no id was given. On success the network
 * callback stores the model in mCurrentProject and calls refreshElements. refreshElements turns
 * coded fields (salary unit, payment, welfare keys) into labels by looking them up as string keys
 * in SPUtils stores. The welfare adapter must exist before that callback runs, which holds because
 * initRvBonus runs before the request is sent.
 */
package com.quadenia.ui.detail.manager;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.BonusShowAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.SysDict;
import com.quadenia.item.http.ProjectDetailModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProjectContentFragment extends BaseBackFragment
{
    @BindView(R.id.rv_bonus) RecyclerView mRvBonus;

    @BindView(R.id.tv_jobname_title) TextView mTvJobnameTitle;
    @BindView(R.id.tv_jobname) TextView mTvJobname;
    @BindView(R.id.view_divider_1) View mViewDivider1;
    @BindView(R.id.tv_wage_title) TextView mTvWageTitle;
    @BindView(R.id.tv_wage) TextView mTvWage;
    @BindView(R.id.view_divider_2) View mViewDivider2;
    @BindView(R.id.tv_payment_title) TextView mTvPaymentTitle;
    @BindView(R.id.tv_payment) TextView mTvPayment;
    @BindView(R.id.clayout_1) ConstraintLayout mClayout1;

    @BindView(R.id.tv_jobtype_title) TextView mTvJobtypeTitle;
    @BindView(R.id.tv_jobtype) TextView mTvJobtype;
    @BindView(R.id.tv_timebegan_title) TextView mTvTimebeganTitle;
    @BindView(R.id.tv_timebegan) TextView mTvTimebegan;
    @BindView(R.id.tv_timeend_title) TextView mTvTimeendTitle;
    @BindView(R.id.tv_timeend) TextView mTvTimeend;
    @BindView(R.id.clayout_date) ConstraintLayout mClayoutDate;
    @BindView(R.id.view_divider_3) View mViewDivider3;
    @BindView(R.id.tv_jobtime_title) TextView mTvJobtimeTitle;
    @BindView(R.id.tv_jobtime) TextView mTvJobtime;
    @BindView(R.id.view_divider_4) View mViewDivider4;
    @BindView(R.id.tv_address_title) TextView mTvAddressTitle;
    @BindView(R.id.tv_address) TextView mTvAddress;
    @BindView(R.id.clayout_2) ConstraintLayout mClayout2;

    @BindView(R.id.tv_bonus_title) TextView mTvBonusTitle;
    @BindView(R.id.clayout_3) ConstraintLayout mClayout3;

    @BindView(R.id.tv_content_title) TextView mTvContentTitle;
    @BindView(R.id.tv_content) TextView mTvContent;
    @BindView(R.id.clayout_4) ConstraintLayout mClayout4;

    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.clayout_title) ConstraintLayout mClayoutTitle;

    /**
     * Set to -1 when the fragment has no arguments; any other value becomes the last path segment
     * of the detail URL.
     */
    private int mProjectId;

    /**
     * Stays null until a response with code 200 and non-null data arrives; refreshElements returns
     * early while it is null.
     */
    private ProjectDetailModel mCurrentProject = null;
    private BonusShowAdapter mBonusShowAdapter = null;

    /**
     * Stores the id under "ProjectId", the same key initView reads back; passing -1 here leads to
     * the failure toast and pop.
     */
    public static ProjectContentFragment newInstance(int projectId) {
        Bundle args = new Bundle();
        args.putInt("ProjectId", projectId);
        ProjectContentFragment fragment = new ProjectContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutResId()
    {
        return R.layout.fragment_project_content;
    }

    @Override protected void initData()
    {

    }

    @Override protected View initView(Bundle savedInstanceState)
    {
        // With no arguments the id falls back to -1, which the check below treats as nothing to
        // load.
        if (getArguments() != null) {
            mProjectId = getArguments().getInt("ProjectId");
        } else {
            mProjectId = -1;
        }

        // Runs before the request so mBonusShowAdapter is set by the time the callback reaches
        // refreshElements.
        initRvBonus();

        if(mProjectId != -1){
            httpProjectDetail();
        }else{
            // Without a usable id the user sees a short load-failed toast and the fragment is
            // popped at once.
            ToastUtils.showShort("加载失败，请稍后重试");
            pop();
        }

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    //返回
    @OnClick(R.id.iv_back)
    public void back(View view)
    {
        pop();
    }

    // 刷新组件
    private void refreshElements(){
        if (mCurrentProject == null) {
            return;
        }

        mTvTitle.setText(mCurrentProject.getGroup_name());

        // getPosition() and getJob_address() are dereferenced without null checks, so the response
        // must contain both objects.
        mTvJobname.setText(mCurrentProject.getPosition().getPosition_title());

        // Salary unit and payment are integer codes looked up as string keys in SharedPreferences
        // stores; an unmapped code yields "", so salary 150 with an unknown unit shows just "150".
        mTvWage.setText(String.format(Locale.getDefault(), "%s%s", String.valueOf(mCurrentProject.getSalary()),
                SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT, 0)
                .getString(String.valueOf(mCurrentProject.getSalary_unit()),"")));

        mTvPayment.setText(SPUtils.getInstance(Constants.QUADENIA_PAYMENT, 0)
                .getString(String.valueOf(mCurrentProject.getPayment()), ""));

        // Code 1 shows "long-term" and code 3 "internship", and both hide the date row; only code
        // 2 ("short-term") shows it with the begin and end dates. Any other code leaves the type
        // text and date row as they were.
        switch (mCurrentProject.getJobtype()) {
            case 1: {
                mTvJobtype.setText("长期");
                mClayoutDate.setVisibility(View.GONE);
            }
            break;
            case 2: {
                mTvJobtype.setText("短期");
                mClayoutDate.setVisibility(View.VISIBLE);

                mTvTimebegan.setText(mCurrentProject.getJob_begdate());
                mTvTimeend.setText(mCurrentProject.getJob_enddate());
            }
            break;
            case 3: {
                mTvJobtype.setText("实习");
                mClayoutDate.setVisibility(View.GONE);
            }
            break;
        }

        // Start and end work times are joined with a hyphen, e.g. "09:00" and "18:00" give
        // "09:00-18:00".
        mTvJobtime.setText(String.format(Locale.getDefault(), "%s-%s",
                mCurrentProject.getWork_time(),mCurrentProject.getOutwork_time()));

        mTvAddress.setText( String.format(Locale.getDefault(), "%s%s", mCurrentProject.getJob_address().getAddress(),
                mCurrentProject.getJob_address().getHouse_num()));

        // welfare_grp is a comma-separated list of integer keys: "2,5" becomes two SysDict entries
        // labelled from the welfare store. A part that is not a number makes parseInt throw, and
        // the catch then clears the grid. A null or empty value skips this block, so the grid
        // keeps its previous data.
        try {
            if (mCurrentProject.getWelfare_grp()!=null && !mCurrentProject.getWelfare_grp().isEmpty()) {
                String[] slist = mCurrentProject.getWelfare_grp().split(",");
                List<SysDict> welfareList = new ArrayList<>();

                for (String s : slist) {
                    SysDict dict = new SysDict();
                    dict.setKey(Integer.parseInt(s));
                    dict.setValue(SPUtils.getInstance(Constants.QUADENIA_WELFARE, 0).getString(String.valueOf(s), ""));

                    welfareList.add(dict);
                }

                mBonusShowAdapter.setNewData(welfareList);
            }
        } catch (Exception e) {
            mBonusShowAdapter.setNewData(null);
        }

        // Null or empty content leaves the text view showing whatever it already had.
        if (mCurrentProject.getJob_content()!=null && !mCurrentProject.getJob_content().isEmpty()) {
            mTvContent.setText(mCurrentProject.getJob_content());
        }
    }

    /**
     * Three columns with 14dp spacing; nested scrolling is turned off so the grid does not scroll
     * on its own inside its parent.
     */
    private void initRvBonus()
    {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRvBonus.setLayoutManager(gridLayoutManager);
        mRvBonus.addItemDecoration(new GridSpacingItemDecoration(ConvertUtils.dp2px(14), 3));
        mRvBonus.setHasFixedSize(true);
        mRvBonus.setNestedScrollingEnabled(false);

        mBonusShowAdapter = new BonusShowAdapter();

        mRvBonus.setAdapter(mBonusShowAdapter);
    }

    // 详情
    private void httpProjectDetail()
    {
        // The URL is the base detail URL plus "/" and the id, formatted with Locale.US so digits
        // stay ASCII; id 42 gives ".../42". The request is tagged with this fragment so OkGo can
        // cancel it by tag.
        GetRequest<LzyResponse<ProjectDetailModel>> lzyRequest = OkGo.<LzyResponse<ProjectDetailModel>>get(
                String.format(Locale.US, "%s/%d",Constants.URL_PROJECT_DETAIL,mProjectId))
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .headers("Content-Type", "application/json");
        lzyRequest.execute(new BaseJsonCallback<LzyResponse<ProjectDetailModel>>()
        {
            @Override public void onSuccess(Response<LzyResponse<ProjectDetailModel>> response)
            {
                XLog.d("OnSuccess() - body: " + response.body());
                // The model is applied only for code 200 with non-null data, but the message is
                // toasted whenever present, whether or not the call succeeded.
                if (response.body() !=null && response.body().code == 200) {
                    if (response.body().data !=null) {
                        mCurrentProject = response.body().data;
                        refreshElements();
                    }
                }
                if (response.body() != null && response.body().message!=null) {
                    ToastUtils.showShort(response.body().message);
                }
            }

            @Override public void onError(Response<LzyResponse<ProjectDetailModel>> response)
            {
                // Transport failures are passed with their exception to MyUtil.handlerHttpError;
                // the views keep their current state.
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }
}
