/*
 * Shows one notification: it reads the notification id from the fragment arguments, then starts
 * two independent authenticated GET requests. One fetches the notification's title, send time and
 * content; the other fetches its recipient list. The detail callback stores the model in a field
 * and fills the text views, and the recipient callback passes the list to the RecyclerView
 * adapter. The two responses may arrive in either order, and neither callback depends on the
 * other. The binding class injects the view fields and its unbind can null them, so the fill code
 * checks each view before writing to it.
 */
package com.quadenia.ui.detail.notification;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.DetailNotificationAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.NotificationDetailModel;
import com.quadenia.item.http.NotificationDetailToModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.LinearSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.Locale;

public class NotificationDetailFragment extends BaseBackFragment {
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.clayout_titlebar)
    ConstraintLayout mClayoutTitlebar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_who)
    TextView mTvWho;
    @BindView(R.id.rv_who)
    RecyclerView mRvWho;
    /**
     * Id of the notification being shown, appended to both request URLs. It stays 0 when the
     * fragment is created without arguments.
     */
    private int mCurrentNoficationId;
    private DetailNotificationAdapter mDetailNotificationAdapter = null;
    /**
     * Last successful detail payload. It is null until the detail request returns code 200, and
     * fillDetail1AfterHttp does nothing while it is null.
     */
    private NotificationDetailModel mCurrentNotificationDetail;

    /**
     * Factory that stores the id under the "NotificationId" key, which initView reads back.
     * Creating the fragment any other way leaves the id at 0.
     */
    public static NotificationDetailFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("NotificationId", id);

        NotificationDetailFragment fragment = new NotificationDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mCurrentNoficationId = getArguments().getInt("NotificationId");
        }

        mDetailNotificationAdapter = new DetailNotificationAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRvWho.setLayoutManager(linearLayoutManager);
        mRvWho.addItemDecoration(new LinearSpacingItemDecoration(ConvertUtils.dp2px(16)));
        mRvWho.setAdapter(mDetailNotificationAdapter);

        // Both requests start here and run concurrently. Each callback touches only its own views,
        // so the order in which they complete does not matter.
        httpInfo();
        httpTo();
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    private void fillDetail1AfterHttp() {
        if (mCurrentNotificationDetail != null) {
            // Each view is checked for null because the response can arrive after unbind has
            // cleared the bound fields.
            if (mTvTitle != null) {
                // Titles longer than 10 characters are shortened for the title bar: a 12-character
                // title shows its first 9 characters, while a 10-character title is shown whole.
                // The full title still goes to the name view below.
                if (mCurrentNotificationDetail.getMsg_title().length() > 10) {
                    mTvTitle.setText(mCurrentNotificationDetail.getMsg_title().substring(0, 9));
                } else {
                    mTvTitle.setText(mCurrentNotificationDetail.getMsg_title());
                }
            }

            if (mTvName != null) {
                mTvName.setText(mCurrentNotificationDetail.getMsg_title());
            }

            if (mTvDate != null) {
                mTvDate.setText(mCurrentNotificationDetail.getSend_time());
            }

            if (mTvContent != null) {
                mTvContent.setText(mCurrentNotificationDetail.getMsg_content());
            }
        }
    }

    private void httpInfo() {
        // Builds "<detail base>/<id>" with Locale.US so the number is written with ASCII digits
        // whatever the device locale; id 42 gives the base URL followed by "/42".
        String url = String.format(Locale.US, "%s/%d", Constants.URL_PROJECT_NOTIFICATION_DETAIL, mCurrentNoficationId);
        // The request is tagged with this fragment so it can be found or cancelled by that tag.
        // The bearer token is read when the request is built.
        GetRequest<LzyResponse<NotificationDetailModel>> getRequest = OkGo.<LzyResponse<NotificationDetailModel>>get(url)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken());
        getRequest.execute(new BaseJsonCallback<LzyResponse<NotificationDetailModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<NotificationDetailModel>> response) {
                XLog.d("OnSuccess() - body: " + response.body());
                // Only code 200 replaces the stored detail. Any other code leaves the screen as it
                // was and, when the server sent a message, shows it as a long toast.
                if (response.body().code == 200) {
                    mCurrentNotificationDetail = response.body().data;
                    fillDetail1AfterHttp();
                } else {
                    if (response.body().message != null) {
                        ToastUtils.showLong(response.body().message);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<NotificationDetailModel>> response) {
                // Transport and parse failures go to the shared error handler, along with the host
                // activity and the exception.
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

    private void httpTo() {
        String url = String.format(Locale.US, "%s/%d", Constants.URL_PROJECT_NOTIFICATION_DETAIL_TOLIST, mCurrentNoficationId);
        GetRequest<LzyResponse<NotificationDetailToModel>> getRequest = OkGo.<LzyResponse<NotificationDetailToModel>>get(url)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken());
        getRequest.execute(new BaseJsonCallback<LzyResponse<NotificationDetailToModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<NotificationDetailToModel>> response) {
                // A null payload is ignored, and an empty recipient list is only logged, so the
                // adapter keeps whatever it showed before.
                NotificationDetailToModel results = response.body().data;
                if (results != null) {
                    XLog.e("results != null : true");
                    if (!results.getData().isEmpty()) {
                        XLog.e("!results.getData().isEmpty() : true");
                        mDetailNotificationAdapter.setNewData(results.getData());
                    } else {
                        XLog.e("!results.getData().isEmpty() : false");
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<NotificationDetailToModel>> response) {
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // Layout that initView inflates; it must contain every id the binding class looks up.
        return R.layout.fragment_notification;
    }
}
