/*
 * Shows a pull-to-refresh, paged list of resumes fetched from the resume list endpoint with path
 * segment 2, and opens a detail screen when a row is tapped. onRefresh loads page 1 and replaces
 * the adapter's rows, and onLoadMoreRequested appends the page held in mCurrentPage. The two share
 * mCurrentPage and mRefreshGeneration, which lets a load-more reply tell whether a refresh began
 * after it was sent. The private helpers turn each outcome into adapter and spinner states: an
 * empty view, a cleared list, an end footer or a retry footer.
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
 * 人才面试记录
 */

public class ResumeInterviewFragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;
    private ResumeRvAdapter mRvAdapter = null;
    /**
     * Page that the next load-more request asks for. A refresh resets it to 1, and it advances
     * only after a page that is not the last arrives. For example, with last_page 3 it goes 1 → 2
     * after the refresh and 2 → 3 after page 2, then stays 3 once page 3 ends the list.
     */
    private int mCurrentPage = 1;
    /**
     * Advanced on every refresh, so a load-more reply that was requested before the refresh is
     * ignored.
     */
    private int mRefreshGeneration = 0;
    /**
     * Empty-state view used by refreshHttpEmpty; inflated once with the list parent's layout
     * params but not attached.
     */
    private View mNoDataView;

    /**
     * The arguments bundle is empty; nothing is passed in.
     */
    public static ResumeInterviewFragment newInstance() {
        Bundle bundle = new Bundle();
        ResumeInterviewFragment fragment = new ResumeInterviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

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
        // Scrolling near the end of the list then calls onLoadMoreRequested on this fragment.
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);

        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The tapped row's cv_id opens the detail screen on the parent fragment's stack; the
            // parent must be a SupportFragment or the cast throws.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((SupportFragment) getParentFragment()).start(ResumeDetail2Fragment.newInstance(mRvAdapter.getData().get(position).getCv_id()));
            }
        });

        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);

        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_my_resume, (ViewGroup) mRvData.getParent(), false);

        // Loads the first page as soon as the views are set up, so the list fills without a manual
        // pull.
        onRefresh();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        setRefreshing(true);

        //第一页
        mCurrentPage = 1;
        // Any load-more still in flight captured an older value, so its reply is dropped instead
        // of being appended after the new page 1.
        mRefreshGeneration++;

        //刷新时先禁止加载更多
        mRvAdapter.setEnableLoadMore(false);

        // The bearer token is read for each request; page is 1 here because mCurrentPage was just
        // reset.
        OkGo.<LzyResponse<ResumeModel>>get(String.format(Locale.US, "%s/%d", Constants.URL_CENTRE_RESUME_LIST, 2))
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                        // Any code other than 200 is handled like a network failure: the list is
                        // cleared and load-more stays disabled from the step above.
                        if (response.body().code == 200) {
                            ResumeModel data = response.body().data;
                            if (data == null) {
                                //直接认定为没数据
                                refreshHttpEmpty();
                            } else {
                                //空数据
                                if (data.getData() == null || data.getPage() == null) {
                                    // A missing list or missing page info counts as an empty
                                    // result, so the empty view appears rather than an error.
                                    refreshHttpEmpty();
                                } else if (data.getData().size() == 0) {
                                    refreshHttpEmpty();
                                } else {
                                    // Only one page exists, so each branch ends paging at once
                                    // after showing the rows.
                                    if (data.getPage().getLast_page() == 1) {
                                        //最后一页，也是第一页
                                        if (data.getData().size() < 5) {
                                            // Fewer than 5 rows do not fill a page, so load-more
                                            // is kept off here; the other branch enables it before
                                            // loadMoreEnd, following its "open first, then end"
                                            // order.
                                            mRvAdapter.setNewData(data.getData());
                                            //一页都没有占满
                                            mRvAdapter.setEnableLoadMore(false);
                                            mRvAdapter.loadMoreEnd();

                                            //停止下拉刷新
                                            mSrlData.setRefreshing(false);
                                        } else {
                                            mRvAdapter.setNewData(data.getData());
                                            //先打开
                                            mRvAdapter.setEnableLoadMore(true);
                                            //再末尾
                                            mRvAdapter.loadMoreEnd();

                                            //停止下拉刷新
                                            mSrlData.setRefreshing(false);
                                        }
                                    } else {
                                        // More pages exist: page 1 replaces the list and load-more
                                        // is opened so that scrolling fetches page 2.
                                        mRvAdapter.setNewData(data.getData());

                                        //打开加载更多功能，并且停止刷新，并且当前页码+1
                                        mRvAdapter.setEnableLoadMore(true);
                                        setRefreshing(false);
                                        // mCurrentPage becomes 2, the page the first load-more
                                        // request sends.
                                        mCurrentPage++;
                                    }
                                }
                            }
                        } else {
                            refreshHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ResumeModel>> response) {
                        //做个错误的提示
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        // Network or parse failures show the helper's message and then clear the
                        // list, the same as a non-200 code.
                        refreshHttpError();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        final int generation = mRefreshGeneration;
        OkGo.<LzyResponse<ResumeModel>>get(String.format(Locale.US, "%s/%d", Constants.URL_CENTRE_RESUME_LIST, 2))
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                        // Stale reply from before a refresh: it is dropped so that old rows are
                        // not appended to the reloaded list and mCurrentPage is not advanced past
                        // the new paging.
                        if (generation != mRefreshGeneration) {
                            return;
                        }
                        if (response.body().code == 200) {
                            ResumeModel data = response.body().data;
                            if (data == null) {
                                loadMoreHttpError();
                            } else {
                                // Unlike a refresh, a missing list or page info here leaves the
                                // retry footer, while an empty list ends paging.
                                if (data.getData() == null || data.getPage() == null) {
                                    //只能报错
                                    loadMoreHttpError();
                                } else if (data.getData().size() == 0) {
                                    //没有更多数据
                                    loadMoreHttpEmpty();
                                } else {
                                    // Compares the page just requested with last_page. If they are
                                    // equal, this page closes the list (for example page 3 of 3);
                                    // otherwise paging continues.
                                    if (mCurrentPage == data.getPage().getLast_page()) {
                                        //最后一页了
                                        mRvAdapter.addData(data.getData());
                                        //就结尾
                                        mRvAdapter.loadMoreEnd();
                                    } else {
                                        //有数据啊
                                        mRvAdapter.addData(data.getData());
                                        // Lets the adapter call onLoadMoreRequested again when the
                                        // user next reaches the end.
                                        mRvAdapter.loadMoreComplete();

                                        //页码+1
                                        mCurrentPage++;
                                    }
                                }
                            }
                        } else {
                            loadMoreHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ResumeModel>> response) {
                        //做个错误的提示
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        // After a newer refresh, only the message is shown; the retry footer is
                        // set only for a reply that belongs to the current list.
                        if (generation == mRefreshGeneration) {
                            loadMoreHttpError();
                        }
                    }
                });
    }

    /**
     * Clears the rows and stops the spinner without setting the empty view; load-more stays
     * disabled, as onRefresh left it.
     */
    private void refreshHttpError() {
        //清空数据
        mRvAdapter.setNewData(null);

        mSrlData.setRefreshing(false);
    }

    private void refreshHttpEmpty() {
        //空数据
        mRvAdapter.setNewData(null);
        // Only this path installs mNoDataView, so an emptied list shows the empty layout while an
        // error leaves a blank list.
        mRvAdapter.setEmptyView(mNoDataView);
        mSrlData.setRefreshing(false);
    }

    private void loadMoreHttpError() {
        //请求数据失败
        mRvAdapter.loadMoreFail();
    }

    private void loadMoreHttpEmpty() {
        //没有更多数据
        mRvAdapter.loadMoreEnd();
    }

    /**
     * Defers the spinner change by posting it to mSrlData's message queue; onRefresh uses it to
     * show the spinner, and the multi-page success path uses it to hide it.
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
