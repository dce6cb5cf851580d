/*
 * Shows a paged, pull-to-refresh list of resumes and opens a resume's detail screen when a row is
 * tapped. onRefresh always fetches page 1 and replaces the adapter's data; onLoadMoreRequested
 * appends the page held in mCurrentPage and advances it until the server's last page is reached.
 * Both requests share mCurrentPage and the adapter, and mRefreshGeneration lets a load-more reply
 * that was requested before a later refresh be dropped. Empty replies and failures end in the
 * private helpers, which settle the adapter's footer, the empty view and the refresh spinner.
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
 * Acts as both the swipe-refresh listener and the adapter's load-more listener, so both paging
 * paths run through this class.
 */
public class ResumeAllFragment extends BaseBackFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;
    private ResumeRvAdapter mRvAdapter = null;
    /**
     * Page the next load-more request asks for; it only advances after a page that is not the
     * last. With last_page 3, a refresh sets it to 2, the load of page 2 moves it to 3, and page 3
     * matches last_page, so loading ends.
     */
    private int mCurrentPage = 1;
    /**
     * Advanced on every refresh, so a load-more reply that was requested before the refresh is
     * ignored.
     */
    private int mRefreshGeneration = 0;
    /**
     * Empty-list layout shown only after a refresh that returns no rows; it is inflated once in
     * initView and reused.
     */
    private View mNoDataView;


    /**
     * The bundle is empty: the list takes no arguments, and every request builds its own query.
     */
    public static ResumeAllFragment newInstance() {
        Bundle args = new Bundle();
        ResumeAllFragment fragment = new ResumeAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        mRvAdapter = new ResumeRvAdapter(_mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(layoutManager);
        mRvData.setHasFixedSize(true);
        mRvData.setNestedScrollingEnabled(false);
        // Ties the load-more callback to this RecyclerView, so onLoadMoreRequested runs when the
        // list is scrolled to its end while load-more is enabled.
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the row's cv_id is read from
                // the list that is showing now.
                ResumeModel.DataBean dataBean = mRvAdapter.getData().get(position);
                ((SupportFragment) ResumeAllFragment.this.getParentFragment())
                        .start(ResumeDetail2Fragment.newInstance(dataBean.getCv_id()));
            }
        });
        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);
        // Passing the parent with attach false lets the view take that parent's layout params
        // without being added; the adapter only shows it through setEmptyView in refreshHttpEmpty.
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_my_resume, (ViewGroup) mRvData.getParent(), false);

        // refresh at begin
        onRefresh();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        // The spinner is turned on through the posted helper, while the success paths below turn
        // it off directly or through the same helper.
        setRefreshing(true);
        mCurrentPage = 1;
        // Bumping the generation before the request makes any load-more still in flight find a
        // mismatch and ignore its reply.
        mRefreshGeneration++;
        // Load-more stays off until the first page arrives, so the list's end cannot ask for page
        // 2 while page 1 is being replaced.
        mRvAdapter.setEnableLoadMore(false);

        // The path always ends in "/0"; which page is wanted travels only in the "page" query
        // parameter.
        String url = String.format(Locale.US, "%s/%d", Constants.URL_CENTRE_RESUME_LIST, 0);
        OkGo.<LzyResponse<ResumeModel>>get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                        // Any code other than 200 is handled as a failure: the list is cleared and
                        // no empty view is set.
                        if (response.body().code == 200) {
                            ResumeModel data = response.body().data;
                            if (data == null) {
                                // empty
                                refreshHttpEmpty();
                            } else {
                                if (data.getData() != null && data.getPage() != null) {
                                    if (data.getData().size() == 0) {
                                        // empty
                                        refreshHttpEmpty();
                                    } else {
                                        // The server reports a single page, so no further request
                                        // is needed; the two branches differ only in whether the
                                        // load-more footer stays enabled.
                                        if (data.getPage().getLast_page() == 1) {
                                            // With fewer than 5 rows, load-more is switched off.
                                            // With 5 or more, it stays on but is marked as ended
                                            // at once.
                                            if (data.getData().size() < 5) {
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
                                            // can load more
                                            mRvAdapter.setNewData(data.getData());
                                            // More pages exist, so load-more is enabled and
                                            // mCurrentPage goes from 1 to 2 for the first
                                            // load-more request.
                                            mRvAdapter.setEnableLoadMore(true);

                                            // stop refreshing
                                            setRefreshing(false);

                                            // next page
                                            mCurrentPage++;
                                        }
                                    }
                                } else {
                                    // empty
                                    refreshHttpEmpty();
                                }
                            }
                        } else {
                            // error
                            refreshHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ResumeModel>> response) {
                        // This reports the exception, then clears the list and stops the refresh
                        // indicator.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        refreshHttpError();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Captures the refresh generation at request time; both callbacks compare it with the
        // field to detect a refresh that happened in between.
        final int generation = mRefreshGeneration;
        String url = String.format(Locale.US, "%s/%d", Constants.URL_CENTRE_RESUME_LIST, 0);
        OkGo.<LzyResponse<ResumeModel>>get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                        // A refresh ran after this request was sent, so its page belongs to a list
                        // that has been replaced, and appending it would mix stale rows in.
                        if (generation != mRefreshGeneration) {
                            return;
                        }
                        if (response.body().code == 200) {
                            ResumeModel data = response.body().data;
                            // A 200 reply missing its data, row list or page info counts as a
                            // failure, so the adapter shows its load-failed state rather than
                            // ending.
                            if (data == null || data.getData() == null || data.getPage() == null) {
                                // error
                                loadMoreHttpError();
                            } else {
                                if (data.getData().size() == 0) {
                                    // empty
                                    loadMoreHttpEmpty();
                                } else {
                                    // Ends loading when the page just fetched equals last_page.
                                    // Otherwise it completes this load and moves to the next page
                                    // number.
                                    if (mCurrentPage == data.getPage().getLast_page()) {
                                        mRvAdapter.addData(data.getData());
                                        mRvAdapter.loadMoreEnd();
                                    } else {
                                        mRvAdapter.addData(data.getData());
                                        mRvAdapter.loadMoreComplete();

                                        // next page
                                        mCurrentPage++;
                                    }
                                }
                            }
                        } else {
                            // error
                            loadMoreHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ResumeModel>> response) {
                        // The error is reported even for a stale request; only the footer update
                        // is skipped when a refresh has happened since.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        if (generation == mRefreshGeneration) {
                            loadMoreHttpError();
                        }
                    }
                });
    }


    /*--------------------------------  other  ---------------------------------*/

    private void refreshHttpError() {
        // Clears the list on a failed refresh but sets no empty view; the refresh spinner is
        // stopped directly.
        mRvAdapter.setNewData(null);
        mSrlData.setRefreshing(false);
    }

    private void refreshHttpEmpty() {
        mRvAdapter.setNewData(null);
        // Installs the prepared empty layout after clearing the data, so the adapter shows it in
        // place of rows.
        mRvAdapter.setEmptyView(mNoDataView);
        mSrlData.setRefreshing(false);
    }

    private void loadMoreHttpError() {
        // Puts the adapter's footer into its failed state; mCurrentPage is unchanged, so the next
        // attempt asks for the same page.
        mRvAdapter.loadMoreFail();
    }

    private void loadMoreHttpEmpty() {
        mRvAdapter.loadMoreEnd();
    }

    private void setRefreshing(final boolean refreshing) {
        // The change runs later from the layout's message queue rather than at once, so it is
        // applied in queue order with other posted view work.
        mSrlData.post(new Runnable() {
            @Override
            public void run() {
                mSrlData.setRefreshing(refreshing);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_resume_all;
    }
}
