/*
 * Shows the signed-in user's profile and sends single-field edits to the server. initData reads
 * the profile once, and every time the screen becomes visible the real-name status is checked
 * again. A picked avatar, sex or birth date is sent on its own, and only a code 200 reply changes
 * what is shown. Sex and verification status are also kept in fields, so the pickers and the
 * real-name row can act on them between replies. Any other reply code shows the server's message
 * as a toast, and transport failures go to MyUtil.handlerHttpError.
 */
package com.quadenia.ui.detail.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.PersonalInfoModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.realname.RealNameFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.utils.PermissionUtil;
import com.quadenia.utils.RuntimeRationale;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 个人信息修改: avatar (upload), sex and birth date can be changed; name and phone are read-only;
 * the real-name row opens RealNameFragment while the user is not verified.
 */
public class PersonalEditFragment extends BaseBackFragment {

    /**
     * Request code for the gallery picker. onActivityResult uploads only results that come back
     * with this code.
     */
    public static final int CODE_ALBUM_ICON = 499;

    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.clayout_title)
    ConstraintLayout mClayoutTitle;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_icon_mask)
    ImageView mIvIconMask;
    @BindView(R.id.tv_icon_hint)
    TextView mTvIconHint;
    @BindView(R.id.clayout_icon)
    ConstraintLayout mClayoutIcon;
    @BindView(R.id.tv_name_title)
    TextView mTvNameTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.clayout_name)
    ConstraintLayout mClayoutName;
    @BindView(R.id.tv_tel_title)
    TextView mTvTelTitle;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.clayout_tel)
    ConstraintLayout mClayoutTel;
    @BindView(R.id.tv_sex_title)
    TextView mTvSexTitle;
    @BindView(R.id.iv_sex_more)
    ImageView mIvSexMore;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.clayout_sex)
    ConstraintLayout mClayoutSex;
    @BindView(R.id.tv_age_title)
    TextView mTvAgeTitle;
    @BindView(R.id.iv_age_more)
    ImageView mIvAgeMore;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.clayout_age)
    ConstraintLayout mClayoutAge;
    @BindView(R.id.tv_realname_title)
    TextView mTvRealnameTitle;
    @BindView(R.id.iv_realname_more)
    ImageView mIvRealnameMore;
    @BindView(R.id.tv_realname)
    TextView mTvRealname;
    @BindView(R.id.iv_realname_mask)
    ImageView mIvRealnameMask;
    @BindView(R.id.clayout_realname)
    ConstraintLayout mClayoutRealname;

    /**
     * 1 男, 2 女, 0 unknown.
     */
    private int mCurrentSex = 0;
    /**
     * Starts false, so until the auth check answers, tapping the real-name row opens the
     * verification screen.
     */
    private boolean mIsAuthed = false;

    /**
     * The arguments bundle is empty; the screen takes no input and reads everything from the
     * server.
     */
    public static PersonalEditFragment newInstance() {
        Bundle args = new Bundle();
        PersonalEditFragment fragment = new PersonalEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_edit;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Returns the root the base class already holds; no extra views are built here.
        return mRootView;
    }

    @Override
    protected void initData() {
        // Loads the profile once per view. Later edits update the shown values directly or by
        // reading the profile again.
        httpPersonalInfo();
    }

    @Override
    public void onSupportVisible() {
        // Runs on every visibility, including the first, so the auth check also runs alongside
        // initData's profile read.
        super.onSupportVisible();
        // Rechecked on every return, e.g. after the real-name flow pops back here.
        httpPersonalAuth();
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    @OnClick(R.id.iv_icon_mask)
    public void iconMask(View view) {
        // The gallery opens only after storage access is granted. If the user has denied it
        // permanently, a dialog pointing to the settings is shown; a plain denial does nothing.
        AndPermission.with(_mActivity)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Picks exactly one image from the gallery or the camera, uncropped and
                        // uncompressed. The result returns to onActivityResult with
                        // CODE_ALBUM_ICON.
                        PictureSelector.create(PersonalEditFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .selectionMode(PictureConfig.SINGLE)
                                .isCamera(true)
                                .enableCrop(false)
                                .compress(false)
                                .forResult(CODE_ALBUM_ICON);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(_mActivity, permissions)) {
                            PermissionUtil.showSettingDialog(_mActivity, permissions);
                        }
                    }
                })
                .start();
    }

    @OnClick(R.id.clayout_sex)
    public void sex(View view) {
        // Two fixed options; their order defines the mapping to the server values used below.
        OptionPicker picker = new OptionPicker(_mActivity, new String[]{"男", "女"});
        picker.setCanceledOnTouchOutside(true);
        picker.setTopLineVisible(false);
        picker.setDividerConfig(null);
        picker.setTextColor(0xFF312F2E, 0xFFABA8A8);
        picker.setCancelTextColor(0xFF312F2E);
        picker.setSubmitTextColor(0xFFF08300);
        // Maps the stored sex to a wheel position. A value of 2 selects index 1 (女), while 1 and
        // the unknown 0 both start on index 0 (男).
        picker.setSelectedIndex(mCurrentSex == 2 ? 1 : 0);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The wheel index is zero-based and the server values start at 1, so picking 女 at
                // index 1 sends sex 2.
                httpSex(index + 1);
            }
        });
        picker.show();
    }

    @OnClick(R.id.clayout_age)
    public void birth(View view) {
        Calendar now = Calendar.getInstance();
        DatePicker picker = new DatePicker(_mActivity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setLabel("", "", "");
        picker.setTopLineVisible(false);
        picker.setDividerConfig(null);
        picker.setTextColor(0xFF312F2E, 0xFFABA8A8);
        picker.setCancelTextColor(0xFF312F2E);
        picker.setSubmitTextColor(0xFFF08300);
        picker.setTopPadding(ConvertUtils.toPx(_mActivity, 10));
        // Selectable dates run from 1940-01-01 to today. Calendar.MONTH counts from 0, hence the
        // +1, so in March it yields 3.
        picker.setRangeStart(1940, 1, 1);
        picker.setRangeEnd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // The wheel starts at 1990-01-01 every time, not at the stored birthday.
        picker.setSelectedItem(1990, 1, 1);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the picker's three strings with dashes; for example, "1990", "01" and "01"
                // give 1990-01-01.
                httpBirthday(String.format("%s-%s-%s", year, month, day));
            }
        });
        picker.show();
    }

    @OnClick(R.id.clayout_realname)
    public void realName(View view) {
        // A verified user has nothing to do here.
        if (!mIsAuthed) {
            // Once the user is verified, taps do nothing. The shown status updates when this
            // screen becomes visible again and the auth check reruns.
            start(RealNameFragment.newInstance(6));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored.
        if (resultCode == RESULT_OK && requestCode == CODE_ALBUM_ICON) {
            httpIcon(PictureSelector.obtainMultipleResult(data));
        }
    }

    private void updateInfo(PersonalInfoModel model) {
        // A reply can arrive after the bound views are cleared. With no icon view this returns
        // before touching anything, including mCurrentSex.
        if (mIvIcon == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // A failed avatar load shows the placeholder, and the image is always cropped to a circle.
        options.error(R.mipmap.placeholder_icon);
        options.circleCrop();
        Glide.with(_mActivity).load(model.getFull_avatar_url()).apply(options).into(mIvIcon);
        mTvName.setText(model.getUser_name());
        mTvTel.setText(model.getUser_phone());
        updateSex(model.getSex());
        mTvAge.setText(model.getBirthday());
    }

    private void updateSex(int sex) {
        // The field is set even when the text view is gone, so the sex picker still preselects
        // correctly.
        mCurrentSex = sex;
        if (mTvSex != null) {
            // Any value other than 1 or 2 shows an empty label.
            mTvSex.setText(sex == 1 ? "男" : sex == 2 ? "女" : "");
        }
    }

    private void updateAuthStatus(boolean isAuthed) {
        // Stored before the null check, so realName sees the latest status even when no views are
        // bound.
        mIsAuthed = isAuthed;
        if (mTvRealname == null) {
            return;
        }
        mTvRealname.setText(isAuthed ? "已认证" : "未认证");
        // The arrow hides once the user is verified, in line with realName ignoring taps then.
        mIvRealnameMore.setVisibility(isAuthed ? View.GONE : View.VISIBLE);
    }

    private void httpPersonalInfo() {
        // The bearer token is read from MyUtil each time a request is built, so every call uses
        // whatever token is stored at that moment.
        OkGo.<LzyResponse<PersonalInfoModel>>get(Constants.URL_PERSONAL_INFORMATION)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<PersonalInfoModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PersonalInfoModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // Code 200 with no data leaves the screen as it is; any other code shows
                        // the server's message.
                        if (response.body().code == 200) {
                            if (response.body().data != null) {
                                updateInfo(response.body().data);
                            }
                        } else {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<PersonalInfoModel>> response) {
                        // Request failures go to the shared handler, with the fragment's activity
                        // as the context.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * Any code other than 200 marks the user as not verified. A transport failure goes only to
     * onError and leaves both mIsAuthed and the shown status as they were.
     */
    private void httpPersonalAuth() {
        OkGo.<LzyResponse<Object>>get(Constants.URL_PERSONAL_AUTH)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // Only code 200 counts as verified.
                        updateAuthStatus(response.body().code == 200);
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * Uploads the picked image under the field "avatar"; the new avatar shows after the profile
     * is read again.
     */
    private void httpIcon(List<LocalMedia> selected) {
        // Each picked media item becomes a File from its local path; with the single-selection
        // picker the list holds one file.
        List<File> files = new ArrayList<>();
        for (LocalMedia media : selected) {
            files.add(new File(media.getPath()));
        }
        // Sent as multipart form data under the key avatar, since addFileParams makes the body
        // multipart.
        OkGo.<LzyResponse<Object>>post(Constants.URL_PERSONAL_ICON)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .addFileParams("avatar", files)
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        if (response.body().code == 200) {
                            // Reloads the whole profile, which also refreshes name, phone, sex and
                            // birthday from the server.
                            httpPersonalInfo();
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

    /**
     * Sends {"sex": "1"|"2"} (a string, as the basic-info form does).
     */
    private void httpSex(final int sex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sex", String.valueOf(sex));
        // Sent as a JSON body with an explicit Content-Type, unlike the GET requests, which send
        // only Accept and the bearer token.
        OkGo.<LzyResponse<Object>>put(Constants.URL_PERSONAL_SEX)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(new JSONObject(map))
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        if (response.body().code == 200) {
                            // The label changes only after the server accepts; a rejected change
                            // keeps the old sex both shown and stored.
                            updateSex(sex);
                        } else {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        // Transport failures leave both mCurrentSex and the label unchanged.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * Sends {"birthday": "yyyy-MM-dd"} to the profile endpoint.
     */
    private void httpBirthday(final String birthday) {
        HashMap<String, String> map = new HashMap<>();
        map.put("birthday", birthday);
        // Uses the same url as the profile read, but with PUT, and the body holds only the
        // birthday key.
        OkGo.<LzyResponse<Object>>put(Constants.URL_PERSONAL_INFORMATION)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(new JSONObject(map))
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        if (response.body().code == 200) {
                            if (mTvAge != null) {
                                // Shows the string that was sent, not a value echoed by the
                                // server, and only while the view is still bound.
                                mTvAge.setText(birthday);
                            }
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
