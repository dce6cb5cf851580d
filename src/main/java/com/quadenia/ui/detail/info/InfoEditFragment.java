/*
 * Edits a posted recruitment entry: the screen receives an Info, shows its group name and title,
 * and fetches the current requirement text from the server when the entry has a subject id other
 * than -1. The user edits the title and the requirement, and a live character count is shown as
 * they type. Tapping post or save checks the title and the count, then PUTs the fields as JSON
 * with status 2 or 1. A 200 reply broadcasts an InfoEditedEvent and closes the screen, and a 215
 * reply opens a dialog that leads to RealNameFragment.
 */
package com.quadenia.ui.detail.info;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.event.InfoEditedEvent;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.Info;
import com.quadenia.item.http.InfoDetailModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.realname.RealNameFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.MyTDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class InfoEditFragment extends BaseBackFragment {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.clayout_name)
    ConstraintLayout mClayoutName;
    @BindView(R.id.et_recruittitle)
    EditText mEtRecruittitle;
    @BindView(R.id.clayout_recruittitle)
    ConstraintLayout mClayoutRecruittitle;
    @BindView(R.id.et_requirement)
    EditText mEtRequirement;
    @BindView(R.id.tv_max)
    TextView mTvMax;
    @BindView(R.id.tv_length)
    TextView mTvLength;
    @BindView(R.id.clayout_requirement)
    ConstraintLayout mClayoutRequirement;
    @BindView(R.id.clayout_content)
    ConstraintLayout mClayoutContent;
    @BindView(R.id.btn_post)
    Button mBtnPost;
    @BindView(R.id.tv_name)
    TextView mTvName;
    /**
     * Entry being edited, read from the "Info" argument; httpInfoEdit and httpInfoDetail both use
     * its ids, so they assume it was non-null.
     */
    private Info mCurrentInfo;
    /**
     * Upper limit on the requirement text, compared against the number shown in mTvLength, so 800
     * characters pass and 801 are refused.
     */
    private Integer mMaxLength = 800;

    /**
     * Packs the Info under the key "Info", the same key initView reads it back from.
     */
    public static InfoEditFragment newInstance(Info info) {
        Bundle args = new Bundle();
        args.putParcelable("Info", info);

        InfoEditFragment fragment = new InfoEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments or an Info, the fields stay empty and no detail request is made.
            mCurrentInfo = getArguments().getParcelable("Info");
            if (mCurrentInfo != null) {
                mTvName.setText(mCurrentInfo.getGroup_name());
                mEtRecruittitle.setText(mCurrentInfo.getTitle());

                // A subject id of -1 skips the detail fetch, so the requirement box starts empty;
                // any other id loads the saved requirement text.
                if (mCurrentInfo.getSubject_id() != -1) {
                    httpInfoDetail();
                }
            }
        }

        // Keeps mTvLength in step with the requirement box, and post and save later parse that
        // label as the current length.
        mEtRequirement.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
                // s is the text before the edit, so the toast fires once the box already holds
                // mMaxLength or more characters and the user keeps typing; the length > 0 test
                // only matters if the limit were 0.
                if (temp.length() > 0 && temp.length() >= mMaxLength) {
                    ToastUtils.showShort(R.string.toast_word_exceed);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The null check guards against text events arriving when the bound label has been
                // cleared.
                if (mTvLength != null) {
                    // For example, 12 characters shows "12"; the default locale decides the digit
                    // characters.
                    mTvLength.setText(String.format(Locale.getDefault(), "%d", s.length()));
                }
            }
        });
        // The layout is inflated from getLayoutResId, so that resource has to contain every view
        // bound above.
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    @OnClick(R.id.btn_post)
    public void post(View view) {
        // An empty title stops the request before the length is checked.
        if (mEtRecruittitle.getText().toString().isEmpty()) {
            ToastUtils.showShort(R.string.toast_no_title);
        } else if (Integer.parseInt(mTvLength.getText().toString()) <= mMaxLength) {
            // Post and save share this path and differ only in the status sent: 2 here, 1 for
            // save.
            httpInfoEdit(2);
        } else {
            ToastUtils.showShort(R.string.toast_word_exceed);
        }
    }

    @OnClick(R.id.tv_save)
    public void save(View view) {
        if (mEtRecruittitle.getText().toString().isEmpty()) {
            ToastUtils.showShort(R.string.toast_no_title);
        } else if (Integer.parseInt(mTvLength.getText().toString()) <= mMaxLength) {
            httpInfoEdit(1);
        } else {
            ToastUtils.showShort(R.string.toast_word_exceed);
        }
    }

    private void httpInfoEdit(int status) {
        // Five fields are sent; capacity 8 leaves room for them without resizing.
        Map<String, String> map = new HashMap<>(8);
        map.put("group_id", String.valueOf(mCurrentInfo.getGroup_id()));
        map.put("group_name", mCurrentInfo.getGroup_name());
        map.put("title", mEtRecruittitle.getText().toString());
        map.put("require", mEtRequirement.getText().toString());
        map.put("subject_status_ext", String.valueOf(status));
        // The map becomes the JSON object body, with every value sent as a string, including
        // group_id and the status.
        JSONObject body = new JSONObject(map);

        // The subject id goes into the path; Locale.US keeps the digits ASCII, so a base of U and
        // id 42 gives U/42. The request is tagged with this fragment and carries the bearer token.
        OkGo.<LzyResponse<String>>put(String.format(Locale.US,
                "%s/%d", Constants.URL_PROJECT_INFO_EDIT, mCurrentInfo.getSubject_id()))
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(body)
                .execute(new BaseJsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());

                        // On 200 other screens learn of the edit through the event bus, and the
                        // keyboard is hidden before popping so it does not stay over the previous
                        // screen.
                        if (response.body().code == 200) {
                            EventBus.getDefault().post(new InfoEditedEvent(true));
                            KeyboardUtils.hideSoftInput(_mActivity);
                            pop();
                        } else if (response.body().code == 215) {
                            showNotRealNameDialog();
                        } else {
                            // Other codes show the server's message, and nothing is shown when the
                            // message is null.
                            if (response.body().message != null) {
                                ToastUtils.showLong(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // Transport and parse failures go to the shared handler with the activity
                        // as context.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * 设置未实名认证弹窗布局
     */
    private void showNotRealNameDialog() {
        // The dialog is 280 by 160 dp, centered over a half-dimmed background, and cannot be
        // dismissed by tapping outside.
        MyTDialog.Builder builder = new MyTDialog.Builder(getFragmentManager());
        builder.setLayoutRes(R.layout.dialog_detail2_new_notrealname)
                .setHeight(ConvertUtils.dp2px(160.0f))
                .setWidth(ConvertUtils.dp2px(280.0f))
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setCancelableOutside(false)
                .setDialogAnimationRes(R.style.RightAnimation)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //dialog取消的时候回调
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.tv_go_realname)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Only the two ids registered with addOnClickListener reach this switch.
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                            case R.id.tv_go_realname:
                                tDialog.dismiss();
                                // Closes the dialog, then pushes the real-name screen with
                                // argument 3 on top of this editor, so the edit form is kept on
                                // the back stack.
                                start(RealNameFragment.newInstance(3));
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        //监听返回按键，return true，则拦截
                        return false;
                    }
                })
                .create()
                .show();
    }

    private void httpInfoDetail() {
        // Loads the full detail for the same subject id with the same headers and tag as the edit
        // request.
        OkGo.<LzyResponse<InfoDetailModel>>get(String.format(Locale.US,
                "%s/%d", Constants.URL_PROJECT_INFO_DETAIL, mCurrentInfo.getSubject_id()))
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<InfoDetailModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InfoDetailModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());

                        if (response.body().code == 200) {
                            InfoDetailModel data = response.body().data;
                            // Setting this text fires the watcher, so mTvLength reflects the
                            // loaded requirement before any typing.
                            mEtRequirement.setText(data.getRequire());
                        } else {
                            if (response.body().message != null) {
                                // Non-200 replies leave the requirement box as it was and show the
                                // server message when there is one.
                                ToastUtils.showLong(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<InfoDetailModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_info_edit;
    }

    @Override
    public void initData() {

    }
}
