/*
 * Fragment listing the company's members, with a delete action limited to administrators. Every
 * time it becomes visible, httpMemberList fetches the list without cache, hands it to the adapter
 * and sets mIsAdmin from the entry marked as the current user. A tap on an item's delete button
 * records that member in mCurrentChooseModel. If the user is an administrator and that member is
 * not the user, it calls httpDelete, which sends a DELETE with the member's user_id and removes
 * the row on success. The operation icon opens a MemberPopup that receives the admin flag as it
 * stands at the tap.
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
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.ManagerMemberAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.CompanyMemberModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.MemberPopup;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述:公司成员
 * 
 */
public class ManagerMemberFragment extends BaseBackFragment {
  /**
   * mIsAdmin stays false until a member list has loaded, so delete and the popup act as non-admin
   * before the first successful fetch.
   */
  private ManagerMemberAdapter mManagerMemberAdapter = null;
  private boolean mIsAdmin = false;
  /**
   * This is the last member whose delete button was tapped. httpDelete reads its user_id, so it
   * must be set before that call.
   */
  private CompanyMemberModel mCurrentChooseModel = null;

  @BindView(R.id.iv_back) ImageView mIvBack;
  @BindView(R.id.iv_operation) ImageView mIvOperation;
  @BindView(R.id.rv_data) RecyclerView mRvData;
  @BindView(R.id.view_bar) View mViewBar;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.clayout_title) ConstraintLayout mClayoutTitle;
  @BindView(R.id.srl_data) SwipeRefreshLayout mSrlData;
  @BindView(R.id.clayout_nodata) ConstraintLayout mClayoutNodata;
  @BindView(R.id.iv_nodata) ImageView mIvNodata;
  @BindView(R.id.tv_nodata) TextView mTvNodata;

  public static ManagerMemberFragment newInstance() {
    Bundle args = new Bundle();

    ManagerMemberFragment fragment = new ManagerMemberFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_manager_member;
  }

  @Override protected View initView(Bundle savedInstanceState) {
    mManagerMemberAdapter = new ManagerMemberAdapter(_mActivity);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    mRvData.setLayoutManager(layoutManager);
    mRvData.setHasFixedSize(true);
    mRvData.setNestedScrollingEnabled(false);
    mRvData.setAdapter(mManagerMemberAdapter);
    mManagerMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      }
    });
    mManagerMemberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if(id == R.id.btn_delete) {
          // The model is stored before the permission checks, so it changes even when the delete
          // is then refused.
          mCurrentChooseModel = mManagerMemberAdapter.getData().get(position);
          if(mIsAdmin) {
            // A member flagged is_me == 1 is the current user, who cannot delete themself, so the
            // toast is shown instead.
            if(mManagerMemberAdapter.getData().get(position).getIs_me() == 1) {
              ToastUtils.showShort("不可操作");
            } else {
              httpDelete(position);
            }
          } else {
            ToastUtils.showShort("不可操作");
          }
        }
      }
    });

    // Pull-to-refresh is turned off, so the list reloads only through onSupportVisible.
    mSrlData.setEnabled(false);

    return View.inflate(_mActivity, getLayoutResId(), null);
  }

  @Override protected void initData() {

  }

  /**
   * Runs on every return to this screen, so the list and the admin flag are fetched again each
   * time.
   */
  @Override public void onSupportVisible() {
    super.onSupportVisible();

    httpMemberList();
  }

  @OnClick(R.id.iv_back)
  public void back(View view) {
    pop();
  }

  @OnClick(R.id.iv_operation)
  public void operation(View view) {
    if(null != _mActivity) {
      // The popup is built with the admin flag at this moment, so a list fetched later does not
      // change a popup that is already open.
      new XPopup.Builder(_mActivity)
          .hasShadowBg(true)
          .offsetY(10)
          .atView(view)
          .asCustom(new MemberPopup(ManagerMemberFragment.this, mIsAdmin))
          .show();
    }
  }

  /**
   * 成员列表
   */
  private void httpMemberList() {
    OkGo.<LzyResponse<List<CompanyMemberModel>>>get(Constants.URL_CENTRE_COMPANY_MEMBER_LIST)
        .cacheMode(CacheMode.NO_CACHE)
        .headers("Accept", "application/json")
        .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
        .execute(new BaseJsonCallback<LzyResponse<List<CompanyMemberModel>>>() {
          @Override public void onSuccess(Response<LzyResponse<List<CompanyMemberModel>>> response) {
            // Replies with a code other than 200 are ignored with no message. A null data list
            // gives the update-error toast, and an empty one shows the no-data layout.
            if(response.body().code == 200) {
              List<CompanyMemberModel> companyMemberModels = response.body().data;
              if(null != companyMemberModels) {
                if(!companyMemberModels.isEmpty()) {
                  // 成员列表更新
                  mManagerMemberAdapter.setNewData(companyMemberModels);

                  // 是否管理员
                  for(CompanyMemberModel companyMemberModel : companyMemberModels) {
                    // member_level 2 marks an administrator. If several entries had is_me 1 the
                    // last one decides, and if none do, mIsAdmin keeps its earlier value.
                    if(companyMemberModel.getIs_me() == 1) {
                      mIsAdmin = companyMemberModel.getMember_level() == 2;
                    }
                  }
                } else {
                  mClayoutNodata.setVisibility(View.VISIBLE);
                }
              } else {
                ToastUtils.showShort(R.string.toast_list_update_error);
              }
            }
          }

          @Override public void onError(Response<LzyResponse<List<CompanyMemberModel>>> response) {
            MyUtil.handlerHttpError(_mActivity, response.getException());
          }
        });
  }

  /**
   * 删除
   */
  private void httpDelete(int position) {
    // The body is user_id taken from mCurrentChooseModel and stored as a string, so an id of 42 is
    // sent as "42".
    Map<String, String> param = new HashMap<>(2);
    param.put("user_id", String.valueOf(mCurrentChooseModel.getUser_id()));

    JSONObject jsonParam = new JSONObject(param);

    OkGo.<LzyResponse<Object>>delete(Constants.URL_CENTRE_COMPANY_MEMBER_DELETE)
        .tag(this)
        .headers("Content-Type", "application/json")
        .headers("Accept", "application/json")
        .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
        .upJson(jsonParam)
        .execute(new BaseJsonCallback<LzyResponse<Object>>() {
          @Override public void onSuccess(Response<LzyResponse<Object>> response) {
            XLog.d("OnSuccess() - body: " + response.body());

            if(response.body().code == 200) {
              // 同步移除数据，保持与列表一致
              mManagerMemberAdapter.getData().remove(position);
              mManagerMemberAdapter.notifyItemRemoved(position);
              ToastUtils.showShort("删除成功");
            } else {
              if(null != response.body().message) {
                ToastUtils.showShort(response.body().message);
              }
            }
          }

          // Network or parse failures go to the shared handler, and the row stays in the list.
          @Override public void onError(Response<LzyResponse<Object>> response) {
            MyUtil.handlerHttpError(_mActivity, response.getException());
          }
        });
  }
}
