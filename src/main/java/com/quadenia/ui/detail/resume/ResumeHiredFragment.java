/*
 * Shows a paged, pull-to-refresh list of resumes fetched with OkGo from
 * Constants.URL_CENTRE_RESUME_LIST followed by the path segment 4. Each request sends the page
 * number as a parameter and the access token as a Bearer header. onRefresh reloads page 1 and
 * replaces the list, while onLoadMoreRequested appends the page held in mCurrentPage; that counter
 * moves forward only after a page that is not the last one has been shown. mRefreshGeneration ties
 * each load-more reply to the refresh it followed, so replies from before a refresh are dropped.
 * Tapping an item opens ResumeDetail2Fragment for that item's cv_id through the parent fragment.
 */
package com.quadenia.ui.detail.resume;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadenia.R;
import com.quadenia.adapter.rv.ResumeRvAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.ResumeModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.Locale;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 录用简历
 */

public class ResumeHiredFragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Takes no input; the empty bundle only gives the fragment an arguments object.
     */
    public static ResumeHiredFragment newInstance() {
        Bundle bundle = new Bundle();

        ResumeHiredFragment fragment = new ResumeHiredFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;

    // 列表
    private ResumeRvAdapter mRvAdapter = null;
    // 当前页号
    private int mCurrentPage = 1;
    // Advanced on every refresh, so a load-more reply that was requested before the refresh is
    // ignored.
    private int mRefreshGeneration = 0;
    // 空白页面
    private View mNoDataView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_resume_all;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        mRvAdapter = new ResumeRvAdapter(_mActivity);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(manager);
        mRvData.setHasFixedSize(true);
        mRvData.setNestedScrollingEnabled(false);
        // Hooks load-more to mRvData so that scrolling near the end of the list calls
        // onLoadMoreRequested.
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);
        // Finds the clicked row by its position in the adapter data and starts the detail screen
        // through the parent fragment. The parent must be a SupportFragment, or the cast throws.
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((SupportFragment) getParentFragment()).start(ResumeDetail2Fragment.newInstance(
                        mRvAdapter.getData().get(position).getCv_id()));
            }
        });

        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        // Pull-down gestures call onRefresh on this fragment.
        mSrlData.setOnRefreshListener(this);

        // 空白页面
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_my_resume,
                (ViewGroup) mRvData.getParent(), false);

        // The first load takes the same path as a pull-down, so the spinner shows and page 1 is
        // fetched.
        onRefresh();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {
    }

    /**
     * Reloads from page 1. Raising mRefreshGeneration marks any load-more still in flight as
     * stale, and load-more stays off until the reply shows whether more pages exist.
     */
    @Override
    public void onRefresh() {
        setRefreshing(true);
        mCurrentPage = 1;
        mRefreshGeneration++;
        mRvAdapter.setEnableLoadMore(false); // 防止下拉刷新时还可以上拉加载

        // Locale.US keeps the number in ASCII digits whatever the device locale is; the result is
        // the list URL followed by "/4".
        String currentUrl = String.format(Locale.US, "%s/%d",
                Constants.URL_CENTRE_RESUME_LIST, 4);

        OkGo.<LzyResponse<ResumeModel>>get(currentUrl)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage).execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {

            @Override
            public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                // Only a body code of 200 counts as success; any other code clears the list just
                // like a network error.
                if (response.body().code == 200) {
                    ResumeModel model = response.body().data;
                    // A missing model, missing data or page info, or an empty list all lead to the
                    // empty view.
                    if (model == null) {
                        refreshHttpEmpty();
                    } else if (model.getData() == null || model.getPage() == null) {
                        refreshHttpEmpty();
                    } else if (model.getData().size() == 0) {
                        refreshHttpEmpty();
                    } else if (model.getPage().getLast_page() == 1) {
                        if (model.getData().size() < 5) { // 第一个页面就是最后一个页面
                            mRvAdapter.setNewData(model.getData());
                            mRvAdapter.setEnableLoadMore(false);
                            mRvAdapter.loadMoreEnd();
                            mSrlData.setRefreshing(false);
                        } else {
                            mRvAdapter.setNewData(model.getData());
                            mRvAdapter.setEnableLoadMore(true);
                            mRvAdapter.loadMoreEnd();
                            mSrlData.setRefreshing(false);
                        }
                    } else {
                        // More pages exist: page 1 is shown and mCurrentPage moves to 2, so the
                        // next load-more fetches page 2.
                        mRvAdapter.setNewData(model.getData());
                        mRvAdapter.setEnableLoadMore(true);
                        setRefreshing(false);

                        // 此页数据加载完成才能进入下一页加载
                        mCurrentPage += 1;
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

    /**
     * Fetches mCurrentPage and appends it to the list. For example, with last_page 3, refresh
     * leaves mCurrentPage at 2. This call then adds page 2 and moves the counter to 3. The next
     * call adds page 3, finds that it equals last_page and ends load-more.
     */
    @Override
    public void onLoadMoreRequested() {
        // Captures the generation at request time so the callbacks can tell whether a refresh
        // happened in between.
        final int generation = mRefreshGeneration;
        String currentUrl = String.format(Locale.US, "%s/%d",
                Constants.URL_CENTRE_RESUME_LIST, 4);

        OkGo.<LzyResponse<ResumeModel>>get(currentUrl)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage).execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {

            @Override
            public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                // A refresh started after this request has already replaced the list and reset the
                // page, so this reply is discarded.
                if (generation != mRefreshGeneration) {
                    return;
                }
                if (response.body().code == 200) {
                    ResumeModel model = response.body().data;
                    // A missing model, data or page info marks load-more as failed, while an empty
                    // page simply ends loading.
                    if (model == null) {
                        loadMoreHttpError();
                    } else if (model.getData() == null || model.getPage() == null) {
                        loadMoreHttpError();
                    } else if (model.getData().size() == 0) {
                        loadMoreHttpEmpty();
                    } else if (mCurrentPage == model.getPage().getLast_page()) { // 加载了最后一个页面
                        mRvAdapter.addData(model.getData());
                        mRvAdapter.loadMoreEnd();
                    } else {
                        mRvAdapter.addData(model.getData());
                        mRvAdapter.loadMoreComplete();

                        // 此页数据加载完成才能进入下一页加载
                        mCurrentPage += 1;
                    }
                } else {
                    loadMoreHttpError();
                }
            }

            @Override
            public void onError(Response<LzyResponse<ResumeModel>> response) {
                MyUtil.handlerHttpError(_mActivity, response.getException());
                // The error is still reported even for a stale request; only the adapter update is
                // skipped.
                if (generation == mRefreshGeneration) {
                    loadMoreHttpError();
                }
            }
        });

    }

    /**
     * Clears the list without setting an empty view and stops the spinner.
     */
    private void refreshHttpError() {
        mRvAdapter.setNewData(null);
        mSrlData.setRefreshing(false);
    }

    /**
     * Unlike the error path, this installs mNoDataView as the adapter's empty view.
     */
    private void refreshHttpEmpty() {
        mRvAdapter.setNewData(null);
        mRvAdapter.setEmptyView(mNoDataView);
        mSrlData.setRefreshing(false);
    }

    private void loadMoreHttpError() {
        mRvAdapter.loadMoreFail();
    }

    private void loadMoreHttpEmpty() {
        mRvAdapter.loadMoreEnd();
    }

    /**
     * Posts the change through mSrlData so that it runs on the UI thread on a later pass of the
     * message queue rather than at once.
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
