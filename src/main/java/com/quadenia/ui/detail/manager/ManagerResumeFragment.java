/*
 * Lists resume entries from the URL_CENTRE_COMPANY_RESUME endpoint in a paged, pull-to-refresh
 * list. Tapping a row opens ResumeDetail1Fragment with that row's cv and receive ids, and the
 * search icon opens ResumeSearchFragment. onRefresh loads page 1 and replaces the adapter data,
 * while onLoadMoreRequested appends the page held in mCurrentPage. The two share mCurrentPage and
 * mRefreshGeneration: a refresh resets the page and bumps the generation so an older load-more
 * reply is ignored. Empty and failed results go through small helpers that clear the list, show
 * mNoDataView, or set the load-more footer to its end or failed state.
 */
package com.quadenia.ui.detail.manager;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadenia.R;
import com.quadenia.adapter.rv.ManagerResumeAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.ResumeModel;
import com.quadenia.parcel.ResumeParcel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.resume.ResumeDetail1Fragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

/**
 * 企业中心-收件箱-简历列表
 */
public class ManagerResumeFragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.view_bar)
    View mViewBar;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    @BindView(R.id.clayout_title)
    ConstraintLayout mClayoutTitle;

//    ****************************************************************************** 刷新页面时使用到的控件

    @BindView(R.id.rv_data)
    RecyclerView mRvData;

    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;

//    ******************************************************************************* 成员变量

    private ManagerResumeAdapter mRvAdapter = null;
    /**
     * Next page to request, 1-based; onRefresh resets it and each non-last page that arrives
     * advances it by one.
     */
    private int mCurrentPage = 1;
    /**
     * Advanced on every refresh, so a load-more reply that was requested before the refresh is
     * ignored.
     */
    private int mRefreshGeneration = 0;
    /**
     * Empty-state view used by refreshHttpEmpty; it is inflated once in initView and is only
     * attached when the adapter shows it.
     */
    private View mNoDataView;

    public static ManagerResumeFragment newInstance() {
        Bundle args = new Bundle();
        ManagerResumeFragment fragment = new ManagerResumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        mRvAdapter = new ManagerResumeAdapter(_mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(linearLayoutManager);
        mRvData.setHasFixedSize(true);
        mRvData.setNestedScrollingEnabled(false);
        // Ties load-more to mRvData's scrolling, so the adapter calls onLoadMoreRequested when the
        // end of the list is reached.
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResumeParcel resumeParcel = new ResumeParcel();
                // Both ids come from the tapped row; position indexes the adapter's current data
                // list.
                resumeParcel.setResume_id(mRvAdapter.getData().get(position).getCv_id()); // 赋值简历ID
                resumeParcel.setReceive_id(mRvAdapter.getData().get(position).getReceive_id());
                start(ResumeDetail1Fragment.newInstance(resumeParcel));
            }
        });
        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);
        // attachToRoot is false, so mRvData's parent only supplies layout parameters; the adapter
        // attaches the view later as its empty view.
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_manager_resume, (ViewGroup) mRvData.getParent(), false);

        // 初始化数据
        onRefresh();

        // 返回根布局
        return View.inflate(_mActivity, getLayoutResId(), null);

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back})
    public void back(View view) {
        pop();
    }

    @OnClick({R.id.iv_search})
    public void search(View view) {
        start(ResumeSearchFragment.newInstance());
    }

    @Override
    public void onRefresh() {

        setRefreshing(true); // 设置下拉刷新状态
        mCurrentPage = 1; // 重置分页
        // Marks any outstanding load-more request as stale so its reply cannot append to the list
        // this refresh is about to replace.
        mRefreshGeneration++;
        // Load-more stays off while page 1 is in flight so a scroll cannot request page 2 early.
        mRvAdapter.setEnableLoadMore(false);

        OkGo.<LzyResponse<ResumeModel>>get(Constants.URL_CENTRE_COMPANY_RESUME)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer "+ MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                        if (response.body().code == 200) {
                            ResumeModel lzyResponse = response.body().data;
                            // A missing body or a missing data list is treated as empty and shows
                            // the no-data view; a present list without page info counts as an
                            // error.
                            if (lzyResponse != null && lzyResponse.getData() != null) {
                                if (lzyResponse.getData() != null && lzyResponse.getPage() != null) {

                                    // Zero items on page 1 clears the list and shows the empty
                                    // view instead.
                                    if (lzyResponse.getData().size() == 0) {
                                        refreshHttpEmpty(); // 停止刷新状态 + 添加空布局
                                        return;
                                    }

                                    // With a single page load-more is ended at once. Example:
                                    // last_page 1 with 5 items disables load-more and ends it;
                                    // with 7 or more items, load-more stays enabled but is marked
                                    // ended.
                                    if (lzyResponse.getPage().getLast_page() == 1) {
                                        if (lzyResponse.getData().size() < 7) {
                                            mRvAdapter.setNewData(lzyResponse.getData());
                                            mRvAdapter.setEnableLoadMore(false);
                                            mRvAdapter.loadMoreEnd();
                                            mSrlData.setRefreshing(false);
                                        } else {
                                            mRvAdapter.setNewData(lzyResponse.getData());
                                            mRvAdapter.setEnableLoadMore(true);
                                            mRvAdapter.loadMoreEnd();
                                            mSrlData.setRefreshing(false);
                                        }
                                    } else {
                                        // Example: last_page 4 shows page 1 and moves mCurrentPage
                                        // to 2, the page the next load-more requests.
                                        mRvAdapter.setNewData(lzyResponse.getData()); // 加载完毕, 更新列表数据
                                        mRvAdapter.setEnableLoadMore(true); // 开启加载更多
                                        setRefreshing(false); // 停止刷新状态
                                        mCurrentPage++; // 手动加1
                                    }
                                } else {
                                    refreshHttpError(); // 停止刷新状态
                                }
                            } else {
                                refreshHttpEmpty(); // 停止刷新状态 + 添加空布局
                            }
                        } else {
                            // A body code other than 200 clears the list without showing the empty
                            // view.
                            refreshHttpError(); // 停止刷新状态
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ResumeModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        // A network or parse failure is reported and then clears the list, the
                        // same as a bad code.
                        refreshHttpError(); // 停止刷新状态
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Captures the generation at request time; a later refresh makes it differ and marks this
        // reply stale.
        final int generation = mRefreshGeneration;
        OkGo.<LzyResponse<ResumeModel>>get(Constants.URL_CENTRE_COMPANY_RESUME)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer "+ MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                        // A stale reply is dropped so old rows never land in a refreshed list and
                        // mCurrentPage is not advanced past the new count.
                        if (generation != mRefreshGeneration) {
                            return;
                        }

                        if (response.body().code == 200) {
                            ResumeModel lzyResponse = response.body().data;
                            if (lzyResponse != null && lzyResponse.getData() != null && lzyResponse.getPage() != null) {
                                if (lzyResponse.getData().size() == 0) {
                                    loadMoreHttpEmpty();
                                } else {
                                    // The last page is appended and load-more ends without
                                    // advancing the counter. Example: last_page 3 with
                                    // mCurrentPage 3 appends and stops; with mCurrentPage 2 it
                                    // appends, completes and moves to 3.
                                    if (mCurrentPage == lzyResponse.getPage().getLast_page()) {
                                        mRvAdapter.addData(lzyResponse.getData());
                                        mRvAdapter.loadMoreEnd();
                                    } else {
                                        mRvAdapter.addData(lzyResponse.getData());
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
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        // The error is always reported, but the footer is set to failed only for a
                        // request that is still current.
                        if (generation == mRefreshGeneration) {
                            loadMoreHttpError();
                        }
                    }
                });
    }

    /**
     * 清空列表 + 停止刷新
     */
    private void refreshHttpError() {
        // Passing null empties the adapter's data; no empty view is set here, so an error leaves a
        // blank list.
        mRvAdapter.setNewData(null);
        mSrlData.setRefreshing(false); // 停止刷新状态
    }

    /**
     * 停止刷新 + 添加空布局
     */
    private void refreshHttpEmpty() {
        mRvAdapter.setNewData(null);
        // mNoDataView appears in place of the rows while the adapter's data is empty.
        mRvAdapter.setEmptyView(mNoDataView);
        mSrlData.setRefreshing(false); // 停止刷新状态
    }

    private void loadMoreHttpError() {
        // Puts the footer in its failed state, from which the adapter can retry the same page
        // because mCurrentPage was not advanced.
        mRvAdapter.loadMoreFail(); // 加载更多失败
    }

    private void loadMoreHttpEmpty() {
        // Shows the end-of-list footer and stops further load-more requests.
        mRvAdapter.loadMoreEnd();
    }

    /**
     * 设置刷新状态
     * @param refreshing
     */
    private void setRefreshing(final boolean refreshing) {
        // Posting defers the change to the view's message queue, so it runs on the UI thread after
        // the current work.
        mSrlData.post(new Runnable() {
            @Override
            public void run() {
                mSrlData.setRefreshing(refreshing);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // The layout inflated by initView.
        return R.layout.fragment_manager_resume;
    }
}
