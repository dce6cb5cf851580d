/*
 * Shows project records from the URL_CENTRE_COMPANY_PROJECT endpoint in a paged, pull-to-refresh
 * list, and opens ProjectContentFragment for a tapped row. onRefresh fetches page 1 and replaces
 * the adapter data. onLoadMoreRequested, called by the adapter when scrolling nears the end,
 * appends the page held in mCurrentPage. Both paths share mCurrentPage, mTotalPage and
 * mRefreshGeneration: each non-empty page advances mCurrentPage, and a refresh bumps the
 * generation so an older load-more reply is dropped. Every request sends the stored access token
 * as a bearer header and bypasses the cache.
 */
package com.quadenia.ui.detail.manager;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadenia.R;
import com.quadenia.adapter.rv.ManagerProjectAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.CompanyProjectModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业中心-我的项目
 */
public class ManagerProjectFragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.view_bar)
    View mViewBar;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.clayout_title)
    ConstraintLayout mClayoutTitle;

    @BindView(R.id.iv_nodata)
    ImageView mIvNodata;

    @BindView(R.id.tv_nodata)
    TextView mTvNodata;

    @BindView(R.id.clayout_nodata)
    ConstraintLayout mClayoutNodata;

    @BindView(R.id.rv_data)
    RecyclerView mRvData;

    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;

    private ManagerProjectAdapter mManagerProjectAdapter = null;
    /**
     * Next page to request, 1-based; onRefresh resets it to 1 and each non-empty page, on refresh
     * or load-more, advances it by one.
     */
    private int mCurrentPage = 1;
    /**
     * Last page number from the refresh reply's page info; onFinish compares it with mCurrentPage.
     * It starts at 0, so if no page info ever arrives the check 0 >= 1 fails and load-more is
     * turned off.
     */
    private int mTotalPage = 0;
    /**
     * Advanced on every refresh, so a load-more reply that was requested before the refresh is
     * ignored.
     */
    private int mRefreshGeneration = 0;

    /**
     * The arguments bundle is left empty; the screen takes no parameters.
     */
    public static ManagerProjectFragment newInstance() {
        Bundle args = new Bundle();
        ManagerProjectFragment fragment = new ManagerProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        mManagerProjectAdapter = new ManagerProjectAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(linearLayoutManager);
        mRvData.setHasFixedSize(true);
        mRvData.setNestedScrollingEnabled(false);
        mRvData.setAdapter(mManagerProjectAdapter);
        // Ties load-more to mRvData's scrolling, so the adapter calls onLoadMoreRequested on this
        // fragment when the end is reached.
        mManagerProjectAdapter.setOnLoadMoreListener(this, mRvData);
        mManagerProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, and that row's group id
                // selects the project to open.
                start(ProjectContentFragment.newInstance(mManagerProjectAdapter.getData().get(position).getGroup_id()));
            }
        });

        mSrlData.setEnabled(true);
        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);
        // Turns the spinner on before the first request so the initial load shows progress.
        setRefreshing(true);

        // Loads page 1 right away so the list fills as soon as the screen opens.
        onRefresh();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        setRefreshing(true);
        // A refresh always restarts at page 1. Disabling load-more stops a scroll from requesting
        // page 2 while page 1 is still in flight.
        mCurrentPage = 1;
        // Marks any outstanding load-more request as stale: its reply compares this counter with
        // the value it captured and is discarded if they differ.
        mRefreshGeneration++;
        mManagerProjectAdapter.setEnableLoadMore(false);

        // 请求服务器
        OkGo.<LzyResponse<CompanyProjectModel>>get(Constants.URL_CENTRE_COMPANY_PROJECT)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer "+ MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<CompanyProjectModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CompanyProjectModel>> response) {
                        // Only a body code of 200 updates the list; any other code leaves it
                        // unchanged, and onFinish still stops the spinner.
                        if (response.body().code == 200) {
                            CompanyProjectModel lzyResponse = response.body().data;
                            if (lzyResponse != null) {
                                if (lzyResponse.getPage() != null) {
                                    // Example: last_page 3 with page 1 loaded leaves mCurrentPage
                                    // at 2, so onFinish finds 3 >= 2 and keeps load-more on.
                                    mTotalPage = lzyResponse.getPage().getLast_page();
                                }
                                if (lzyResponse.getData() != null) {
                                    if (!lzyResponse.getData().isEmpty()) {
                                        mManagerProjectAdapter.setNewData(lzyResponse.getData());
                                        // After page 1 this becomes 2, which the next load-more
                                        // request sends as its page parameter.
                                        mCurrentPage ++;
                                        mManagerProjectAdapter.loadMoreComplete();
                                        mManagerProjectAdapter.setEnableLoadMore(true);
                                    } else {
                                        // An empty first page shows the no-data layout; any later
                                        // empty page instead tells the adapter there is nothing
                                        // more to load.
                                        if (mCurrentPage == 1) {
                                            mClayoutNodata.setVisibility(View.VISIBLE);
                                        } else {
                                            mManagerProjectAdapter.loadMoreEnd();
                                            mManagerProjectAdapter.setEnableLoadMore(false);
                                        }
                                    }
                                } else {
                                    ToastUtils.showShort(R.string.toast_list_update_error);
                                }
                            } else {
                                ToastUtils.showShort(R.string.toast_list_update_error);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CompanyProjectModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }

                    @Override
                    public void onFinish() {
                        // The library calls onFinish after success or error. It clears footers and
                        // stops the spinner, then sets load-more from the page counters,
                        // overriding what onSuccess set.
                        mManagerProjectAdapter.removeAllFooterView();
                        setRefreshing(false);
                        // Example: mTotalPage 1 and mCurrentPage 2 after the first page gives 1 >=
                        // 2 false, so load-more is switched off.
                        if (mTotalPage >= mCurrentPage) {
                            mManagerProjectAdapter.setEnableLoadMore(true);
                        } else { // 最后一页了
                            mManagerProjectAdapter.setEnableLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Captures the generation at request time; a refresh started before the reply arrives
        // changes mRefreshGeneration and marks this reply stale.
        final int generation = mRefreshGeneration;
        // 请求服务器
        OkGo.<LzyResponse<CompanyProjectModel>>get(Constants.URL_CENTRE_COMPANY_PROJECT)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer "+ MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<CompanyProjectModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CompanyProjectModel>> response) {
                        // A stale reply is dropped so it cannot append an old page to a freshly
                        // refreshed list or advance mCurrentPage twice.
                        if (generation != mRefreshGeneration) {
                            return;
                        }
                        CompanyProjectModel lzyResponse = response.body().data;
                        // Items are copied into a fresh list that is handed to addData.
                        List<CompanyProjectModel.DataBean> newData = new ArrayList<>();
                        if (lzyResponse != null) {
                            if (lzyResponse.getData() != null) {
                                if (!lzyResponse.getData().isEmpty()) {
                                    newData.addAll(lzyResponse.getData());
                                    mManagerProjectAdapter.addData(newData);
                                    mCurrentPage ++;
                                    mManagerProjectAdapter.loadMoreComplete();
                                } else {
                                    // An empty page means the data is exhausted, so the adapter
                                    // shows its end state and stops requesting more.
                                    mManagerProjectAdapter.loadMoreEnd();
                                }
                            } else {
                                ToastUtils.showShort(R.string.toast_list_update_error);
                            }
                        } else {
                            ToastUtils.showShort(R.string.toast_list_update_error);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CompanyProjectModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        // The error is always reported, but the footer goes into its failed state
                        // only when no refresh has happened since the request.
                        if (generation == mRefreshGeneration) {
                            mManagerProjectAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void back(View view) {
        pop();
    }

    /**
     * 设置刷新状态
     * @param refreshing
     */
    private void setRefreshing(final boolean refreshing) {
        // Posting defers the change to the view's message queue, so it runs on the UI thread after
        // the current work, including when called from initView.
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
        return R.layout.fragment_manager_project;
    }
}
