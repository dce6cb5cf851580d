/*
 * Lets the user pick exactly one company member to transfer to, then sends that choice to the
 * server. initView sets up the list and immediately requests the member list, turning each
 * returned member other than the current user into a selectable item. Tapping a row clears every
 * other selection and marks that row. Tapping ok scans the items for the selected one, stores it
 * in mCurrentChooseItem and, if one is found, issues the transfer request, which closes the screen
 * on a 200 code. Cancel just closes the screen.
 */
package com.quadenia.ui.detail.manager;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.ManagerMemberAssignAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.CompanyMemberModel;
import com.quadenia.item.rv.CompanyMemberAssignItem;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * description: 选择转让给谁
 */
public class MemberAssignFragment extends BaseBackFragment {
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
    @BindView(R.id.rv_data)
    RecyclerView mRvData;

    /**
     * Created in initView. It holds the filtered member items, and their selected flags are the
     * only record of which row the user picked.
     */
    private ManagerMemberAssignAdapter mAssignAdapter = null;
    /**
     * Gate read by ok. It is set true once a selected item has been found, and only then is the
     * transfer request sent.
     */
    private boolean mIsNotEmpty = false;
    /**
     * Member whose user_id httpAssign sends. ok assigns it before calling httpAssign.
     */
    private CompanyMemberAssignItem mCurrentChooseItem = null;


    public static MemberAssignFragment newInstance() {
        Bundle args = new Bundle();
        MemberAssignFragment fragment = new MemberAssignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manager_member_assign;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // RV区域
        mAssignAdapter = new ManagerMemberAssignAdapter(_mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(layoutManager);
        // A fixed size lets RecyclerView skip re-measuring itself when item contents change.
        // Nested scrolling is turned off so the list does not pass scrolls on to a parent.
        mRvData.setHasFixedSize(true);
        mRvData.setNestedScrollingEnabled(false);
        mRvData.setAdapter(mAssignAdapter);
        // Single selection: every item is cleared first and then the tapped one is marked, so at
        // most one item is ever selected. For example, tapping row 2 after row 0 leaves only row 2
        // selected. notifyDataSetChanged redraws all rows because any of them may have changed
        // state.
        mAssignAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 只能选一个
                for (CompanyMemberAssignItem item : mAssignAdapter.getData()) {
                    item.setSelected(false);
                }
                // 标记选中
                CompanyMemberAssignItem item = (CompanyMemberAssignItem)adapter.getData().get(position);
                item.setSelected(true);
                adapter.notifyDataSetChanged();
            }
        });

        // http:获取成员列表
        httpMemberList();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @OnClick(R.id.tv_cancel)
    public void cancel(View view) {
        pop();
    }

    @OnClick(R.id.tv_ok)
    public void ok(View view) {
        // 遍历，寻找选中的项
        for (CompanyMemberAssignItem item : mAssignAdapter.getData()) {
            // The first selected item wins and the loop stops there. The row click handler already
            // keeps at most one item selected.
            if (item.isSelected()) {
                mIsNotEmpty = true;
                mCurrentChooseItem = item;
                break;
            }
        }
        // If no selection was found, a short toast asks the user to choose one and no request is
        // sent.
        if (mIsNotEmpty) {
            // http: 转让
            httpAssign();
        } else {
            ToastUtils.showShort("请选择一个");
        }
    }

    /**
     * Fetches the company's members with no cache, so each visit shows current membership, and
     * sends the stored access token as a bearer header. Only code 200 is acted on: a null list
     * shows an update-error toast, an empty list shows the no-data layout, and otherwise the
     * filtered items replace the adapter data. Any other code is ignored without feedback.
     */
    private void httpMemberList() {
        OkGo.<LzyResponse<List<CompanyMemberModel>>>get(Constants.URL_CENTRE_COMPANY_MEMBER_LIST)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<List<CompanyMemberModel>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CompanyMemberModel>>> response) {
                        if (response.body().code == 200) {
                            List<CompanyMemberModel> listData = response.body().data;
                            if (listData != null) {
                                if (!listData.isEmpty()) {

                                    // 列表都是可以转让的成员 - 过滤自己
                                    List<CompanyMemberAssignItem> listItem = new ArrayList<>();
                                    for (CompanyMemberModel model : listData) {
                                        // An is_me value of 1 marks the current user, who is
                                        // skipped. For every other member all fields are copied
                                        // and the item starts unselected. For example, three
                                        // members, one of them with is_me=1, give two rows.
                                        if (model.getIs_me() != 1) {
                                            CompanyMemberAssignItem item = new CompanyMemberAssignItem();
                                            item.setAvatar_url(model.getAvatar_url());
                                            item.setIs_me(model.getIs_me());
                                            item.setMember_level(model.getMember_level());
                                            item.setSelected(false);
                                            item.setUser_id(model.getUser_id());
                                            item.setUser_name(model.getUser_name());
                                            item.setUser_phone(model.getUser_phone());
                                            item.setUser_status(model.getUser_status());
                                            listItem.add(item);
                                        }
                                    }
                                    // setNewData replaces whatever the adapter held before, so a
                                    // repeated fetch does not duplicate rows.
                                    mAssignAdapter.setNewData(listItem);
                                } else {
                                    mClayoutNodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtils.showShort(R.string.toast_list_update_error);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<CompanyMemberModel>>> response) {
                        // Network or parse failures go to the shared handler, with the activity
                        // passed as context.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * Sends a PUT whose JSON body carries only the chosen user_id as a string, for example
     * {"user_id":"42"}. The request is tagged with this fragment so OkGo can cancel it by tag. A
     * 200 code shows a success toast and pops back to the previous screen. Any other code shows
     * the server's message and leaves the screen open.
     */
    private void httpAssign() {
        Map<String, String> body2 = new HashMap<>(2);
        body2.put("user_id", String.valueOf(mCurrentChooseItem.getUser_id()));
        JSONObject jsonObject2 = new JSONObject(body2);

        OkGo.<LzyResponse<Object>>put(Constants.URL_CENTRE_COMPANY_MEMBER_ASSIGN)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(jsonObject2)
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        if (response.body().code == 200) {
                            ToastUtils.showShort("转让成功");
                            pop();
                        } else {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }
}
