/*
 * Shows a pull-to-refresh, paged list of resumes from the resume list endpoint with path segment
 * 3, and opens the detail screen for a tapped row. A refresh fetches page 1 and replaces the rows;
 * each load-more fetches mCurrentPage and appends it. mRefreshGeneration is advanced by every
 * refresh and captured by every load-more, so a load-more reply that arrives after a newer refresh
 * is discarded. The private helpers map empty, failed and final pages onto the adapter's empty
 * view and load-more footer and onto the refresh spinner.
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
 * 人才面试邀请
 */

public class ResumeInviteFragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;
    private ResumeRvAdapter mRvAdapter = null;
    /**
     * Next page for load-more. It is set to 1 on refresh and incremented after each non-final
     * page. For example, with last_page 2 the refresh leaves it at 2, and the load-more for page 2
     * then matches last_page and ends the list.
     */
    private int mCurrentPage = 1;
    /**
     * Advanced on every refresh, so a load-more reply that was requested before the refresh is
     * ignored.
     */
    private int mRefreshGeneration = 0;
    /**
     * Empty-state view shown by refreshHttpEmpty, inflated once with the list parent's layout
     * params and left unattached.
     */
    private View mNoDataView;

    /**
     * No arguments are needed; the bundle stays empty.
     */
    public static ResumeInviteFragment newInstance() {
        Bundle bundle = new Bundle();
        ResumeInviteFragment fragment = new ResumeInviteFragment();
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
        // Reaching the end of the list while load-more is enabled calls onLoadMoreRequested here.
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);

        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Opens the detail screen for the tapped row's cv_id through the parent fragment,
            // which must be a SupportFragment for the cast to succeed.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((SupportFragment) getParentFragment()).start(ResumeDetail2Fragment.newInstance(mRvAdapter.getData().get(position).getCv_id()));
            }
        });

        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);

        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_my_resume, (ViewGroup) mRvData.getParent(), false);

        // The first page is requested immediately, so the list fills without the user pulling.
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
        // Load-more replies carrying an older captured value will now be ignored, so a slow page
        // from the previous list is not appended.
        mRefreshGeneration++;

        //刷新时先禁止加载更多
        mRvAdapter.setEnableLoadMore(false);

        // The page parameter is 1 because mCurrentPage was just reset; the token is read fresh for
        // every call.
        OkGo.<LzyResponse<ResumeModel>>get(String.format(Locale.US, "%s/%d", Constants.URL_CENTRE_RESUME_LIST, 3))
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                        // A non-200 code clears the list, and load-more remains switched off from
                        // above.
                        if (response.body().code == 200) {
                            ResumeModel data = response.body().data;
                            if (data == null) {
                                //直接认定为没数据
                                refreshHttpEmpty();
                            } else {
                                //空数据
                                if (data.getData() == null || data.getPage() == null){
                                    // A missing list or page info is shown as empty data, not as
                                    // an error.
                                    refreshHttpEmpty();
                                } else if (data.getData().size() == 0) {
                                    refreshHttpEmpty();
                                } else {
                                    // last_page of 1 means page 1 is also the end, so no further
                                    // requests are allowed.
                                    if (data.getPage().getLast_page() == 1) {
                                        //最后一页，也是第一页
                                        if (data.getData().size() < 5) {
                                            // A short page of fewer than 5 rows keeps load-more
                                            // disabled; the fuller single page enables it before
                                            // loadMoreEnd instead.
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
                                        // Page 1 of several: the rows replace the list and
                                        // load-more is enabled for page 2.
                                        mRvAdapter.setNewData(data.getData());

                                        //打开加载更多功能，并且停止刷新，并且当前页码+1
                                        mRvAdapter.setEnableLoadMore(true);
                                        setRefreshing(false);
                                        // mCurrentPage goes from 1 to 2, ready for the first
                                        // load-more.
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
                        // Failed requests show the helper's message and then clear the list as a
                        // non-200 code does.
                        refreshHttpError();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Generation at send time; if a refresh starts before the reply, the two values differ.
        final int generation = mRefreshGeneration;
        OkGo.<LzyResponse<ResumeModel>>get(String.format(Locale.US, "%s/%d", Constants.URL_CENTRE_RESUME_LIST, 3))
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                        if (generation != mRefreshGeneration) {
                            // This reply belongs to the list before the last refresh, so it must
                            // neither append rows nor change mCurrentPage.
                            return;
                        }
                        if (response.body().code == 200) {
                            ResumeModel data = response.body().data;
                            if (data == null) {
                                loadMoreHttpError();
                            } else {
                                // Here a missing list or page info becomes a failed load with a
                                // retry footer, while an empty list simply ends paging.
                                if (data.getData() == null || data.getPage() == null){
                                    //只能报错
                                    loadMoreHttpError();
                                } else if (data.getData().size() == 0) {
                                    //没有更多数据
                                    loadMoreHttpEmpty();
                                } else {
                                    // Equal values mean the requested page is the last one (page 2
                                    // of 2, for example); otherwise the rows are added and the
                                    // page number advances.
                                    if (mCurrentPage == data.getPage().getLast_page()) {
                                        //最后一页了
                                        mRvAdapter.addData(data.getData());
                                        //就结尾
                                        mRvAdapter.loadMoreEnd();
                                    } else {
                                        //有数据啊
                                        mRvAdapter.addData(data.getData());
                                        // Frees the adapter to request the following page on the
                                        // next scroll to the end.
                                        mRvAdapter.loadMoreComplete();

                                        //页码+1
                                        mCurrentPage++;
                                    }
                                }
                            }
                        }else {
                            loadMoreHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ResumeModel>> response) {
                        //做个错误的提示
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        // The message is always shown, but the failed footer is set only if no
                        // refresh has started since the request.
                        if (generation == mRefreshGeneration) {
                            loadMoreHttpError();
                        }
                    }
                });
    }

    /**
     * Empties the list and stops the spinner; no empty view is set, and load-more stays disabled
     * from onRefresh.
     */
    private void refreshHttpError() {
        //清空数据
        mRvAdapter.setNewData(null);

        mSrlData.setRefreshing(false);
    }

    private void refreshHttpEmpty() {
        //空数据
        mRvAdapter.setNewData(null);
        // Only this helper sets mNoDataView, so an empty result shows the empty layout while an
        // error shows a blank list.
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
     * Posts the spinner change to mSrlData's queue rather than applying it at once; it is used
     * when a refresh starts and when a multi-page first load succeeds.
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
