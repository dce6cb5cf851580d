/*
 * Shows a project's interviews in a paged list with pull-to-refresh. onLazyInitView reads the
 * project from the grandparent DetailFragment and then calls onRefresh, which requests page 1 for
 * the project's group_id and replaces the list. After that, the adapter's load-more callback
 * fetches mCurrentPage and appends the rows. mRefreshGeneration lets load-more replies that come
 * back after a newer refresh be dropped. Tapping a row opens the interview detail for that row's
 * id through the grandparent.
 */
package com.quadenia.ui.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadenia.R;
import com.quadenia.adapter.rv.InterviewAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.InterviewModel;
import com.quadenia.item.http.ProjectDetailModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.interview.InterviewDetailFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.LinearSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

/**
 * 项目详情fragment 面试fragment
 */
public class Detail43Fragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;
    /**
     * Built in initView. It holds the loaded rows and the state of the load-more footer.
     */
    private InterviewAdapter mRvAdapter = null;
    /**
     * The page number sent with the next request. Refresh resets it to 1, and it only advances
     * when the reply shows more pages remain.
     */
    private int mCurrentPage = 1;
    /**
     * Advanced on every refresh, so a load-more reply that was requested before the refresh is
     * ignored.
     */
    private int mRefreshGeneration = 0;
    /**
     * Set in onLazyInitView from the grandparent. Both requests read its group_id, so it must be
     * set before onRefresh runs.
     */
    private ProjectDetailModel mCurrentProject = null;
    /**
     * Shown by refreshHttpEmpty when page 1 comes back with no rows.
     */
    private View mNoDataView;

    public static Detail43Fragment newInstance() {
        Bundle args = new Bundle();
        Detail43Fragment fragment = new Detail43Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Sets up the list: a vertical layout with 16dp spacing, load-more bound to mRvData, row
        // clicks, the refresh spinner and the empty view. The view returned is inflated from
        // getLayoutResId.
        mRvAdapter = new InterviewAdapter();
        LinearLayoutManager mLManager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(mLManager);
        mRvData.addItemDecoration(new LinearSpacingItemDecoration(ConvertUtils.dp2px(16)));
        mRvData.setHasFixedSize(true);
        mRvData.setNestedScrollingEnabled(false);
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Takes the clicked row's id from the adapter data and has the grandparent
            // DetailFragment start InterviewDetailFragment for it. The cast assumes this fragment
            // sits two levels below a DetailFragment.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((DetailFragment) getParentFragment().getParentFragment()).start(InterviewDetailFragment.newInstance(mRvAdapter.getData().get(position).getId()));
            }
        });
        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);
        // The list's parent is passed only for layout params. The view is not attached until
        // refreshHttpEmpty sets it as the adapter's empty view.
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_interview, (ViewGroup) mRvData.getParent(), false);
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs on the fragment's first lazy init. It fetches the project from the grandparent when
     * both parent levels exist, then loads page 1.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
            mCurrentProject = ((DetailFragment) getParentFragment().getParentFragment()).getProjectDetail();
        }
        onRefresh();
    }

    /**
     * Starts over from page 1 and bumps mRefreshGeneration, so any load-more still in flight is
     * ignored when it returns. Load-more stays off until the reply decides whether more pages
     * exist.
     */
    @Override
    public void onRefresh() {
        setRefreshing(true);
        mCurrentPage = 1;
        mRefreshGeneration++;
        mRvAdapter.setEnableLoadMore(false);
        // Both requests send the stored access token as a Bearer header and skip the response
        // cache. Only page and group_id vary.
        OkGo.<LzyResponse<InterviewModel>>get(Constants.URL_PROJECT_HIRE_INTERVIEW)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .params("group_id", mCurrentProject.getGroup_id())
                .execute(new BaseJsonCallback<LzyResponse<InterviewModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InterviewModel>> response) {
                        // code is the status inside the JSON envelope. Any other value is handled
                        // like a failed request.
                        if (response.body().code == 200) {
                            InterviewModel body = response.body().data;
                            // A reply missing its data list or paging info counts as an error: the
                            // list is cleared and the spinner stops.
                            if (body == null || body.getData() == null || body.getPage() == null) {
                                refreshHttpError();
                            } else {
                                if (body.getData().size() == 0) {
                                    refreshHttpEmpty();
                                } else {
                                    // A single page means nothing more to fetch, so mCurrentPage
                                    // stays 1 and the adapter goes straight to its end state.
                                    if (body.getPage().getLast_page() == 1) {
                                        if (body.getData().size() < 4) {
                                            //数据还不足以铺满一个屏幕，此时不加载更多
                                            mRvAdapter.setNewData(body.getData());
                                            mRvAdapter.setEnableLoadMore(false);
                                            mRvAdapter.loadMoreEnd();
                                            mSrlData.setRefreshing(false);
                                        } else {
                                            mRvAdapter.setNewData(body.getData());
                                            mRvAdapter.setEnableLoadMore(true);
                                            mRvAdapter.loadMoreEnd();
                                            mSrlData.setRefreshing(false);
                                        }
                                    } else {
                                        // More pages exist, so page 1 is shown and mCurrentPage
                                        // moves to 2 for the first load-more. For example,
                                        // last_page 3 leads to requests for page 2 and then page
                                        // 3.
                                        mRvAdapter.setNewData(body.getData());
                                        mRvAdapter.setEnableLoadMore(true);
                                        setRefreshing(false);
                                        mCurrentPage++;
                                    }
                                }
                            }

                        } else {
                            refreshHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<InterviewModel>> response) {
                        // Network failures go to the shared handler, which gets the exception. The
                        // list is then cleared and the spinner stops, as for other failures.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        refreshHttpError();
                    }
                });
    }

    /**
     * Fetches mCurrentPage and appends it. The generation captured here is compared in the
     * callbacks: if a refresh ran in the meantime, the reply is dropped so old rows are not
     * appended after the new page 1. Nothing is requested when the fragment has no parent.
     */
    @Override
    public void onLoadMoreRequested() {
        final int generation = mRefreshGeneration;
        if (getParentFragment() != null) {
            OkGo.<LzyResponse<InterviewModel>>get(Constants.URL_PROJECT_HIRE_INTERVIEW)
                    .cacheMode(CacheMode.NO_CACHE)
                    .headers("Accept", "application/json")
                    .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                    .params("page", mCurrentPage)
                    .params("group_id", mCurrentProject.getGroup_id())
                    .execute(new BaseJsonCallback<LzyResponse<InterviewModel>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<InterviewModel>> response) {
                            if (generation != mRefreshGeneration) {
                                return;
                            }
                            if (response.body().code == 200) {
                                InterviewModel body = response.body().data;
                                if (body == null || body.getData() == null || body.getPage() == null) {
                                    loadMoreHttpError();
                                } else {
                                    // An empty page ends loading instead of reporting a failure.
                                    if (body.getData().size() == 0) {
                                        loadMoreHttpEmpty();
                                    } else {
                                        // On the last page, the rows are appended and the end
                                        // footer is shown without advancing the page. With
                                        // last_page 3, page 2 completes and sets mCurrentPage to
                                        // 3, then page 3 ends loading.
                                        if (mCurrentPage == body.getPage().getLast_page()) {
                                            mRvAdapter.addData(body.getData());
                                            mRvAdapter.loadMoreEnd();
                                        } else {
                                            mRvAdapter.addData(body.getData());
                                            mRvAdapter.loadMoreComplete();
                                            mCurrentPage++;
                                        }
                                    }
                                }

                            } else {
                                loadMoreHttpError();
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<InterviewModel>> response) {
                            // The shared error handler runs even for stale replies. Only the
                            // footer update is skipped for them.
                            MyUtil.handlerHttpError(_mActivity, response.getException());
                            if (generation == mRefreshGeneration) {
                                loadMoreHttpError();
                            }
                        }
                    });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_detail_4_3;
    }

    /**
     * Clears the list and stops the spinner. Used for bad replies and network failures on refresh.
     */
    private void refreshHttpError() {
        mRvAdapter.setNewData(null);
        mSrlData.setRefreshing(false);
    }

    /**
     * Same as refreshHttpError, but also installs the empty view.
     */
    private void refreshHttpEmpty() {
        mRvAdapter.setNewData(null);
        mRvAdapter.setEmptyView(mNoDataView);
        mSrlData.setRefreshing(false);
    }

    /**
     * Puts the adapter's load-more footer into its failure state.
     */
    private void loadMoreHttpError() {
        mRvAdapter.loadMoreFail();
    }

    private void loadMoreHttpEmpty() {
        mRvAdapter.loadMoreEnd();
    }

    /**
     * Changes the spinner through the layout's message queue instead of directly, so the change
     * runs on the UI thread after work already queued there.
     */
    private void setRefreshing(final boolean refreshing) {
        mSrlData.post(new Runnable() {
            @Override
            public void run() {
                mSrlData.setRefreshing(refreshing);
            }
        });
    }
}
