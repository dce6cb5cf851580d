/*
 * Lets the user compose a new info entry (title and requirement text) for the group passed in as
 * an Info, and submits it to the project-info endpoint either as a save (status 1) or a post
 * (status 2). newInstance stores the Info in the arguments, and initView reads it back, shows the
 * group name and adds a watcher that keeps tv_length equal to the requirement length. Both save
 * and post check for a title and for a count no larger than mMaxLength before calling httpInfoNew.
 * On a 200 reply a save posts InfoCreatedEvent and pops at once, while a post does so only after a
 * confirmation dialog. Reply code 215 opens a dialog that leads to RealNameFragment, and any other
 * code shows the server's message.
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
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.event.InfoCreatedEvent;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.Info;
import com.quadenia.item.http.TokenModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.realname.RealNameFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.FastClick;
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

public class InfoNewFragment extends BaseBackFragment {
    /**
     * Group whose id and name go into each request; it stays null when the arguments carry no
     * Info, and then initView leaves tv_name untouched.
     */
    private Info mCurrentInfo;
    /**
     * Upper bound on the requirement length. Post and save reject a count above it (801 fails, 800
     * passes), while the watcher warns once the text already holds 800 or more characters before
     * an edit.
     */
    private Integer mMaxLength = 800;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.clayout_name)
    ConstraintLayout mClayoutName;
    @BindView(R.id.et_recruittitle)
    EditText mEtRecruittitle;
    @BindView(R.id.clayout_recruittitle)
    ConstraintLayout mClayoutRecruittitle;
    @BindView(R.id.tv_max)
    TextView mTvMax;
    @BindView(R.id.tv_length)
    TextView mTvLength;
    @BindView(R.id.et_requirement)
    EditText mEtRequirement;
    @BindView(R.id.clayout_requirement)
    ConstraintLayout mClayoutRequirement;
    @BindView(R.id.clayout_content)
    ConstraintLayout mClayoutContent;
    /**
     * Bound to btn_post, so despite its name it triggers post (status 2), not save.
     */
    @BindView(R.id.btn_post)
    Button mBtnSave;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.clayout_title)
    ConstraintLayout mClayoutTitle;
    @BindView(R.id.tv_name_title)
    TextView mTvNameTitle;
    @BindView(R.id.tv_recruittitle_title)
    TextView mTvRecruittitleTitle;
    @BindView(R.id.tv_recruittitle_necessary)
    TextView mTvRecruittitleNecessary;
    @BindView(R.id.tv_requirement_title)
    TextView mTvRequirementTitle;

    /**
     * Stores item under the key "Info", the same key initView reads back.
     */
    public static InfoNewFragment newInstance(Info item) {
        Bundle args = new Bundle();
        args.putParcelable("Info", item);

        InfoNewFragment fragment = new InfoNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        // Leaves the screen without sending any request.
        pop();
    }

    @OnClick(R.id.btn_post)
    public void post(View view) {
        // Checks run in order, so a blank title with 900 characters reports the missing title. A
        // title of only spaces is not empty and passes. The length is parsed from tv_length, so
        // that label must hold the plain integer text written by afterTextChanged.
        if (mEtRecruittitle.getText().toString().isEmpty()) {
            ToastUtils.showShort(R.string.toast_no_title);
        } else if (Integer.parseInt(mTvLength.getText().toString()) > mMaxLength) {
            ToastUtils.showShort(R.string.toast_word_exceed);
        } else {
            // The request is sent only when FastClick.isNotFastClick() returns true; otherwise the
            // tap does nothing and shows no message.
            if (FastClick.isNotFastClick()) {
                httpInfoNew(2);
            }
        }
    }

    /**
     * Same validation as post, but it sends status 1, so on success the screen closes without a
     * confirmation dialog.
     */
    @OnClick(R.id.tv_save)
    public void save(View view) {
        if (mEtRecruittitle.getText().toString().isEmpty()) {
            ToastUtils.showShort(R.string.toast_no_title);
        } else if (Integer.parseInt(mTvLength.getText().toString()) > mMaxLength) {
            ToastUtils.showShort(R.string.toast_word_exceed);
        } else {
            if (FastClick.isNotFastClick()) {
                httpInfoNew(1);
            }
        }
    }

    // status 1 comes from save, status 2 from post
    private void httpInfoNew(final int status) {
        // Builds the JSON body from the group fields and both edit texts; the text is sent exactly
        // as typed, without trimming.
        Map<String, String> params = new HashMap<>(8);
        params.put("group_id", String.valueOf(mCurrentInfo.getGroup_id()));
        params.put("group_name", mCurrentInfo.getGroup_name());
        params.put("title", mEtRecruittitle.getText().toString());
        params.put("require", mEtRequirement.getText().toString());
        params.put("subject_status_ext", String.valueOf(status));

        JSONObject jsonObject = new JSONObject(params);

        // The request is tagged with this fragment so OkGo can cancel it by tag, and it carries
        // the access token from MyUtil as a Bearer header.
        OkGo.<LzyResponse<TokenModel>>post(Constants.URL_PROJECT_INFO_NEW)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(jsonObject)
                .execute(new BaseJsonCallback<LzyResponse<TokenModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<TokenModel>> response) {
                        XLog.d("OnSuccess() - body: " + String.valueOf(response.body()));

                        // Branches on the code inside the response body, not the HTTP status: any
                        // body code other than 200 or 215 lands in the last branch and shows the
                        // server's message.
                        if (response.body().code == 200) {
                            // A save finishes here; a post waits until the user confirms the
                            // dialog, which then sends the same event and pops.
                            if (status == 1) {
                                // Tells subscribers that an entry was created; every success path
                                // here passes true.
                                EventBus.getDefault().post(new InfoCreatedEvent(true));

                                pop();
                            } else {
                                showOkDialog();
                            }
                        } else if (response.body().code == 215) {
                            // 215: real-name verification is required first
                            showNotRealNameDialog();
                        } else {
                            ToastUtils.showShort(response.body().message);
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<TokenModel>> response) {
                        // Transport or parse failures are handed to MyUtil together with the
                        // exception; nothing is retried and the form stays open.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * Confirmation shown after a successful post: 280 by 178 dp, centred, dimmed by half and not
     * closed by a touch outside. Its dismiss and bind listeners do nothing, and onKey returns
     * false, so it consumes no key events itself.
     */
    private void showOkDialog() {
        new MyTDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_detail2_new_ok)
                .setHeight(ConvertUtils.dp2px(178))
                .setWidth(ConvertUtils.dp2px(280))
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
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

                    }
                })
                .addOnClickListener(R.id.tv_ok)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            default:
                                break;
                            // tv_ok is the only registered click view, so confirming is the only
                            // way this dialog sends the event and pops.
                            case R.id.tv_ok:
                                tDialog.dismiss();

                                EventBus.getDefault().post(new InfoCreatedEvent(true));

                                pop();
                                break;
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return false;
                    }
                })
                .create()
                .show();
    }

    /**
     * Shown for reply code 215, with the same frame as the confirmation but 160 dp tall. tv_cancel
     * only closes it and leaves the form as typed. tv_go_realname closes it and opens
     * RealNameFragment over this screen, so the form is still there to submit again.
     */
    private void showNotRealNameDialog() {
        new MyTDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_detail2_new_notrealname)
                .setHeight(ConvertUtils.dp2px(160))
                .setWidth(ConvertUtils.dp2px(280))
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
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

                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.tv_go_realname)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                            case R.id.tv_go_realname:
                                tDialog.dismiss();
                                start(RealNameFragment.newInstance(1));
                                break;
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return false;
                    }
                })
                .create()
                .show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_info_new;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Reads the Info that newInstance stored; a fragment created any other way keeps
        // mCurrentInfo null.
        if (getArguments() != null) {
            mCurrentInfo = getArguments().getParcelable("Info");
        }

        if (mCurrentInfo != null) {
            mTvName.setText(mCurrentInfo.getGroup_name());
        }

        mEtRequirement.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            // Runs before the edit is applied, so s still holds the old text. With 800 characters,
            // typing one more shows the warning, but the edit is not blocked and the count can go
            // past mMaxLength until post or save rejects it.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
                if (temp.length() > 0) {
                    if (temp.length() >= mMaxLength) {
                        ToastUtils.showShort(R.string.toast_word_exceed);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Guards against mTvLength having been set to null by the binding's unbind. It
                // writes the plain character count that post and save later parse; for example, 12
                // characters gives "12".
                if (mTvLength != null) {
                    mTvLength.setText(String.format(Locale.getDefault(), "%d", s.length()));
                }
            }
        });

        // Returns a newly inflated copy of the layout from getLayoutResId, which becomes the
        // fragment's view.
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    public void initData() {

    }
}
