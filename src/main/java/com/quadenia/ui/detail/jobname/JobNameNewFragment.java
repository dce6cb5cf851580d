/*
 * Lets the user pick a job name from a two-level list loaded over HTTP and hands the choice back
 * to the fragment that opened it. initView reads any preselected item from the arguments, starts
 * the request and sets up one RecyclerView per level. When the response arrives, dealData maps
 * each top-level entry to its children, sorts the top level by id and restores the selection. The
 * click handlers keep mLevel1CurrentPosition, mLevel2CurrentPosition, mCurrentItem and the items'
 * selected flags in step, and ok returns mCurrentItem.
 */
package com.quadenia.ui.detail.jobname;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.JobName1Adapter;
import com.quadenia.adapter.rv.JobName2Adapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.JobNameModel;
import com.quadenia.item.rv.JobNameItem;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobNameNewFragment extends BaseBackFragment {

    private LinearLayoutManager mLlm1, mLlm2;
    /**
     * Row indexes of the highlighted entries in the top list and the child list; click handlers
     * use them to clear the old highlight before moving it.
     */
    private int mLevel1CurrentPosition = 0, mLevel2CurrentPosition = 0;
    /**
     * Maps each top-level entry to its own children; mDataList holds the same key objects, so a
     * lookup by a list element finds its children.
     */
    private Map<JobNameItem, List<JobNameItem>> mDataMap = new HashMap<>();
    private List<JobNameItem> mDataList = new ArrayList<>();
    private List<JobNameItem> mData2List = new ArrayList<>();//mDataList.get(mLevel1CurrentPosition) 对应的二级列表
    private JobName1Adapter mJobName1Adapter = null;
    private JobName2Adapter mJobName2Adapter = null;
    private JobNameItem mCurrentItem;//当前选中的项目名称 job
    private List<JobNameModel> mJobNameModels;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.et_manual)
    EditText mEtManual;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;
    @BindView(R.id.rv_1)
    RecyclerView mRv1;
    @BindView(R.id.rv_2)
    RecyclerView mRv2;

    /**
     * The item is stored under "JobName" and read back in initView; with no item, dealData falls
     * back to the first group's first child.
     */
    public static JobNameNewFragment newInstance(JobNameItem item) {
        Bundle args = new Bundle();
        args.putParcelable("JobName", item);
        JobNameNewFragment fragment = new JobNameNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_jobname_new;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mCurrentItem = getArguments().getParcelable("JobName");
        } else {
            mCurrentItem = null;
        }

        // dealData pushes into both adapters, so it relies on initView having created them before
        // the response is handled.
        httpJobName();

        mLlm1 = new LinearLayoutManager(_mActivity);
        mLlm1.setOrientation(LinearLayoutManager.VERTICAL);
        mRv1.setLayoutManager(mLlm1);
        mJobName1Adapter = new JobName1Adapter();
        mRv1.setAdapter(mJobName1Adapter);
        mJobName1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row that is already highlighted changes nothing.
                if (position != mLevel1CurrentPosition) {
                    mData2List = mDataMap.get(mDataList.get(position));

                    // The old highlights are cleared while mLevel1CurrentPosition and
                    // mLevel2CurrentPosition still point at them; they are only advanced below.
                    mDataList.get(mLevel1CurrentPosition).setSelected(false);
                    mDataList.get(position).setSelected(true);
                    mDataMap.get(mDataList.get(mLevel1CurrentPosition)).get(mLevel2CurrentPosition).setSelected(false);
                    // Switching groups always selects the new group's first child. Example: with
                    // group 0, child 3 selected, a tap on group 2 clears that child, highlights
                    // child 0 of group 2 and makes it mCurrentItem.
                    mData2List.get(0).setSelected(true);

                    mJobName1Adapter.setNewData(mDataList);
                    mJobName2Adapter.setNewData(mData2List);

                    mLevel1CurrentPosition = position;
                    mLevel2CurrentPosition = 0;
                    mCurrentItem = mData2List.get(0);
                }
            }
        });

        mLlm2 = new LinearLayoutManager(getActivity());
        mLlm2.setOrientation(LinearLayoutManager.VERTICAL);
        mRv2.setLayoutManager(mLlm2);
        mJobName2Adapter = new JobName2Adapter();
        mRv2.setAdapter(mJobName2Adapter);
        mJobName2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the child highlight moves here; the top-level selection and
                // mLevel1CurrentPosition stay as they are.
                if (position != mLevel2CurrentPosition) {
                    mData2List.get(mLevel2CurrentPosition).setSelected(false);
                    mData2List.get(position).setSelected(true);
                    mJobName2Adapter.setNewData(mData2List);

                    mLevel2CurrentPosition = position;
                    mCurrentItem = mData2List.get(mLevel2CurrentPosition);
                }
            }
        });

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {}

    @OnClick(R.id.tv_cancel)
    public void cancel(View view) {
        pop();
    }

    @OnClick(R.id.tv_ok)
    public void ok(View view) {
        Bundle bundle = new Bundle();
        // The receiving fragment reads the selection under "jobname"; this is the highlighted
        // child, or the preselected item if nothing was tapped.
        bundle.putParcelable("jobname", mCurrentItem);
        setFragmentResult(RESULT_OK, bundle);
        pop();
    }

    /**
     * Rebuilds both levels from mJobNameModels, restores the selection and scrolls the lists so
     * the selected rows are visible.
     */
    private void dealData() {
        // Clearing first means a repeated response replaces the old entries instead of adding to
        // them.
        mDataList.clear();
        mData2List.clear();
        mDataMap.clear();

        for (int i = 0; i < mJobNameModels.size(); i++) {
            JobNameItem item1 = new JobNameItem();
            item1.setId(mJobNameModels.get(i).getId());
            item1.setIs_hot(mJobNameModels.get(i).getIs_hot());
            item1.setOrder(mJobNameModels.get(i).getOrder());
            item1.setParent_id(mJobNameModels.get(i).getParent_id());
            item1.setTitle(mJobNameModels.get(i).getTitle());
            item1.setSelected(false);

            List<JobNameItem> item2List = new ArrayList<>();
            // Each child is copied into its own JobNameItem with selected set to false, so only
            // the marking step further down highlights anything.
            for (JobNameModel.ChildrenBean childrenBean : mJobNameModels.get(i).getChildren()) {
                JobNameItem item2 = new JobNameItem();
                item2.setId(childrenBean.getId());
                item2.setIs_hot(childrenBean.getIs_hot());
                item2.setOrder(childrenBean.getOrder());
                item2.setParent_id(childrenBean.getParent_id());
                item2.setTitle(childrenBean.getTitle());
                item2.setSelected(false);

                item2List.add(item2);
            }

            mDataMap.put(item1, item2List);
        }

        // HashMap key order is not defined, so the top level is sorted by id to give a stable
        // display order.
        mDataList = new ArrayList<>(mDataMap.keySet());
        Collections.sort(mDataList, new Comparator<JobNameItem>() {
            @Override
            public int compare(JobNameItem o1, JobNameItem o2) {
                return o1.getId().compareTo(o2.getId());
            }
        });

        // The preselected item is located by matching its parent_id to a group id, then its own id
        // within that group. On a match, mCurrentItem is swapped for the list's own instance, so
        // later flag changes act on the objects the adapter shows.
        if (mCurrentItem != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getId().equals(mCurrentItem.getParent_id())) {
                    mData2List = mDataMap.get(mDataList.get(i));
                    mLevel1CurrentPosition = i;
                    break;
                }
            }

            for (int i = 0; i < mData2List.size(); i++) {
                if (mData2List.get(i).getId().equals(mCurrentItem.getId())) {
                    mCurrentItem = mData2List.get(i);
                    mLevel2CurrentPosition = i;
                    break;
                }
            }
        } else {
            // With nothing preselected, the first sorted group and its first child become the
            // selection.
            mData2List = mDataMap.get(mDataList.get(0));
            mCurrentItem = mDataMap.get(mDataList.get(0)).get(0);
            mLevel1CurrentPosition = 0;
            mLevel2CurrentPosition = 0;
        }

        // Highlights are derived from mCurrentItem's ids rather than the stored positions.
        for (JobNameItem item : mDataList) {
            if (item.getId().equals(mCurrentItem.getParent_id())) {
                item.setSelected(true);
            }
        }
        for (JobNameItem item : mData2List) {
            if (item.getId().equals(mCurrentItem.getId())) {
                item.setSelected(true);
            }
        }

        mJobName1Adapter.setNewData(mDataList);
        mJobName2Adapter.setNewData(mData2List);

        // Both lists start at the top, so scrolling is only needed when the selection is not at
        // group 0, child 0. Example: if the selected child's parent is the third group, the top
        // list scrolls to position 2.
        if (mLevel1CurrentPosition != 0 || mLevel2CurrentPosition != 0) {
            int position = 0;
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getId().equals(mCurrentItem.getParent_id())) {
                    position = i;
                    break;
                }
            }
            mLlm1.scrollToPositionWithOffset(position, 0);

            position = 0;
            for (int i = 0; i < mData2List.size(); i++) {
                if (mData2List.get(i).getId().equals(mCurrentItem.getId())) {
                    position = i;
                    break;
                }
            }
            mLlm2.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * The GET is tagged with this fragment, so OkGo can cancel it by that tag.
     */
    private void httpJobName() {
        OkGo.<LzyResponse<List<JobNameModel>>>get(Constants.URL_SYS_DICT_JOBNAME)
                .tag(this)
                .headers("Accept", "application/json")
                .execute(new BaseJsonCallback<LzyResponse<List<JobNameModel>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<JobNameModel>>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // The tree is rebuilt only for a code of 200 with non-null data.
                        if (response.body() != null && response.body().code == 200) {
                            if (response.body().data != null) {
                                mJobNameModels = response.body().data;
                                dealData();
                            }
                        }
                        // Any message in the body is toasted, whatever the code.
                        if (response.body() != null && response.body().message != null) {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<List<JobNameModel>>> response) {
                        // Network and parse failures go to MyUtil.handlerHttpError, and the lists
                        // stay as they were.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }
}
