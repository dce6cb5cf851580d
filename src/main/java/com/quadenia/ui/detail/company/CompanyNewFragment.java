/*
 * Lets the user register a new company: they type a company name and a licence code, attach one
 * licence photo from the camera or the gallery, and submit all three in one multipart POST. Text
 * watchers on both fields keep the create button clickable only while both hold text. The photo
 * travels from the choice dialog through a runtime permission request to the picker, whose result
 * comes back in onActivityResult and fills selectList, which createCompany requires before
 * sending. The reply's code picks the next step: 200 hands the parent CompanyFragment a review
 * screen, 202 stores the existing company and offers a join dialog, and a successful join shows a
 * dialog that opens MainActivity.
 */
package com.quadenia.ui.detail.company;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.quadenia.App;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.CompanyExisted;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.utils.PermissionUtil;
import com.quadenia.utils.RuntimeRationale;
import com.quadenia.view.MyTDialog;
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
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Must live inside a CompanyFragment, because the success path casts getParentFragment() to that
 * type and would throw ClassCastException otherwise.
 */
public class CompanyNewFragment extends BaseBackFragment {

    @BindView(R.id.iv_license)
    ImageView mIvLicense;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.view_divider_1)
    View mViewDivider1;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv_clear_2)
    ImageView mIvClear2;
    @BindView(R.id.view_divider_2)
    View mViewDivider2;
    @BindView(R.id.btn_company_create)
    Button mBtnCompanyCreate;

    /**
     * Read later by the permission-granted callback to choose album() or takePhoto(), so it has to
     * be set before requestPermission is called, never after.
     */
    private boolean isAlbum = false;// 是否从相册选择，默认false，拍照
    /**
     * Holds the picked licence image; the picker allows one image, so it normally has zero or one
     * entry. delete empties it, onActivityResult replaces it, and createCompany sends nothing
     * while it is empty.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set only from the data of a 202 reply; the existed dialog reads its admin name and httpJoin
     * sends its id and name, so both depend on that reply arriving first.
     */
    private CompanyExisted mCurrentCompanyExisted;

    /**
     * No state is passed in; the arguments bundle stays empty.
     */
    public static CompanyNewFragment newInstance() {
        Bundle bundle = new Bundle();
        CompanyNewFragment fragment = new CompanyNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_company_new;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Null checks here and in the watchers below guard against callbacks arriving after the
        // binding's unbind has set these view fields to null.
        mEtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 根据焦点切换分割线颜色
                if (mViewDivider1 != null) {
                    if (hasFocus) {
                        mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                    } else {
                        mViewDivider1.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                    }
                }
            }
        });

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit, including setText("") from clear, so the clear icon is shown
            // exactly while the field has text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 完成清除按钮的显示和隐藏
                if (mIvClear != null && mEtName != null) {
                    if (mEtName.getText().toString().isEmpty()) {
                        mIvClear.setVisibility(View.INVISIBLE);
                    } else {
                        mIvClear.setVisibility(View.VISIBLE);
                    }
                }
                // 完成创建按钮背景色的变化
                if (mBtnCompanyCreate != null && mEtName != null && mEtCode != null) {
                    if (mEtName.getText().toString().isEmpty() || mEtCode.getText().toString().isEmpty()) {
                        mBtnCompanyCreate.setClickable(false);
                        mBtnCompanyCreate.setBackgroundResource(R.drawable.shape_login_unclickable);
                    } else {
                        mBtnCompanyCreate.setClickable(true);
                        mBtnCompanyCreate.setBackgroundResource(R.drawable.selector_login);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same focus colouring for the divider under the code field.
        mEtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mViewDivider2 != null) {
                    if (hasFocus) {
                        mViewDivider2.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_clickable));
                    } else {
                        mViewDivider2.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.login_divider_unclickable));
                    }
                }
            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 完成清除按钮的显示和隐藏
                if (mIvClear2 != null && mEtCode != null) {
                    if (mEtCode.getText().toString().isEmpty()) {
                        mIvClear2.setVisibility(View.INVISIBLE);
                    } else {
                        mIvClear2.setVisibility(View.VISIBLE);
                    }
                }
                // 完成创建按钮背景色的变化
                if (mBtnCompanyCreate != null && mEtName != null && mEtCode != null) {
                    if (mEtName.getText().toString().isEmpty() || mEtCode.getText().toString().isEmpty()) {
                        mBtnCompanyCreate.setClickable(false);
                        mBtnCompanyCreate.setBackgroundResource(R.drawable.shape_login_unclickable);
                    } else {
                        mBtnCompanyCreate.setClickable(true);
                        mBtnCompanyCreate.setBackgroundResource(R.drawable.selector_login);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @OnClick(R.id.iv_clear)
    public void clear(View view) {
        // setText fires the name watcher, which hides this icon and disables the create button.
        mEtName.setText("");
    }

    @OnClick(R.id.iv_clear_2)
    public void clear2(View view) {
        // setText fires the code watcher, so the icon hides and the button is disabled, as with
        // clear.
        mEtCode.setText("");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_license)
    public void license(View view) {
        // Opens the camera-or-album chooser; the picked image arrives later in onActivityResult.
        showUploadPicDialog();
    }

    @OnClick(R.id.iv_delete)
    public void delete(View view) {
        // Forgets the image and restores the placeholder; createCompany then returns early until a
        // new one is picked.
        selectList.clear();
        mIvLicense.setImageResource(R.mipmap.placeholder_license);
        mIvDelete.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_company_create)
    public void createCompany(View view) {
        // 是否已经上传了图片
        if (selectList.isEmpty()) {
            return;
        }

        // 公司名是否为空
        if (mEtName.getText().toString().isEmpty()) {
            return;
        }

        // 营业执照号是否为空
        if (mEtCode.getText().toString().isEmpty()) {
            return;
        }

        httpCreateCompany();
    }

    /**
     * 处理takePhoto或者相册选择图片的回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        回调的intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK together with request code 188, the code both pickers pass to forResult,
        // is handled; a cancelled pick leaves selectList and the preview unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 188:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);

                        RequestOptions options = new RequestOptions();
                        options.error(R.mipmap.placeholder_icon);
                        Glide.with(_mActivity)
                                .load(Uri.parse("file://" + selectList.get(0).getPath()))
                                .apply(options)
                                .into(mIvLicense);

                        // The delete icon appears only once an image is present, and delete hides
                        // it again.
                        mIvDelete.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 6.0运行时权限申请
     *
     * @param permissions 一系列权限
     */
    private void requestPermission(Context context, String... permissions) {
        // Asks for the passed group plus the storage group, so a camera request asks for both
        // camera and storage. Once all are granted, isAlbum chooses album() or takePhoto(). A
        // denial does nothing unless AndPermission reports the permission as always denied, in
        // which case a dialog pointing to settings is shown.
        AndPermission.with(context)
                .runtime()
                .permission(permissions, Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (isAlbum) {
                            album();
                        } else {
                            takePhoto();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // 当权限拒绝时的回调
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            PermissionUtil.showSettingDialog(context, permissions);
                        }
                    }
                }).start();
    }

    private void takePhoto() {
        // Camera capture of one image, then crop. The result uses request code 188, the same as
        // album(), so a single branch in onActivityResult serves both sources.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1) // 拍照就1张
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .withAspectRatio(0,0)// 裁剪比
                .hideBottomControls(false)
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形截图时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形截图时建议设为false
                .forResult(188);//结果回调onActivityResult code
    }

    private void album() {
        // Gallery version of takePhoto: same single selection, cropping and request code, but no
        // camera button.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 单选 PictureConfig.SINGLE 多选 PictureConfig.MULTIPLE
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪   对应的还有withAspectRatio() 裁剪比例
                .compress(false)// 是否压缩 true or false
                .previewEggs(true)// 预览图片时 是否增强左下角的选择按钮功能
                .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形截图时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形截图时建议设为false
                .forResult(188);// 结果回调onActivityResult code
    }

    private void showUploadPicDialog() {
        // Bottom dialog as wide as the screen (aspect 1.0) with camera, album and cancel entries;
        // a tap outside does not close it. Each choice sets isAlbum before starting the permission
        // request, and the dialog closes at once instead of waiting for the picker.
        new TDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_takeoralbum)
                .setScreenWidthAspect(_mActivity, 1.0f) // dialog的宽度：占屏幕的比例
                .setCancelableOutside(false) //点击dialog外部是否可取消
                .setGravity(Gravity.BOTTOM) //底部
                .addOnClickListener(R.id.tv_takephoto, R.id.tv_album, R.id.tv_cancel) //添加多个控件（注：一次可以添加多个控件）
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog dialog) {
                        switch (view.getId()) {
                            case R.id.tv_takephoto:
                                isAlbum = false;
                                // 动态申请权限
                                requestPermission(getActivity(), Permission.Group.CAMERA);
                                dialog.dismiss();
                                break;
                            case R.id.tv_album:
                                isAlbum = true;
                                // 动态申请权限
                                requestPermission(getActivity(), Permission.Group.STORAGE);
                                dialog.dismiss();
                                break;
                            // Any other registered view, in practice cancel, just closes the
                            // dialog.
                            default:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    private void showExistedDialog() {
        // Centred dialog of 280×160 dp, converted to pixels for the screen density, offering to
        // join the company from a 202 reply.
        new MyTDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_companyexisted)
                .setHeight(ConvertUtils.dp2px(160))// dialog的高度：px
                .setWidth(ConvertUtils.dp2px(280))// dialog的宽度：px
                .setGravity(Gravity.CENTER)// 居中
                .setDimAmount(0.5f)
                .setCancelableOutside(false)// 点击dialog外部是否可取消
                .setDialogAnimationRes(R.style.RightAnimation)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Without an admin name the layout's own text stays in place.
                        if (mCurrentCompanyExisted != null && mCurrentCompanyExisted.getAdmin_name() != null) {
                            viewHolder.setText(R.id.tv_existed_content, String.format(Locale.getDefault(),
                                    "你创建的公司已经存在，管理员是%s，是否选择申请加入？",
                                    mCurrentCompanyExisted.getAdmin_name()));
                        }
                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.tv_apply) //添加多个控件
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog dialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                            // Apply leaves the dialog open; httpJoin dismisses it only on success,
                            // so a failed join keeps the user here to retry or cancel.
                            case R.id.tv_apply:
                                // 发送申请加入
                                httpJoin(dialog);
                                break;
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning false leaves every key, back included, to the dialog's default
                        // handling.
                        return false;
                    }
                })
                .create()
                .show();
    }

    private void showCreatedOkDialog() {
        // Shown after a successful join; its OK button closes it, starts MainActivity and finishes
        // the hosting activity.
        new MyTDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_applyok)
                .setHeight(ConvertUtils.dp2px(160))// dialog的高度：px
                .setWidth(ConvertUtils.dp2px(280))// dialog的宽度：px
                .setGravity(Gravity.CENTER)// 居中
                .setDimAmount(0.5f)
                .setCancelableOutside(false)// 点击dialog外部是否可取消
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
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog dialog) {
                        switch (view.getId()) {
                            case R.id.tv_ok:
                                dialog.dismiss();

                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                                // getActivity() is null once the fragment is detached, so finish
                                // is skipped in that case.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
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
     * 创建公司
     */
    private void httpCreateCompany() {
        // 获取已选择的图片
        List<File> fileList = new ArrayList<>();
        // Each selected media path becomes a File; with single selection this yields one licence
        // file.
        for (LocalMedia media : selectList) {
            String path = media.getPath();
            fileList.add(new File(path));
        }

        // Multipart POST with the name and code as form fields, every file under the key
        // "license", and the stored access token as a Bearer header. The request is tagged with
        // this fragment.
        OkGo.<LzyResponse<CompanyExisted>>post(Constants.URL_COMPANY_NEW)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("comp_name", mEtName.getText().toString())
                .params("credit_code", mEtCode.getText().toString())
                .addFileParams("license", fileList)// 多个文件
                .execute(new BaseJsonCallback<LzyResponse<CompanyExisted>>() {

                    @Override
                    public void onStart(Request<LzyResponse<CompanyExisted>, ? extends Request> request) {
                        XLog.d("正在上传中");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<CompanyExisted>> response) {
                        XLog.d("上传完成");
                        // Only the code in the body is checked: 200 means created, 202 means the
                        // company already exists and data holds it, and any other code shows the
                        // server's message as a toast.
                        if (response.body().code == 200) {
                            // 来源决定了下一个界面
                            switch (((CompanyFragment) getParentFragment()).getFromWhere()) {
                                case 1:
                                    ((CompanyFragment) getParentFragment()).startWithPop(CompanyUnderReviewFragment.newInstance(1));
                                    break;
                                case 2:
                                    ((CompanyFragment) getParentFragment()).startWithPop(CompanyUnderReviewFragment.newInstance(2));
                                    break;
                                default:
                                    ((CompanyFragment) getParentFragment()).startWithPop(CompanyUnderReviewFragment.newInstance(3));
                                    break;
                            }
                        } else if (response.body().code == 202) {
                            // 公司已经存在了
                            mCurrentCompanyExisted = response.body().data;
                            showExistedDialog();
                        } else {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CompanyExisted>> response) {
                        // Errors reported by the callback go to the shared handler with the host
                        // activity as context; nothing here changes the form.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // The fraction runs from 0 to 1 and is only logged; the screen shows no
                        // progress.
                        XLog.d("上传进度: " + progress.fraction);
                    }
                });
    }

    /**
     * application/json
     */
    private void httpJoin(final TDialog dialog) {
        // 申请加入
        Map<String, Object> paramsMap = new HashMap<>(4);
        // Needs mCurrentCompanyExisted, which only the 202 branch sets before opening the dialog
        // that calls here; its id and name are sent back as a JSON body.
        paramsMap.put("comp_id", mCurrentCompanyExisted.getComp_id());
        paramsMap.put("comp_name", mCurrentCompanyExisted.getComp_name());

        JSONObject jsonObject = new JSONObject(paramsMap);
        // JSON POST with an explicit Content-Type and the same Bearer token as the create request.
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
                        // On 200 the existed dialog is closed before the success dialog opens;
                        // other codes keep it open and show the server message.
                        if (response.body().code == 200) {
                            dialog.dismiss();

                            showCreatedOkDialog();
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
