/*
 * Shows a paged, pull-to-refresh list of resumes for the project held by the parent
 * DetailFragment, filtered by a time window and a hire status picked from two dropdown popups. The
 * first lazy show and every swipe call onRefresh, which fetches page 1 and replaces the adapter
 * data; reaching the list end calls onLoadMoreRequested, which fetches the page in mCurrentPage
 * and appends it. Picking a different filter clears the list, resets paging and fetches page 1
 * through the load-more path. The shared fields mCurrentPage and mRefreshGeneration tie both paths
 * together: the first points at the next page to request, the second lets stale load-more replies
 * be dropped. Tapping a row opens that resume's detail screen through the parent fragment.
 */
package com.quadenia.ui.project;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.DetailResumeAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.ResumeModel;
import com.quadenia.item.rv.MenuItem;
import com.quadenia.parcel.ResumeParcel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.resume.ResumeDetail1Fragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.MenuPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own swipe-refresh and load-more listener, so both request paths read and update the
 * same paging and filter fields.
 */
public class Detail3Fragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_time)
    ImageView mIvTime;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_operation)
    TextView mTvOperation;
    @BindView(R.id.iv_operation)
    ImageView mIvOperation;
    @BindView(R.id.ll_operation)
    LinearLayout mLlOperation;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;
    /**
     * Empty-state view inflated once in initView; it is attached to the adapter only when a
     * refresh finds no rows or no usable body.
     */
    private View mNoDataView;

    /**
     * Entries for the two popups, rebuilt from scratch on each onSupportVisible and handed to each
     * popup through setList when that popup is first created.
     */
    private List<MenuItem> mTimeList = new ArrayList<>();
    private List<MenuItem> mOperationList = new ArrayList<>();

    private DetailResumeAdapter mRvAdapter = null;
    private MenuItem mCurrentPeriod;//当前选择的时间
    /**
     * Page sent with the next request: set to 1 by a refresh or filter change, then raised by one
     * after each reply that reports further pages.
     */
    private int mCurrentPage = 1;
    /**
     * Advanced on every refresh and filter change, so a load-more reply that was requested before
     * it is ignored.
     */
    private int mRefreshGeneration = 0;
    /**
     * Sent unchanged as hire_status; 0 matches the operation entry with id 0 that onSupportVisible
     * marks selected.
     */
    private int mCurrentOperation = 0;
    /**
     * Each popup is created on its first open and reused afterwards; only its item-click listener
     * is set again on every show.
     */
    private MenuPopup mResumeTimePopup;
    private MenuPopup mResumeOperationPopup;

    /**
     * Argument bundle is empty; the fragment reads no arguments.
     */
    public static Detail3Fragment newInstance() {
        Bundle args = new Bundle();
        Detail3Fragment fragment = new Detail3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_detail_3;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // mRvData and mSrlData are used here, so they must already be bound when initView runs.
        mRvAdapter = new DetailResumeAdapter(_mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(layoutManager);
        mRvData.setHasFixedSize(true);
        mRvData.setNestedScrollingEnabled(false);
        // The adapter calls onLoadMoreRequested when the end of mRvData is reached while load-more
        // is enabled.
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's cv_id and receive_id on; the cast assumes the parent is always
                // a DetailFragment, which then starts the detail screen.
                ResumeParcel resumeParcel = new ResumeParcel();
                resumeParcel.setResume_id(mRvAdapter.getData().get(position).getCv_id());
                resumeParcel.setReceive_id(mRvAdapter.getData().get(position).getReceive_id());
                ((DetailFragment)getParentFragment()).start(ResumeDetail1Fragment.newInstance(resumeParcel));
            }
        });

        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);
        // Inflated with mRvData's parent only for layout params and not attached, since
        // setEmptyView places it later.
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_detail3_resume, (ViewGroup) mRvData.getParent(), false);
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {
        // Starts on time id 1, which the period switch leaves unmapped, matching the entry
        // preselected in mTimeList.
        mCurrentPeriod = new MenuItem();
        mCurrentPeriod.setId(1);
        mCurrentPeriod.setName("不限");
        mCurrentPeriod.setSelected(true);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The page goes back to 1 only when no rows are shown, and both menus get their default
        // selection flags again.
        // mCurrentPeriod and mCurrentOperation are left as they were, and no request is sent here.
        if (mRvAdapter.getData().isEmpty()) {
            mCurrentPage = 1;
        }
        // Clearing first keeps repeated visits from duplicating entries in both lists.
        mTimeList.clear();
        mOperationList.clear();
        // Time entries use ids 1 to 6; the period switch in onRefresh and onLoadMoreRequested
        // turns ids 2 to 6 into day counts.
        MenuItem all = new MenuItem();
        all.setId(1);
        all.setName("不限");
        all.setSelected(true);
        mTimeList.add(all);

        MenuItem threeday = new MenuItem();
        threeday.setId(2);
        threeday.setName("三天内");
        threeday.setSelected(false);
        mTimeList.add(threeday);

        MenuItem sevenday = new MenuItem();
        sevenday.setId(3);
        sevenday.setName("七日内");
        sevenday.setSelected(false);
        mTimeList.add(sevenday);

        MenuItem onemonth = new MenuItem();
        onemonth.setId(4);
        onemonth.setName("一个月内");
        onemonth.setSelected(false);
        mTimeList.add(onemonth);

        MenuItem halfyear = new MenuItem();
        halfyear.setId(5);
        halfyear.setName("半年内");
        halfyear.setSelected(false);
        mTimeList.add(halfyear);

        MenuItem oneyear = new MenuItem();
        oneyear.setId(6);
        oneyear.setName("一年内");
        oneyear.setSelected(false);
        mTimeList.add(oneyear);

        // Operation ids run 0 to 4, then 6 and 7; the chosen id goes straight into hire_status, so
        // this menu never sends 5.
        MenuItem all2 = new MenuItem();
        all2.setId(0);
        all2.setName("全部");
        all2.setSelected(true);
        mOperationList.add(all2);

        MenuItem op1 = new MenuItem();
        op1.setId(1);
        op1.setName("未处理");
        op1.setSelected(false);
        mOperationList.add(op1);

        MenuItem op2 = new MenuItem();
        op2.setId(2);
        op2.setName("面试邀请" );
        op2.setSelected(false);
        mOperationList.add(op2);

        MenuItem op3 = new MenuItem();
        op3.setId(3);
        op3.setName("兼职邀请");
        op3.setSelected(false);
        mOperationList.add(op3);

        MenuItem op4 = new MenuItem();
        op4.setId(4);
        op4.setName("已雇佣");
        op4.setSelected(false);
        mOperationList.add(op4);

        MenuItem op5 = new MenuItem();
        op5.setId(6);
        op5.setName("面试拒绝");
        op5.setSelected(false);
        mOperationList.add(op5);

        MenuItem op6 = new MenuItem();
        op6.setId(7);
        op6.setName("兼职拒绝");
        op6.setSelected(false);
        mOperationList.add(op6);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first time the fragment becomes visible it loads page 1 through the same path as a
        // pull-to-refresh.
        onRefresh();
    }

    @OnClick(R.id.ll_time)
    public void time(View view) {
        // Highlights the header and flips its arrow up while the popup is open; the popup's
        // onDismiss callback restores the grey text and down arrow.
        mTvTime.setTextColor(Color.parseColor("#F08300"));
        mIvTime.setImageResource(R.mipmap.ic_up);
        showTimePopup(view);
    }

    @OnClick(R.id.ll_operation)
    public void operation(View view) {
        // Same highlight as the time header; the operation popup's onDismiss restores it.
        mTvOperation.setTextColor(Color.parseColor("#F08300"));
        mIvOperation.setImageResource(R.mipmap.ic_up);
        showOperationPopup(view);
    }

    @Override
    public void onRefresh() {
        // Shows the spinner, resets paging and bumps the generation so a load-more reply still in
        // flight is discarded; load-more stays off until this reply decides whether more pages
        // exist.
        setRefreshing(true);
        mCurrentPage = 1;
        mRefreshGeneration++;
        mRvAdapter.setEnableLoadMore(false);
        String period = "";
        // Example: id 3 sends day=7 and id 6 sends day=365; id 1 or any id outside 2 to 6 leaves
        // day as an empty string.
        switch (mCurrentPeriod.getId()) {
            case 2:
                period = "3";
                break;
            case 3:
                period = "7";
                break;
            case 4:
                period = "30";
                break;
            case 5:
                period = "183";
                break;
            case 6:
                period = "365";
                break;
            default:
                break;
        }
        // With no parent fragment no request is sent, since group_id comes from the parent
        // DetailFragment's project detail.
        if (getParentFragment() != null) {
            OkGo.<LzyResponse<ResumeModel>>get(Constants.URL_PROJECT_RESUME_LIST)
                    .cacheMode(CacheMode.NO_CACHE)
                    .headers("Accept", "application/json")
                    .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                    .params("page", mCurrentPage)
                    .params("group_id", ((DetailFragment) getParentFragment()).getProjectDetail().getGroup_id())
                    .params("day", period)
                    .params("hire_status", mCurrentOperation)
                    .execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                            // A body code other than 200 goes to refreshHttpError, which clears
                            // the list without showing the empty view.
                            if (response.body().code == 200) {
                                ResumeModel data = response.body().data;
                                if (data != null && data.getData() != null && data.getPage() != null) {
                                    if (data.getData().size() == 0) {
                                        refreshHttpEmpty();
                                    } else {
                                        // A single-page result leaves mCurrentPage at 1 and marks
                                        // load-more ended; with fewer than 4 rows load-more is
                                        // also disabled, otherwise it stays enabled.
                                        if (data.getPage().getLast_page() == 1) {
                                            if (data.getData().size() < 4) {
                                                mRvAdapter.setNewData(data.getData());
                                                mRvAdapter.setEnableLoadMore(false);
                                                mRvAdapter.loadMoreEnd();
                                                mSrlData.setRefreshing(false);
                                            } else {
                                                mRvAdapter.setNewData(data.getData());
                                                mRvAdapter.setEnableLoadMore(true);
                                                mRvAdapter.loadMoreEnd();
                                                mSrlData.setRefreshing(false);
                                            }
                                        } else {
                                            // More pages remain, so mCurrentPage becomes 2 for the
                                            // first load-more. Example with last_page 3: refresh
                                            // loads 1 and sets 2; load-more loads 2 and sets 3;
                                            // load-more loads 3, which equals last_page, so
                                            // loadMoreEnd is called.
                                            mRvAdapter.setNewData(data.getData());
                                            mRvAdapter.setEnableLoadMore(true);
                                            setRefreshing(false);
                                            mCurrentPage++;
                                        }
                                    }
                                } else {
                                    refreshHttpEmpty();
                                }
                            } else {
                                refreshHttpError();
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<ResumeModel>> response) {
                            MyUtil.handlerHttpError(_mActivity, response.getException());
                            refreshHttpError();
                        }
                    });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Captured when the request is built; a refresh or filter change before the reply arrives
        // makes it differ from the field.
        final int generation = mRefreshGeneration;
        // Same period mapping as onRefresh, taken from the filter current when this request
        // starts.
        String period = "";
        switch (mCurrentPeriod.getId()) {
            case 2:
                period = "3";
                break;
            case 3:
                period = "7";
                break;
            case 4:
                period = "30";
                break;
            case 5:
                period = "183";
                break;
            case 6:
                period = "365";
                break;
            default:
                break;
        }
        if (getParentFragment() != null) {
            OkGo.<LzyResponse<ResumeModel>>get(Constants.URL_PROJECT_RESUME_LIST)
                    .cacheMode(CacheMode.NO_CACHE)
                    .headers("Accept", "application/json")
                    .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                    .params("page", mCurrentPage)
                    .params("group_id", ((DetailFragment) getParentFragment()).getProjectDetail().getGroup_id())
                    .params("day", period)
                    .params("hire_status", mCurrentOperation)
                    .execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                            // Rows from a superseded request belong to an earlier list or filter,
                            // so appending them would mix results.
                            if (generation != mRefreshGeneration) {
                                return;
                            }
                            if (response.body().code == 200) {
                                ResumeModel data = response.body().data;
                                // A missing body, row list or page block is reported as a
                                // load-more failure here, while the refresh path shows the empty
                                // view instead.
                                if (data != null && data.getData() != null && data.getPage() != null) {
                                    if (data.getData().size() == 0) {
                                        loadMoreHttpEmpty();
                                    } else {
                                        // After a filter change this requests page 1 into an
                                        // emptied adapter, so addData fills the list from scratch;
                                        // when last_page is 1 the footer is ended at once.
                                        if (mCurrentPage == data.getPage().getLast_page()) {
                                            mRvAdapter.addData(data.getData());
                                            mRvAdapter.loadMoreEnd();
                                        } else {
                                            mRvAdapter.addData(data.getData());
                                            mRvAdapter.loadMoreComplete();
                                            mCurrentPage++;
                                        }
                                    }
                                } else {
                                    loadMoreHttpError();
                                }
                            } else {
                                loadMoreHttpError();
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<ResumeModel>> response) {
                            // The shared error handler runs for every failure, but the footer is
                            // marked failed only while the request is still current.
                            MyUtil.handlerHttpError(_mActivity, response.getException());
                            if (generation == mRefreshGeneration) {
                                loadMoreHttpError();
                            }
                        }
                    });
        }
    }

    private void showTimePopup(View view) {
        // The MenuPopup is given the list, then wrapped by XPopup.Builder; asCustom returns the
        // popup, which is cast back and stored in the same field.
        if (mResumeTimePopup == null) {
            mResumeTimePopup = new MenuPopup(_mActivity);
            mResumeTimePopup.setList(mTimeList);
            mResumeTimePopup = (MenuPopup) new XPopup.Builder(getContext())
                    .atView(view)
                    .setPopupCallback(new SimpleCallback(){
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {
                            mTvTime.setTextColor(Color.parseColor("#8D8A8A"));
                            mIvTime.setImageResource(R.mipmap.ic_down);
                        }
                    })
                    .asCustom(mResumeTimePopup);
        }
        mResumeTimePopup.show();
        if(mResumeTimePopup == null){
            XLog.d("mResumeTimePopup == null");
        }else if(mResumeTimePopup.getMenuAdapter() != null){
            XLog.d("mResumeTimePopup.getMenuAdapter() == null");
        }
        // Replaced on every show; the listener reads fields at click time, so it always acts on
        // the current filter state.
        mResumeTimePopup.setOnMyClickListener(new MenuPopup.OnMenuPopupClickListener() {
            @Override
            public void onItemClicked(BaseViewHolder holder, MenuItem item) {
                mTvTime.setText(item.getName());
                mTvTime.setTextColor(Color.parseColor("#8D8A8A"));
                mIvTime.setImageResource(R.mipmap.ic_down);
                // Picking the current period only closes the popup; a new one clears rows, resets
                // page and generation, then fetches page 1 through onLoadMoreRequested without
                // showing the swipe spinner.
                if (!mCurrentPeriod.getId().equals(item.getId())) {
                    mRvAdapter.setNewData(null);
                    mCurrentPage = 1;
                    mRefreshGeneration++;
                    mCurrentPeriod = item;
                    onLoadMoreRequested();
                }
                mResumeTimePopup.dismiss();
            }
        });

    }

    private void showOperationPopup(View view) {
        XLog.d("showOperationPopup()");
        // Built the same way as the time popup, but with the activity as the builder's context.
        if (mResumeOperationPopup == null) {
            XLog.d("showOperationPopup() --- mResumeOperationPopup == null");
            mResumeOperationPopup = new MenuPopup(_mActivity);
            mResumeOperationPopup.setList(mOperationList);
            mResumeOperationPopup = (MenuPopup) new XPopup.Builder(_mActivity)
                    .atView(view).setPopupCallback(new SimpleCallback(){
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {
                            mTvOperation.setTextColor(Color.parseColor("#8D8A8A"));
                            mIvOperation.setImageResource(R.mipmap.ic_down);
                        }
                    })
                    .asCustom(mResumeOperationPopup);

        }
        mResumeOperationPopup.show();
        // Replaced on every show, like the time popup's listener.
        mResumeOperationPopup.setOnMyClickListener(new MenuPopup.OnMenuPopupClickListener() {
            @Override
            public void onItemClicked(BaseViewHolder holder, MenuItem item) {
                mTvOperation.setText(item.getName());
                mTvOperation.setTextColor(Color.parseColor("#F08300"));
                mIvOperation.setImageResource(R.mipmap.ic_down);
                // Compares the stored int id with the item's id; a different status runs the same
                // reset-and-fetch sequence as a period change.
                if (mCurrentOperation != item.getId()) {
                    mRvAdapter.setNewData(null);
                    mCurrentPage = 1;
                    mRefreshGeneration++;
                    mCurrentOperation = item.getId();
                    onLoadMoreRequested();
                }
                mResumeOperationPopup.dismiss();
            }
        });
    }

    /**
     * Stops the spinner and clears rows; unlike refreshHttpEmpty it attaches no empty view.
     */
    private void refreshHttpError() {
        mRvAdapter.setNewData(null);
        mSrlData.setRefreshing(false);
    }

    /**
     * Empty view is attached before the spinner stops, so the cleared list shows the empty-state
     * layout.
     */
    private void refreshHttpEmpty() {
        mRvAdapter.setNewData(null);
        mRvAdapter.setEmptyView(mNoDataView);
        mSrlData.setRefreshing(false);
    }

    /**
     * Marks the load-more footer as failed; rows already shown are kept.
     */
    private void loadMoreHttpError() {
        mRvAdapter.loadMoreFail();
    }

    /**
     * Marks the footer as having no more pages, without touching existing rows.
     */
    private void loadMoreHttpEmpty() {
        mRvAdapter.loadMoreEnd();
    }

    /**
     * Posted through mSrlData, so the change runs later on the UI thread rather than immediately;
     * some success branches call mSrlData.setRefreshing directly instead.
     */
    private void setRefreshing(boolean refreshing) {
        mSrlData.post(new Runnable() {
            @Override
            public void run() {
                mSrlData.setRefreshing(refreshing);
            }
        });
    }

}
