/*
 * Compose screen for a new group notification: the user types a title and content, picks
 * recipients in a separate selection fragment, and submits. On start it fetches the current user's
 * profile to show as the sender and sets up the recipient preview list. Each result from the
 * selection fragment replaces the preview contents. Pressing OK checks the inputs in turn, then
 * posts a JSON body built from the group id, both texts and the previewed recipients' ids. A 200
 * reply opens a success dialog whose button closes this screen.
 */
package com.quadenia.ui.detail.notification;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.WhoShowAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.PersonalInfoModel;
import com.quadenia.item.rv.AttendanceWhoStatusItem;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.attendance.AttendanceWhoFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.LinearSpacingItemDecoration;
import com.quadenia.view.MyTDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NotificationNewFragment extends BaseBackFragment {
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.clayout_titlebar)
    ConstraintLayout mClayoutTitlebar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_length)
    TextView mTvLength;
    @BindView(R.id.clayout_name)
    ConstraintLayout mClayoutName;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_max)
    TextView mTvMax;
    @BindView(R.id.clayout_content)
    ConstraintLayout mClayoutContent;
    @BindView(R.id.tv_name_title)
    TextView mTvNameTitle;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.tv_from_title)
    TextView mTvFromTitle;
    @BindView(R.id.clayout_from)
    ConstraintLayout mClayoutFrom;
    @BindView(R.id.tv_to)
    TextView mTvTo;
    @BindView(R.id.tv_to_title)
    TextView mTvToTitle;
    @BindView(R.id.iv_to_more)
    ImageView mIvToMore;
    @BindView(R.id.rv_to_preview)
    RecyclerView mRvToPreview;
    @BindView(R.id.clayout_to)
    ConstraintLayout mClayoutTo;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    /**
     * Request code that onFragmentResult matches to recognise the recipient-selection result.
     */
    private static final int REQ_TO = 100;
    /**
     * Bundle key under which the selection fragment returns its list of recipient items.
     */
    public static final String KEY_RESULT_WHO = "who";
    public static final String KEY_RESULT_TO = "to";
    /**
     * Stays -1 when no arguments were given, and that value is then sent both to the selection
     * fragment and in the request body.
     */
    private int mCurrentGroupId = -1;
    /**
     * Holds the recipients selected in the last result. It is cleared and refilled on each result
     * before being handed to the preview adapter.
     */
    private List<AttendanceWhoStatusItem> mList = new ArrayList<>();
    private WhoShowAdapter mWhoShowAdapter = null;

    /**
     * Stores the group id under the "GroupId" key that initView reads.
     */
    public static NotificationNewFragment newInstance(int group_id) {
        Bundle args = new Bundle();
        args.putInt("GroupId", group_id);

        NotificationNewFragment fragment = new NotificationNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mCurrentGroupId = getArguments().getInt("GroupId");
        }

        // The profile request starts before the preview list is set up. Its callback writes only
        // the sender view, so it does not depend on initRvWho.
        httpInfo();
        initRvWho();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, or that carry no bundle, are ignored and the current
        // preview stays unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQ_TO:
                    // Each result replaces the previous selection instead of adding to it, and
                    // only items marked selected are kept. For example, a returned list of three
                    // people with the first and third selected gives a preview of those two.
                    mList.clear();
                    List<AttendanceWhoStatusItem> result = data.getParcelableArrayList(KEY_RESULT_WHO);

                    StringBuilder ids = new StringBuilder();
                    for (int i = 0; i < result.size(); i++) {
                        if (result.get(i).isSelected()) {
                            mList.add(result.get(i));
                            // The id string is only written to the log; the request body later
                            // takes its ids from the adapter instead.
                            ids.append(result.get(i).getSeeker_id());
                            if (i < result.size() - 1) {
                                ids.append(",");
                            }
                        }
                    }
                    mWhoShowAdapter.setNewData(mList);
                    // The preview is shown even when nothing was selected. In that case the list
                    // is empty and ok will refuse to submit.
                    mRvToPreview.setVisibility(View.VISIBLE);
                    XLog.d("当前所选人员的 id 组合为: " + ids.toString());
                    break;
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    @OnClick(R.id.clayout_to)
    public void to(View view) {
        // Opens recipient selection for this group; the answer comes back through onFragmentResult
        // with REQ_TO.
        startForResult(AttendanceWhoFragment.newInstance(mCurrentGroupId), REQ_TO);
    }

    @OnClick(R.id.btn_ok)
    public void ok(View view) {
        // Checks run in order and stop at the first failure: empty title, then empty content, then
        // no recipients. Only emptiness is tested, so text made of spaces passes.
        if (mEtName.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入标题");
        } else if (mEtContent.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入内容");
        } else if (mWhoShowAdapter.getData().isEmpty()) {
            ToastUtils.showShort("请选择要通知的人员");
        } else {
            httpNotificationNew();
        }
    }

    private void initRvWho() {
        mRvToPreview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvToPreview.addItemDecoration(new LinearSpacingItemDecoration(ConvertUtils.dp2px(12)));
        mRvToPreview.setHasFixedSize(true);
        mRvToPreview.setNestedScrollingEnabled(false);
        mWhoShowAdapter = new WhoShowAdapter();
        mRvToPreview.setAdapter(mWhoShowAdapter);
    }

    private void httpInfo() {
        // From 节点
        GetRequest<LzyResponse<PersonalInfoModel>> getRequest = OkGo.<LzyResponse<PersonalInfoModel>>get(Constants.URL_PERSONAL_INFORMATION)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken());
        getRequest.execute(new BaseJsonCallback<LzyResponse<PersonalInfoModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<PersonalInfoModel>> response) {
                XLog.d("OnSuccess() - body: " + response.body());
                // A 200 reply with no data leaves the sender view untouched. Any other code shows
                // the server message as a short toast.
                if (response.body().code == 200) {
                    if (response.body().data != null) {
                        PersonalInfoModel data = response.body().data;
                        // Null check because the reply can arrive after unbind has cleared the
                        // bound views.
                        if (mTvFrom != null) {
                            mTvFrom.setText(data.getUser_name());
                        }
                    }
                } else {
                    ToastUtils.showShort(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<PersonalInfoModel>> response) {
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

    private void httpNotificationNew() {
        // 取出接收人员 id 组合
        List<Integer> idList = new ArrayList<>();
        for (AttendanceWhoStatusItem attendanceWhoStatusItem : mWhoShowAdapter.getData()) {
            idList.add(attendanceWhoStatusItem.getSeeker_id());
        }
        XLog.d("idList: " + idList.toString());

        // JSONObject wraps the id list as a JSON array, so recipients 3 and 7 give
        // "seeker_id":[3,7]. The key order in the output follows the HashMap and is not fixed.
        Map<String, Object> map = new HashMap<>(6);
        map.put("group_id", mCurrentGroupId);
        map.put("msg_title", mEtName.getText().toString());
        map.put("msg_content", mEtContent.getText().toString());
        map.put("seeker_id", idList);
        JSONObject jsonObject = new JSONObject(map);

        XLog.d("jsonObject: " + jsonObject.toString());
        // Sends the JSON object as the request body, with the same bearer-token headers as the GET
        // requests.
        PostRequest<LzyResponse<String>> postRequest = OkGo.<LzyResponse<String>>post(Constants.URL_PROJECT_NOTIFICATION_NEW)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(jsonObject);
        postRequest.execute(new BaseJsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                XLog.d("OnSuccess() - body: " + response.body());
                // Only code 200 leads to the success dialog. Otherwise the form stays filled, so
                // the user can send again.
                if (response.body().code == 200) {
                    showNewSucceed();
                } else {
                    ToastUtils.showShort(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

    /**
     * The success dialog is built on the fragment manager, and touches outside it do not close it.
     */
    private void showNewSucceed() {
        new MyTDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_notification_succeed)
                .setHeight(ConvertUtils.dp2px(177))
                .setWidth(ConvertUtils.dp2px(280))
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setCancelableOutside(false)
                .setDialogAnimationRes(R.style.animate_dialog)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                    }
                })
                .addOnClickListener(R.id.tv_ok)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // The OK button closes the dialog and then pops this fragment, returning
                        // to the previous screen.
                        switch (view.getId()) {
                            case R.id.tv_ok:
                                tDialog.dismiss();
                                pop();
                                break;
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning false leaves key events unhandled here, so the dialog's
                        // default key handling applies.
                        return false;
                    }
                })
                .create()
                .show();
    }

    @Override
    protected int getLayoutResId() {
        // Layout that initView inflates; it must contain every id bound in this class.
        return R.layout.fragment_notification_new;
    }
}
