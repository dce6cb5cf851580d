/*
 * Collects a user's real-name details (name, 18-character ID code, 11-digit phone, 4-character SMS
 * code) plus a front and a back ID-card photo, and posts them as one multipart request. Each text
 * field recolours its divider on focus and re-runs a shared completeness check that tints the save
 * button. Photos come from PictureSelector after an AndPermission grant, arrive in
 * onActivityResult keyed by request code, and are stored in the front and back lists that both the
 * check and the upload read. On a server code of 200 the fragment swaps itself for
 * UnderReviewFragment, passing on the origin value it was created with.
 */
package com.quadenia.ui.detail.realname;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.quadenia.App;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyCountDownTimer;
import com.quadenia.utils.MyUtil;
import com.quadenia.utils.PermissionUtil;
import com.quadenia.utils.RuntimeRationale;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * State shared across callbacks: isAlbum carries the dialog's choice into the permission callback,
 * and the two photo lists are written by onActivityResult and read by the text watchers, save and
 * httpRealName.
 */
public class RealNameFragment extends BaseBackFragment {
    // ---------------------------------------- This Fragment attributes
    private MyCountDownTimer mMyCountDownTimer = null;
    /**
     * Set by the picker dialog just before requestPermission and read in the onGranted callback,
     * so it must be assigned before the permission request starts; false picks the camera, true
     * the gallery.
     */
    private boolean isAlbum = false;    // 先预设为拍照
    /**
     * Replaced wholesale by each front-photo result; an empty list means no front photo yet, which
     * keeps the save button grey and makes save refuse to upload.
     */
    private List<LocalMedia> selectListFront = new ArrayList<>();
    private List<LocalMedia> selectListBack = new ArrayList<>();
    /**
     * Default 5 is kept only when the fragment has no arguments at all; it is forwarded unchanged
     * to UnderReviewFragment after a successful upload.
     */
    private int mFromWhere = 5;
    // ---------------------------------------- This Fragment attributes

    // ---------------------------------------- XML elements
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Its text colour is the only cue that the form looks complete; clicks reach save whatever the
     * colour, and save runs its own checks.
     */
    @BindView(R.id.tv_save)
    TextView mTvSave;

    @BindView(R.id.clayout_name)
    ConstraintLayout mClayoutName;

    @BindView(R.id.view_divider_1)
    View mViewDivider1;

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.clayout_idcode)
    ConstraintLayout mClayoutIdcode;

    @BindView(R.id.view_divider_2)
    View mViewDivider2;

    @BindView(R.id.et_idcode)
    EditText mEtIdcode;

    @BindView(R.id.clayout_phone)
    ConstraintLayout mClayoutPhone;

    @BindView(R.id.view_divider_3)
    View mViewDivider3;

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.clayout_code)
    ConstraintLayout mClayoutCode;

    @BindView(R.id.view_divider_4)
    View mViewDivider4;

    @BindView(R.id.et_code)
    EditText mEtCode;

    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;

    /**
     * Shows the chosen front photo through Glide, and its click opens the camera-or-album dialog
     * for the front side.
     */
    @BindView(R.id.iv_idcard_front)
    ImageView mIvIdcardFront;

    @BindView(R.id.iv_idcard_back)
    ImageView mIvIdcardBack;
    // ---------------------------------------- XML elements

    public static final int RESULT_IDCARD_FRONT = 1;   // 身份证正面照片请求码
    /**
     * Both request codes are passed to PictureSelector.forResult and matched again in
     * onActivityResult to tell which card side a returned photo belongs to.
     */
    public static final int RESULT_IDCARD_BACK = 2;    // 身份证反面照片请求码

    /**
     * Stores the origin value under the key "FromWhereRealName", the same key initView reads back.
     */
    public static RealNameFragment newInstance(int fromWhere) {
        Bundle args = new Bundle();
        args.putInt("FromWhereRealName", fromWhere);

        RealNameFragment fragment = new RealNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // With arguments present but no such key, Bundle.getInt returns 0, which overrides the
        // default 5.
        if (getArguments() != null) {
            mFromWhere = getArguments().getInt("FromWhereRealName");
        }

        // Each of the four inputs has a focus listener that swaps its own divider between the
        // clickable and unclickable colours.
        mEtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                // Skips the recolour when the divider field is null instead of throwing.
                if (mViewDivider1 == null) {
                    return;
                }

                if (isFocus) {
                    mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                } else {
                    mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                }
            }
        });

        mEtIdcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (mViewDivider2 == null) {
                    return;
                }

                if (isFocus) {
                    mViewDivider2.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                } else {
                    mViewDivider2.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                }
            }
        });

        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (mViewDivider3 == null) {
                    return;
                }

                if (isFocus) {
                    mViewDivider3.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                } else {
                    mViewDivider3.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                }
            }
        });

        mEtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (mViewDivider4 == null) {
                    return;
                }

                if (isFocus) {
                    mViewDivider4.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                } else {
                    mViewDivider4.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                }
            }
        });

        // The four watchers repeat one rule after every edit, so the button tint follows whichever
        // field changed last.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mTvSave == null) {
                    return;
                }

                // All six conditions must hold for #F08300, otherwise #ABA8A8; for example with
                // both photos picked, name "A", an 18-character ID and an 11-digit phone, the code
                // "123" stays grey and typing the fourth character turns it to #F08300. Lengths
                // only are checked here, not content.
                if (!selectListFront.isEmpty() && !selectListBack.isEmpty() && mEtName.getText().toString().length() != 0 && mEtIdcode.getText().toString().length() == 18 &&
                        mEtPhone.getText().toString().length() == 11 && mEtCode.getText().toString().length() == 4) {
                    mTvSave.setTextColor(Color.parseColor("#F08300"));
                } else {
                    mTvSave.setTextColor(Color.parseColor("#ABA8A8"));
                }
            }
        });

        // Same completeness rule as the name watcher, triggered by ID-code edits.
        mEtIdcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mTvSave == null) {
                    return;
                }

                if (!selectListFront.isEmpty() && !selectListBack.isEmpty() && mEtName.getText().toString().length() != 0 && mEtIdcode.getText().toString().length() == 18 &&
                        mEtPhone.getText().toString().length() == 11 && mEtCode.getText().toString().length() == 4) {
                    mTvSave.setTextColor(Color.parseColor("#F08300"));
                } else {
                    mTvSave.setTextColor(Color.parseColor("#ABA8A8"));
                }
            }
        });

        // Same completeness rule, triggered by phone edits.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mTvSave == null) {
                    return;
                }

                if (!selectListFront.isEmpty() && !selectListBack.isEmpty() && mEtName.getText().toString().length() != 0 && mEtIdcode.getText().toString().length() == 18 &&
                        mEtPhone.getText().toString().length() == 11 && mEtCode.getText().toString().length() == 4) {
                    mTvSave.setTextColor(Color.parseColor("#F08300"));
                } else {
                    mTvSave.setTextColor(Color.parseColor("#ABA8A8"));
                }
            }
        });

        // Same completeness rule, triggered by SMS-code edits.
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mTvSave == null) {
                    return;
                }

                if (!selectListFront.isEmpty() && !selectListBack.isEmpty() && mEtName.getText().toString().length() != 0 && mEtIdcode.getText().toString().length() == 18 &&
                        mEtPhone.getText().toString().length() == 11 && mEtCode.getText().toString().length() == 4) {
                    mTvSave.setTextColor(Color.parseColor("#F08300"));
                } else {
                    mTvSave.setTextColor(Color.parseColor("#ABA8A8"));
                }
            }
        });

        // The returned view is a fresh inflation of getLayoutResId, the layout named in the
        // override at the end of the class.
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    public void initData() {
        // getCode calls start on this timer, so it must exist before the get-code button is
        // tapped; the timer is handed the get-code TextView together with 60000 and 1000.
        mMyCountDownTimer = new MyCountDownTimer(mTvGetcode, 60000, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return before any list is touched, so a previous photo and its
        // preview stay in place.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case RESULT_IDCARD_FRONT:   // 身份证正面照片回调
                // The returned list replaces the field and item 0 is loaded below, so this path
                // relies on the selector returning at least one item.
                selectListFront = PictureSelector.obtainMultipleResult(data);
                if (mTvSave != null) {
                    // Only the back list is checked for emptiness here because the front list has
                    // just been filled; the other four conditions match the text watchers.
                    if (!selectListBack.isEmpty() && (mEtName.getText().toString().length() != 0) && (mEtIdcode.getText().toString().length() == 18) &&
                            mEtPhone.getText().toString().length() == 11 && mEtCode.getText().toString().length() == 4) {
                        mTvSave.setTextColor(Color.parseColor("#F08300"));
                    } else {
                        mTvSave.setTextColor(Color.parseColor("#ABA8A8"));
                    }
                }

                // The front placeholder doubles as the error image, so a failed load shows the
                // empty card again.
                RequestOptions mOptions1 = new RequestOptions();
                mOptions1.placeholder(R.mipmap.placeholder_idcard_front);
                mOptions1.error(R.mipmap.placeholder_idcard_front);
                // The local path is turned into a file URI before Glide loads it into the front
                // preview.
                Glide.with(_mActivity)
                        .load(Uri.parse("file://" + selectListFront.get(0).getPath()))
                        .apply(mOptions1)
                        .into(mIvIdcardFront);
                break;

            case RESULT_IDCARD_BACK:    // 身份证背面照片回调
                // Mirror of the front branch with the lists swapped: the back list is replaced and
                // the front list is the one checked.
                selectListBack = PictureSelector.obtainMultipleResult(data);
                if (mTvSave != null) {
                    if (!selectListFront.isEmpty() && (mEtName.getText().toString().length() != 0) && (mEtIdcode.getText().toString().length() == 18) &&
                            mEtPhone.getText().toString().length() == 11 && mEtCode.getText().toString().length() == 4) {
                        mTvSave.setTextColor(Color.parseColor("#F08300"));
                    } else {
                        mTvSave.setTextColor(Color.parseColor("#ABA8A8"));
                    }
                }

                // The back placeholder doubles as the error image for the back preview.
                RequestOptions mOptions2 = new RequestOptions();
                mOptions2.placeholder(R.mipmap.placeholder_idcard_back);
                mOptions2.error(R.mipmap.placeholder_idcard_back);
                Glide.with(_mActivity)
                        .load(Uri.parse("file://" + selectListBack.get(0).getPath()))
                        .apply(mOptions2)
                        .into(mIvIdcardBack);
                break;

            default:
                break;
        }
    }

    // ---------------------------------------- 监听器
    @OnClick(R.id.iv_back)
    public void back(View view) {
        // Leaves this fragment without saving; typed values and photos are discarded.
        pop();
    }

    @OnClick(R.id.tv_save)
    public void save(View view) {
        // Only name and ID emptiness are checked before upload; phone and code lengths are not, so
        // an upload can start while the button is still grey.
        if (mEtName.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入姓名");
            return;
        }

        if (mEtIdcode.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入身份证号码");
            return;
        }

        // The front photo is checked before the back one, so when both are missing the front-side
        // toast is the one shown.
        if (selectListFront != null && !selectListFront.isEmpty()) {
            if (selectListBack != null && !selectListBack.isEmpty()) {
                httpRealName();

            } else {
                ToastUtils.showShort("请上传身份证反面");
            }
        } else {
            ToastUtils.showShort("请上传身份证正面");
        }
    }

    @OnClick(R.id.iv_idcard_front)
    public void idcardFront(View view) {
        // Bottom sheet spanning the full screen width with two choices; each choice sets isAlbum,
        // asks for permissions tagged "front", then dismisses itself.
        new TDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_takeoralbum)
                .setScreenWidthAspect(_mActivity, 1.0f)
                .setGravity(Gravity.BOTTOM)
                .addOnClickListener(R.id.tv_takephoto, R.id.tv_album)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_takephoto:
                                // Must precede requestPermission, because the grant callback reads
                                // isAlbum to choose between camera and gallery.
                                isAlbum = false;
                                requestPermission("front", getActivity(), Permission.Group.CAMERA);
                                tDialog.dismiss();
                                break;

                            case R.id.tv_album:
                                isAlbum = true;
                                requestPermission("front", getActivity(), Permission.Group.STORAGE);
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @OnClick(R.id.iv_idcard_back)
    public void idcardBack(View view) {
        // Same dialog as the front one; the only difference is the "back" tag handed to
        // requestPermission, which routes the result to RESULT_IDCARD_BACK.
        new TDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_takeoralbum)
                .setScreenWidthAspect(_mActivity, 1.0f)
                .setGravity(Gravity.BOTTOM)
                .addOnClickListener(R.id.tv_takephoto, R.id.tv_album)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_takephoto:
                                isAlbum = false;
                                requestPermission("back", getActivity(), Permission.Group.CAMERA);
                                tDialog.dismiss();
                                break;

                            case R.id.tv_album:
                                isAlbum = true;
                                requestPermission("back", getActivity(), Permission.Group.STORAGE);
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @OnClick(R.id.tv_getcode)
    public void getCode(View view) {
        // RegexUtils.isMobileSimple validates the phone before anything else; on failure no
        // countdown starts and no request is sent.
        if (RegexUtils.isMobileSimple(mEtPhone.getText().toString())) {
            // The countdown starts before the request is sent, so it runs even if the request then
            // fails.
            mMyCountDownTimer.start();
            httpVerificationCode();
        } else {
            ToastUtils.showShort(R.string.toast_phone_error);
        }
    }
    // ---------------------------------------- 监听器

    private void requestPermission(final String where, final Context activity, String... permissions) {
        // Runtime request through AndPermission; the where tag, "front" or anything else meaning
        // back, together with isAlbum picks one of four picker calls on grant.
        AndPermission.with(activity)
                .runtime()
                .permission(permissions, Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Gallery when isAlbum is true, camera otherwise; the request code decides
                        // which list and preview onActivityResult will update.
                        if (isAlbum) {
                            if ("front".equals(where)) {
                                album(RealNameFragment.this, RESULT_IDCARD_FRONT, selectListFront);
                            } else {
                                album(RealNameFragment.this, RESULT_IDCARD_BACK, selectListBack);
                            }
                        } else {    // 拍照
                            if ("front".equals(where)) {
                                takePhoto(RealNameFragment.this, RESULT_IDCARD_FRONT, selectListFront);
                            } else {
                                takePhoto(RealNameFragment.this, RESULT_IDCARD_BACK, selectListBack);
                            }
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // Only permanently denied permissions lead to the settings dialog; an
                        // ordinary denial ends silently and the dialog can be opened again.
                        if (AndPermission.hasAlwaysDeniedPermission((Context) activity, permissions)) {
                            PermissionUtil.showSettingDialog((Context) activity, permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * 拍照
     *
     * @param requestCode 请求码
     * @param selectList  已选照片列表
     */
    private void takePhoto(SupportFragment fragment, int requestCode, List<LocalMedia> selectList) {
        // Opens the camera for a single image, passes it through the crop step without
        // compression, and reports back via onActivityResult under the given request code.
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())                  // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)                   // 主题样式设置
                .maxSelectNum(1)                                        // 最大图片选择数量
                .minSelectNum(1)                                        // 最小选择数量
                .selectionMode(PictureConfig.SINGLE)                    // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)                                     // 是否可预览图片
                .isCamera(true)                                         // 是否显示拍照按钮
                .enableCrop(true)                                       // 是否裁剪
                .compress(false)                                        // 是否压缩
                .glideOverride(160, 160)                                // int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)                                  // int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)                              // 是否显示uCrop工具栏，默认不显示
                .showCropFrame(false)                                   // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)                                    // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .forResult(requestCode);                                //结果回调onActivityResult code
    }

    /**
     * Gallery counterpart of takePhoto with the same single-image, crop and no-compression setup,
     * with the in-gallery camera entry turned off.
     */
    private void album(SupportFragment fragment, int requestCode, List<LocalMedia> selectList) {
        // 进入相册
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())                 // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)                   // 主题样式设置
                .maxSelectNum(1)                                        // 最大图片选择数量
                .minSelectNum(1)                                        // 最小选择数量
                .selectionMode(PictureConfig.SINGLE)                    // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)                                     // 是否可预览图片
                .isCamera(false)                                        // 是否显示拍照按钮
                .enableCrop(true)                                       // 是否裁剪
                .compress(false)                                        // 是否压缩
                .glideOverride(160, 160)                                // int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)                                      // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .withAspectRatio(0, 0)                                  // int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)                              // 是否显示uCrop工具栏，默认不显示
                .showCropFrame(false)                                   // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)                                    // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .forResult(requestCode);                                //结果回调onActivityResult code
    }

    /**
     * 获取验证码
     */
    private void httpVerificationCode() {
        // GET with the phone number as its only parameter; the server's message, when present, is
        // shown as a toast whether or not the send worked.
        OkGo.<LzyResponse<String>>get(Constants.URL_VERIFICATION_CODE)              // 获取验证码
                .tag(this)
                .headers("Accept", "application/json")
                .params("phone", mEtPhone.getText().toString())                     // 手机号
                .execute(new BaseJsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // Guards against a missing body or message before showing the toast.
                        if (response.body() != null && response.body().message != null) {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // Transport and parse errors are handed to MyUtil.handlerHttpError along
                        // with the activity.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * 上传实名认证
     */
    private void httpRealName() {
        // Converts each picked item's path into a File; with single selection each list holds one
        // entry, so each card side sends one file.
        List<File> as = new ArrayList<>();
        for (LocalMedia media : selectListFront) {
            String path = media.getPath();
            File file = new File(path);
            as.add(file);
        }

        List<File> ab = new ArrayList<>();
        for (LocalMedia media : selectListBack) {
            String path = media.getPath();
            File file = new File(path);
            ab.add(file);
        }

        // Multipart POST carrying the four text fields plus both photo lists, authorised with the
        // stored access token.
        OkGo.<LzyResponse<String>>post(Constants.URL_PERSONAL_REALNAME)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("cert_name", mEtName.getText().toString())
                .params("cert_idcode", mEtIdcode.getText().toString())
                .params("phone", mEtPhone.getText().toString())
                .params("phone_code", mEtCode.getText().toString())
                .addFileParams("idcard_fro_url", as)
                .addFileParams("idcard_rev_url", ab)
                .execute(new BaseJsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                        XLog.d("正在上传中");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        XLog.d("上传完成");
                        // Success is decided by the code field inside the body, not by the HTTP
                        // status; any other code only shows the server's message and leaves the
                        // form filled in.
                        if (response.body().code == 200) {  // 上传成功
                            // startWithPop replaces this fragment with the review screen, so Back
                            // from there does not return to the form.
                            startWithPop(UnderReviewFragment.newInstance(mFromWhere));
                        } else {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }

                    @Override
                    public void uploadProgress(Progress progress) {     // 上传进度
                        // Progress is only logged as a fraction; no progress is shown to the user.
                        XLog.d("上传进度: " + progress.fraction);
                    }
                });
    }

    // ---------------------------------------- override attributes
    @Override
    protected int getLayoutResId() {
        // Layout inflated by initView.
        return R.layout.fragment_realname;
    }
    // ---------------------------------------- override attributes
}
