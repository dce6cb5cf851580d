/*
 * Lets the user search for companies by name and ask to join one. Typing posts a delayed message
 * to mHandler, which calls httpCompanies only if the text has not changed since and differs from
 * the chosen name; results fill the CompanyAdapter list. Tapping a row stores it in mCurrentItem,
 * copies its name into the field and clears the list, after which the next button opens a confirm
 * dialog whose apply button calls httpJoin. A join answered with code 200 makes the parent
 * CompanyFragment replace itself with CompanyApplyingFragment.
 */
package com.quadenia.ui.detail.company;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.quadenia.App;
import com.quadenia.R;
import com.quadenia.adapter.rv.CompanyAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.CompanyListModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.MyTDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class CompanyJoinFragment extends BaseBackFragment {
    @BindView(R.id.et_key)
    EditText mEtKey;
    @BindView(R.id.view_divider_1)
    View mViewDivider1;
    @BindView(R.id.rv_result)
    RecyclerView mRvResult;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Created in initView; both the search callback and the item listener write to it.
     */
    private CompanyAdapter mAdapter = null;

    private String mSelectedCompanyName = "";// 已选择的公司名称
    /**
     * Set only by a row tap; the dialog text and httpJoin both read it, so they rely on a row
     * having been chosen first.
     */
    private CompanyListModel.DataBean mCurrentItem;

    /**
     * Shown by the adapter when a search returns no companies; it is inflated once in initView.
     */
    private View mNoDataView;

    public static CompanyJoinFragment newInstance() {
        Bundle bundle = new Bundle();
        CompanyJoinFragment fragment = new CompanyJoinFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // The divider takes the clickable colour while the field has focus; the null check covers
        // callbacks that arrive after the views are unbound.
        mEtKey.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (mViewDivider1 != null) {
                    if (hasFocus) {
                        mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                    } else {
                        mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                    }
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvResult.setLayoutManager(linearLayoutManager);
        mAdapter = new CompanyAdapter();
        mRvResult.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Order matters: setText fires afterTextChanged and queues a search for the
                // company name. mSelectedCompanyName is set a few lines later, well before the 500
                // ms delay ends, so the handler sees the same name and skips the request.
                mCurrentItem = (CompanyListModel.DataBean) mAdapter.getItem(position);
                // Turning off the empty view keeps the no-data layout from appearing when
                // setNewData(null) clears the list.
                mAdapter.isUseEmpty(false);
                mEtKey.setText(mCurrentItem.getComp_name());
                mAdapter.setNewData(null);

                // Next becomes usable, and takes the selector_login background, only once a
                // company is picked.
                mBtnNext.setClickable(true);
                mBtnNext.setBackgroundResource(R.drawable.selector_login);
                mSelectedCompanyName = mCurrentItem.getComp_name();
            }
        });

        // Passing the list's parent with attach set to false gives the empty view proper layout
        // params without adding it to the hierarchy.
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_joincompany, (ViewGroup) mRvResult.getParent(), false);

        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or whitespace-only text queues nothing, so the list keeps whatever it last
                // showed.
                if (editable.length() != 0 && editable.toString().trim().length() != 0) {
                    // Every edit queues its own message and none are removed; the handler drops
                    // stale ones. Typing 'ab' quickly queues 'a' then 'ab'; when 'a' arrives the
                    // field reads 'ab', so only the second message searches.
                    Message message = Message.obtain();
                    message.what = searchWhat;
                    message.obj = editable.toString();
                    if (mHandler != null)
                        mHandler.sendMessageDelayed(message, 500);
                }
            }
        });


        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @OnClick(R.id.btn_next)
    public void next(View view) {
        showApplyDialog();
    }

    private void showApplyDialog() {
        // The dialog is 280 by 160 dp, centred, dims the page by half and ignores touches outside
        // it; its message is filled with the chosen company's name when the view binds.
        new MyTDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_companyapply)
                .setHeight(ConvertUtils.dp2px(160))
                .setWidth(ConvertUtils.dp2px(280))
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5F)
                .setCancelableOutside(false)
                .setDialogAnimationRes(R.style.RightAnimation)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv_existed_content, String.format(Locale.getDefault(), "确定加入%s吗？"
                                , mCurrentItem.getComp_name()));
                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.tv_apply)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Apply hands the dialog to httpJoin, which closes it only after a
                        // successful reply; cancel closes it at once.
                        switch (view.getId()) {
                            case R.id.tv_apply:
                                httpJoin(tDialog);
                                break;

                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;

                            default:
                                break;
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning false leaves key events, including Back, to the dialog's
                        // default handling.
                        return false;
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void initData() {
    }

    /**
     * Tags search messages so that handleMessage ignores any other what value.
     */
    private final int searchWhat = 1;
    // Searches only if the text is unchanged after the delay and is not the already selected company
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == searchWhat) {
                // mEtKey is null once the views are unbound, so a message that arrives after that
                // does nothing.
                if (mEtKey != null && message.obj.toString().equals(mEtKey.getText().toString()))
                    if (!message.obj.toString().equals(mSelectedCompanyName))
                        httpCompanies();
            }
        }
    };

    /**
     * Sends the field's current text, not the message payload, as comp_name; the handler has just
     * checked that the two match. The request bypasses the cache and carries the bearer token from
     * MyUtil.
     */
    private void httpCompanies() {
        OkGo.<LzyResponse<CompanyListModel>>get(Constants.URL_COMPANY_SEARCH_BY_NAME)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("comp_name", mEtKey.getText().toString())
                .execute(new BaseJsonCallback<LzyResponse<CompanyListModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CompanyListModel>> response) {
                        CompanyListModel model = response.body().data;
                        // A null model shows an update-error toast and leaves the list as it was.
                        if (model != null) {
                            if (model.getData() != null) {
                                // A non-empty list is copied into a fresh ArrayList before it goes
                                // to the adapter; a null or empty list clears the rows and shows
                                // mNoDataView.
                                if (!model.getData().isEmpty()) {
                                    ArrayList<CompanyListModel.DataBean> temp = new ArrayList<>(model.getData());
                                    mAdapter.setNewData(temp);
                                } else {
                                    mAdapter.setNewData(null);
                                    mAdapter.setEmptyView(mNoDataView);
                                }
                            } else {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(mNoDataView);
                            }
                        } else {
                            ToastUtils.showShort(R.string.toast_list_update_error);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CompanyListModel>> response) {
                        // Search failures go to MyUtil.handlerHttpError with the request's
                        // exception, and the list is left unchanged.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    private void httpJoin(TDialog dialog) {
        // The body holds the chosen company's id and name and is sent as JSON with a matching
        // Content-Type header.
        Map<String, Object> param = new HashMap<>(4);
        param.put("comp_id", mCurrentItem.getCompany_id());
        param.put("comp_name", mCurrentItem.getComp_name());
        JSONObject jsonObject = new JSONObject(param);
        // Unlike the search request, this one is tagged with the fragment.
        OkGo.<LzyResponse<Object>>post(Constants.URL_COMPANY_JOIN)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(jsonObject)
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // Only a body code of 200 counts as success; any other code shows the
                        // server message in a toast and leaves the dialog open for another try.
                        if (response.body().code == 200) {
                            dialog.dismiss();
                            // CompanyFragment is replaced (startWithPop) by the applying screen
                            // and passes on its from value. Values other than 1 and 2 become 3. If
                            // the page no longer has its CompanyFragment, the dialog closes but no
                            // screen is started.
                            if (getParentFragment() != null) {
                                // The cast throws ClassCastException if the parent fragment is of
                                // any other type.
                                switch (((CompanyFragment) getParentFragment()).getFromWhere()) {
                                    case 1:
                                        ((CompanyFragment) getParentFragment()).startWithPop(CompanyApplyingFragment.newInstance(1));
                                        break;

                                    case 2:
                                        ((CompanyFragment) getParentFragment()).startWithPop(CompanyApplyingFragment.newInstance(2));
                                        break;

                                    default:
                                        ((CompanyFragment) getParentFragment()).startWithPop(CompanyApplyingFragment.newInstance(3));
                                        break;
                                }
                            }
                        } else
                            ToastUtils.showShort(response.body().message);
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        // Failures are passed to MyUtil.handlerHttpError, and the dialog stays
                        // open.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_company_join;
    }
}
