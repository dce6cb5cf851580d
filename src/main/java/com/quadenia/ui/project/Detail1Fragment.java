/*
 * Shows one project's details inside a parent DetailFragment, which supplies the project id and,
 * on edit events, the updated model. initView sets up the three-column bonus grid and then
 * requests the project. A successful reply is stored in mCurrentProject and pushed to the views by
 * refreshElements. A ProjectContentRefreshEvent replaces mCurrentProject with the parent's copy
 * and refreshes the views on the UI thread. Salary unit, payment and welfare names are looked up
 * in SPUtils stores keyed by the numeric code written as a string.
 */
package com.quadenia.ui.project;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.BonusShowAdapter;
import com.quadenia.event.ProjectContentRefreshEvent;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Detail1Fragment extends BaseBackFragment {

    @BindView(R.id.tv_jobname_title)
    TextView mTvJobnameTitle;
    @BindView(R.id.tv_jobname)
    TextView mTvJobname;
    @BindView(R.id.tv_wage_title)
    TextView mTvWageTitle;
    @BindView(R.id.tv_wage)
    TextView mTvWage;
    @BindView(R.id.tv_payment_title)
    TextView mTvPaymentTitle;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.view_divider_1)
    View mViewDivider1;
    @BindView(R.id.clayout_1)
    ConstraintLayout mClayout1;
    @BindView(R.id.tv_jobtype_title)
    TextView mTvJobtypeTitle;
    @BindView(R.id.tv_jobtype)
    TextView mTvJobtype;
    @BindView(R.id.view_divider_2)
    View mViewDivider2;
    @BindView(R.id.tv_jobtime_title)
    TextView mTvJobtimeTitle;
    @BindView(R.id.tv_jobtime)
    TextView mTvJobtime;
    @BindView(R.id.clayout_2)
    ConstraintLayout mClayout2;
    @BindView(R.id.clayout_date)
    ConstraintLayout mClayoutDate;
    @BindView(R.id.view_divider_3)
    View mViewDivider3;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.clayout_3)
    ConstraintLayout mClayout3;
    @BindView(R.id.tv_bonus_title)
    TextView mTvBonusTitle;
    @BindView(R.id.rv_bonus)
    RecyclerView mRvBonus;
    @BindView(R.id.view_divider_4)
    View mViewDivider4;
    @BindView(R.id.clayout_4)
    ConstraintLayout mClayout4;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_timebegan)
    TextView mTvTimebegan;
    @BindView(R.id.tv_timebegan_title)
    TextView mTvTimebeganTitle;
    @BindView(R.id.tv_timeend)
    TextView mTvTimeend;
    @BindView(R.id.tv_timeend_title)
    TextView mTvTimeendTitle;

    /**
     * Stays null until the detail request or an event fills it, and refreshElements does nothing
     * while it is null.
     */
    private ProjectDetailModel mCurrentProject = null;
    private BonusShowAdapter mBonusShowAdapter = null;

    /**
     * The arguments bundle is empty, because the project id is read from the parent DetailFragment
     * instead.
     */
    public static Detail1Fragment newInstance() {

        Bundle args = new Bundle();

        Detail1Fragment fragment = new Detail1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * initRvBonus must run before httpProjectDetail, because the success callback's
     * refreshElements writes into mBonusShowAdapter.
     */
    @Override
    protected View initView(Bundle savedInstanceState) {

        initRvBonus();
        httpProjectDetail();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    /**
     * Registered here and unregistered in onDestroy, so each register has a matching unregister.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on a background thread under ASYNC. The parent's model is read here, and only the view
     * updates are posted to the UI thread. The parent must be a DetailFragment, or the cast throws
     * ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void projectEdited(ProjectContentRefreshEvent event) {

        XLog.d("Detail1Fragment 接收到 EventBus 事件 ProjectContentRefreshEvent");

        if (getParentFragment() != null) {
            mCurrentProject = ((DetailFragment) getParentFragment()).getProjectDetail();
        }

        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshElements();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_detail_1;
    }

    /**
     * Wage example: salary 150 with salary_unit 2 shows "150" followed by the string stored under
     * key "2". If that key is missing, the default "" leaves just "150".
     */
    private void refreshElements() {
        if (mCurrentProject != null) {
            mTvJobname.setText(mCurrentProject.getPosition().getPosition_title());
            mTvWage.setText(String.format(Locale.getDefault(),
                    "%s%s",
                    String.valueOf(mCurrentProject.getSalary()),
                    SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT, Context.MODE_PRIVATE).getString(String.valueOf(mCurrentProject.getSalary_unit()), "")));
            mTvPayment.setText(SPUtils.getInstance(Constants.QUADENIA_PAYMENT, Context.MODE_PRIVATE).getString(String.valueOf(mCurrentProject.getPayment()), ""));

            // Only job type 2 shows the date row and fills the begin and end dates. A value
            // outside 1–3 leaves the previous text and visibility unchanged.
            switch (mCurrentProject.getJobtype()) {
                case 1:
                    mTvJobtype.setText("长期");
                    mClayoutDate.setVisibility(View.GONE);
                    break;

                case 2:
                    mTvJobtype.setText("短期");
                    mClayoutDate.setVisibility(View.VISIBLE);
                    mTvTimebegan.setText(mCurrentProject.getJob_begdate());
                    mTvTimeend.setText(mCurrentProject.getJob_enddate());
                    break;

                case 3:
                    mTvJobtype.setText("实习");
                    mClayoutDate.setVisibility(View.GONE);
                    break;
            }

            // The start and end work times are joined with a hyphen. For example, "9" and "18"
            // give "9-18".
            mTvJobtime.setText(String.format(Locale.getDefault(), "%s-%s", mCurrentProject.getWork_time(), mCurrentProject.getOutwork_time()));
            mTvAddress.setText(String.format(Locale.getDefault(), "%s%s", mCurrentProject.getJob_address().getAddress(), mCurrentProject.getJob_address().getHouse_num()));

            // welfare_grp holds comma-separated codes. For "1,4", two items are built, with keys 1
            // and 4 and names from the welfare store. An entry that does not parse, such as "a" or
            // " 4", throws NumberFormatException, and the catch clears the grid. A null or empty
            // value leaves the grid as it was.
            try {
                if (mCurrentProject.getWelfare_grp() != null && !mCurrentProject.getWelfare_grp().isEmpty()) {
                    String[] welfareGrpArray = mCurrentProject.getWelfare_grp().split(",");
                    List<SysDict> bonusList = new ArrayList<>();
                    for (String welfareGrpItem : welfareGrpArray) {
                        SysDict bonusListItem = new SysDict();
                        bonusListItem.setKey(Integer.parseInt(welfareGrpItem));
                        bonusListItem.setValue(SPUtils.getInstance(Constants.QUADENIA_WELFARE, Context.MODE_PRIVATE).getString(String.valueOf(welfareGrpItem), ""));
                        bonusList.add(bonusListItem);
                    }
                    mBonusShowAdapter.setNewData(bonusList);
                }
            } catch (Exception ex) {
                mBonusShowAdapter.setNewData(null);
            }

            // An empty or null job content keeps whatever text the view already shows.
            if (mCurrentProject.getJob_content() != null && !mCurrentProject.getJob_content().isEmpty()) {
                mTvContent.setText(mCurrentProject.getJob_content());
            }

        }
    }

    /**
     * Sets up a vertical three-column grid with 14dp spacing. Nested scrolling is off, so the grid
     * does not take scroll gestures as its own.
     */
    private void initRvBonus() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRvBonus.setLayoutManager(gridLayoutManager);
        mRvBonus.addItemDecoration(new GridSpacingItemDecoration(ConvertUtils.dp2px(14f), 3));
        mRvBonus.setHasFixedSize(true);
        mRvBonus.setNestedScrollingEnabled(false);
        mBonusShowAdapter = new BonusShowAdapter();
        mRvBonus.setAdapter(mBonusShowAdapter);
    }

    /**
     * Nothing is requested without a parent fragment. The URL is the base plus "/" and the id,
     * formatted with Locale.US so the id is written in ASCII digits.
     */
    private void httpProjectDetail() {
        if (getParentFragment() != null) {
            OkGo.<LzyResponse<ProjectDetailModel>>get(String.format(Locale.US, "%s/%d", Constants.URL_PROJECT_DETAIL, ((DetailFragment) getParentFragment()).getProjectId()))
                    .tag(this)
                    .headers("Accept", "application/json")
                    .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                    .headers("Content-Type", "application/json")
                    .execute(new BaseJsonCallback<LzyResponse<ProjectDetailModel>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<ProjectDetailModel>> response) {

                            XLog.d("OnSuccess() - body: " + String.valueOf(response.body()));

                            if (response.body() != null && response.body().code == 200 && response.body().data != null) {
                                mCurrentProject = response.body().data;
                                refreshElements();
                            }

                            // The server message is toasted whenever the body has one, on success
                            // as well as failure.
                            if (response.body() != null && response.body().message != null) {
                                ToastUtils.showShort(response.body().message);
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<ProjectDetailModel>> response) {
                            MyUtil.handlerHttpError(_mActivity, response.getException());
                        }
                    });
        }
    }
}
