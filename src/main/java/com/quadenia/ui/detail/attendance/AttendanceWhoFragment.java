/*
 * Shows the people of one group as a selectable list and returns the chosen ones to the fragment
 * that opened it. newInstance stores the group id in the arguments; initView reads it and sets up
 * the RecyclerView with a row click listener that flips one item's selected flag. Each time the
 * fragment becomes visible, httpWho fetches the list for that group and replaces the adapter data
 * with unselected items. The 'all' row toggles every item at once, ok collects the selected items
 * into a Bundle result and pops, and cancel pops without setting a result.
 */
package com.quadenia.ui.detail.attendance;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.WhoAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.AttendanceWhoModel;
import com.quadenia.item.rv.AttendanceWhoStatusItem;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class AttendanceWhoFragment extends BaseBackFragment {

    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.iv_noinfo)
    ImageView mIvNoinfo;
    @BindView(R.id.tv_noinfo)
    TextView mTvNoinfo;
    @BindView(R.id.clayout_nodata)
    ConstraintLayout mClayoutNodata;
    @BindView(R.id.iv_all)
    ImageView mIvAll;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.clayout_all)
    ConstraintLayout mClayoutAll;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    /**
     * Created in initView; its data list holds the per-person selection state that the row
     * listener, all() and ok() read and write.
     */
    private WhoAdapter mWhoAdapter = null;
    private Boolean mIsNotEmpty = false;        //是否非空
    private Boolean mIsAllSelected = false;     //是否全选
    /**
     * Stays -1 when there are no arguments; sent as the group_id parameter in httpWho.
     */
    private int mCurrentGroupId = -1;

    public static AttendanceWhoFragment newInstance(int groupId) {
        Bundle args = new Bundle();
        // This key must match the one read back in initView.
        args.putInt("GroupId", groupId);
        AttendanceWhoFragment fragment = new AttendanceWhoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_attendance_who;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // If arguments exist but lack the key, getInt yields 0 rather than the -1 default of the
        // field.
        if (getArguments() != null) {
            mCurrentGroupId = getArguments().getInt("GroupId");
        }

        //初始化适配器
        mWhoAdapter = new WhoAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(manager);
        mRvData.setAdapter(mWhoAdapter);
        mWhoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The icon on the tapped row is changed immediately and the item's flag flipped,
                // then notifyItemChanged rebinds the row from the item so view and data agree.
                if (((AttendanceWhoStatusItem) adapter.getData().get(position)).isSelected()) {
                    //本项为选中，取消选中
                    ((ImageView) view.findViewById(R.id.iv_who)).setImageResource(R.mipmap.ic_rb_normal);
                    ((AttendanceWhoStatusItem) adapter.getData().get(position)).setSelected(false);
                } else {
                    //本项为未选中，选中
                    ((ImageView) view.findViewById(R.id.iv_who)).setImageResource(R.mipmap.ic_rb_selected);
                    ((AttendanceWhoStatusItem) adapter.getData().get(position)).setSelected(true);
                }
                adapter.notifyItemChanged(position);
            }
        });


        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSupportVisible() {
        // The request runs on every visibility, so a non-empty reload on returning here replaces
        // the items and resets every one to unselected.
        super.onSupportVisible();
        //请求网络，加载数据
        httpWho();
    }

    //全选
    @OnClick(R.id.clayout_all)
    public void all(View view) {
        // Example: with four rows and the flag false, a tap sets all four items selected, the flag
        // true and the label to all_were_chose; the next tap reverses all of it.
        if (mIsAllSelected) {
            //当前全选，将转为全不选
            mTvAll.setText(R.string.none_was_chose);
            mIvAll.setImageResource(R.mipmap.ic_rb_normal);
            //设置逻辑值
            for (int i = 0; i < mWhoAdapter.getData().size(); i++) {
                mWhoAdapter.getData().get(i).setSelected(false);
            }
            mIsAllSelected = false;
            //刷新适配器
            mWhoAdapter.notifyDataSetChanged();
        } else {
            //当前全不选，将转为全选
            mTvAll.setText(R.string.all_were_chose);
            mIvAll.setImageResource(R.mipmap.ic_rb_selected);
            //设置逻辑值
            for (int i = 0; i < mWhoAdapter.getData().size(); i++) {
                mWhoAdapter.getData().get(i).setSelected(true);
            }
            mIsAllSelected = true;
            //刷新适配器
            mWhoAdapter.notifyDataSetChanged();
        }
    }

    //取消
    @OnClick(R.id.tv_cancel)
    public void cancel(View view) {
        pop();
    }

    //完成
    @OnClick(R.id.tv_ok)
    public void ok(View view) {
        //判断是否选择“谁”
        for (AttendanceWhoStatusItem item : mWhoAdapter.getData()) {
            // Stops at the first selected item, since one is enough to allow finishing.
            if (item.isSelected()) { //至少选一人
                mIsNotEmpty = true;
                break;
            }
        }
        if (mIsNotEmpty) {
            //处理已选人员
            ArrayList<AttendanceWhoStatusItem> itemList = new ArrayList<>();
            // Keeps adapter order, so with rows A, B, C and only C and A selected the result list
            // is [A, C].
            for (AttendanceWhoStatusItem item : mWhoAdapter.getData()) {
                if (item.isSelected()) {
                    itemList.add(item);
                }
            }
            //设置返回序列化数据
            Bundle bundle = new Bundle();
            // putParcelableArrayList requires AttendanceWhoStatusItem to be Parcelable; a receiver
            // must read the list under the key "who".
            bundle.putParcelableArrayList("who", itemList);
            // Set before pop() so the result is attached when this fragment leaves the stack.
            setFragmentResult(RESULT_OK, bundle);
            //返回原界面
            pop();
        } else {
            //至少选择一项
            ToastUtils.showShort(R.string.toast_one_atleast);
        }
    }

    /**
     * 网络请求
     */
    private void httpWho() {
        // tag(this) ties the request to this fragment in OkGo, and BaseJsonCallback parses the
        // body into an LzyResponse whose data field holds the list.
        OkGo.<LzyResponse<List<AttendanceWhoModel>>>get(Constants.URL_PROJECT_NOTIFICATION_TOLIST)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("group_id", mCurrentGroupId)
                .execute(new BaseJsonCallback<LzyResponse<List<AttendanceWhoModel>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<List<AttendanceWhoModel>>> response) {
                        // A null data list leaves the screen as it is, switching neither the list
                        // nor the empty view.
                        List<AttendanceWhoModel> results = response.body().data;
                        if (results != null) {
                            XLog.e("results != null : true");

                            if (!results.isEmpty()) {
                                XLog.e("!results.getData().isEmpty() : true");
                                //处理结果集，将“AttendanceWhoModel”转为此页面RV的适配器所需的填充元素item“AttendanceWhoStatusItem”
                                List<AttendanceWhoStatusItem> list = new ArrayList<>();
                                // Each model becomes an item carrying id, name and phone, with
                                // selected forced to false.
                                for (AttendanceWhoModel item : results) {
                                    AttendanceWhoStatusItem statusItem = new AttendanceWhoStatusItem();
                                    statusItem.setSeeker_id(item.getSeeker_id());
                                    statusItem.setSeeker_name(item.getSeeker_name());
                                    statusItem.setSeeker_phone(item.getSeeker_phone());
                                    statusItem.setSelected(false);
                                    list.add(statusItem);
                                }
                                // mClayoutNodata is nulled when the bindings are released, so this
                                // check skips view updates for a response that arrives after the
                                // view is gone.
                                if (mClayoutNodata != null) {
                                    mClayoutNodata.setVisibility(View.GONE);
                                    mLlData.setVisibility(View.VISIBLE);
                                    //将处理之后的结果集替换进适配器，完成数据更新
                                    mWhoAdapter.setNewData(list);
                                }
                            } else {
                                XLog.e("!results.getData().isEmpty() : false");
                                // Empty list: show the no-data layout and hide the list; the
                                // adapter keeps whatever data it had before.
                                if (mClayoutNodata != null) {
                                    mClayoutNodata.setVisibility(View.VISIBLE);
                                    mLlData.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<AttendanceWhoModel>>> response) {

                        // Failures go to the shared error handler with the exception, leaving the
                        // current list and visibility unchanged.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }
}
