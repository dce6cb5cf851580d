/*
 * Shows and edits a company's profile: a banner carousel of up to six images, a logo, an
 * introduction, an address and an album of up to twelve images. initView fetches the company info,
 * and updateElements rebuilds every section from that response. Each edit either opens another
 * fragment for a result (intro, address) or opens an image picker whose activity result triggers
 * an upload or delete request. Every request that succeeds calls httpCompanyInfo again, so the
 * screen is always redrawn from server data. Local copies are never patched. mCurrOperationType
 * and mCurrOperationPosition carry the chosen banner action and page from the click, through the
 * picker, to the request.
 */
package com.quadenia.ui.detail.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.MultipleAlbumAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.CompanyInfoModel;
import com.quadenia.item.MultipleAlbumItem;
import com.quadenia.item.http.AddressModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.address.AddressNewFragment;
import com.quadenia.ui.detail.bigimage.BigImageFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.utils.PermissionUtil;
import com.quadenia.utils.RuntimeRationale;
import com.quadenia.view.RoundGlideImageLoader;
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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The base fragment uses getLayoutResId and the view returned by initView; initData is left empty
 * because all loading starts in initView.
 */
public class ManagerBasicFragment extends BaseBackFragment {

    /**
     * Last company info returned with code 200. It stays null until the first fetch succeeds, and
     * updateElements treats null the same as an empty profile.
     */
    private CompanyInfoModel mCurrInfo = null;
    /**
     * Holds Objects because it mixes banner URL strings with an int drawable resource used as the
     * trailing placeholder; this is the list handed to the Banner view.
     */
    private List<Object> mCurrBannerShowingList = new ArrayList<>();
    /**
     * Server banner entries in display order. Index i here matches page i of the banner, so a
     * clicked position can be used to look up the banner id for replace or delete.
     */
    private List<CompanyInfoModel.ImageBannerBean> mCurrBannerBeanList = new ArrayList<>();
    private String mCurrIntro = "";
    /**
     * Address passed to AddressNewFragment. It is rebuilt by every updateElements call and
     * replaced by the parcelable that fragment returns.
     */
    private AddressModel mCurrAddress = null;
    /**
     * Album items shown by the adapter: one type-1 item per image, followed by a single type-2
     * "add" item, so its size is always image count plus one once updateElements has run.
     */
    List<MultipleAlbumItem> mCurrAlbumList = new ArrayList<>();


    /**
     * Creates the fragment with an empty argument bundle, since all of its data comes from the
     * network.
     */
    public static ManagerBasicFragment newInstance() {
        Bundle args = new Bundle();
        ManagerBasicFragment fragment = new ManagerBasicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manager_basic;
    }

    @Override
    protected void initData() {}

    @Override
    protected View initView(Bundle savedInstanceState) {

        // Starts with no data; updateElements later fills it through setNewData with
        // mCurrAlbumList.
        mAdapter = new MultipleAlbumAdapter(_mActivity, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The album is a single horizontal strip; nested scrolling is turned off so it does not
        // compete with the scrolling of the surrounding page.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAlbum.setLayoutManager(layoutManager);
        mRvAlbum.setHasFixedSize(true);
        mRvAlbum.setNestedScrollingEnabled(false);
        mRvAlbum.setAdapter(mAdapter);
        // Child views are told apart by id: the add icon, an image thumbnail, or the delete badge
        // on a thumbnail.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.iv_add:
                        XLog.d("iv_add was clicked");

                        // Thirteen entries means twelve images plus the add item, which is the
                        // album limit, so the picker is not opened.
                        if (mCurrAlbumList.size() == 13)
                            ToastUtils.showShort("最多上传12张图");

                        else
                            albumToAlbum();

                        break;
                    case R.id.iv_album:
                        XLog.d("iv_album was clicked");

                        // Only type-1 items carry an ImageDisplayBean, and the thumbnail and
                        // delete views belong to those items, so the cast is only reached for
                        // image entries.
                        CompanyInfoModel.ImageDisplayBean album =
                                (CompanyInfoModel.ImageDisplayBean)
                                        ((MultipleAlbumItem)mAdapter.getData().get(position))
                                                .getFile();

                        start(BigImageFragment.newInstance(album.getFull_display_url()));

                        break;
                    case R.id.iv_delete:
                        XLog.d("iv_delete was clicked");

                        CompanyInfoModel.ImageDisplayBean image =
                                (CompanyInfoModel.ImageDisplayBean)
                                        ((MultipleAlbumItem)mAdapter.getData().get(position))
                                                .getFile();

                        // Deletes by server id; on success the list is redrawn from a fresh
                        // httpCompanyInfo response rather than removed locally.
                        httpAlbumDelete(image.getId());

                        break;
                }
            }
        });

        // The fetch is asynchronous, so its callback reaches updateElements only after initView
        // has returned.
        httpCompanyInfo();
        // Built once here so that every upload method can show and dismiss the same dialog.
        initUploadingDialog();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @BindView(R.id.banner) Banner mBanner;
    @BindView(R.id.rv_album) RecyclerView mRvAlbum;
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.iv_loc) ImageView mIvLoc;
    @BindView(R.id.iv_more) ImageView mIvMore;
    @BindView(R.id.iv_edit) ImageView mIvEdit;
    @BindView(R.id.iv_icon) ImageView mIvIcon;
    @BindView(R.id.iv_icon_mask) ImageView mIvIconMask;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_intro) TextView mTvIntro;
    @BindView(R.id.tv_intro_title) TextView mTvIntroTitle;
    @BindView(R.id.tv_intro_more) TextView mTvIntroMore;
    @BindView(R.id.tv_address) TextView mTvAddress;
    @BindView(R.id.tv_address_title) TextView mTvAddressTitle;
    @BindView(R.id.tv_album_title) TextView mTvAlbumTitle;
    @BindView(R.id.tv_banner_indicator) TextView mTvBannerIndicator;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.view_bar) View mViewBar;
    @BindView(R.id.clayout_intro) ConstraintLayout mClayoutIntro;
    @BindView(R.id.clayout_basic) ConstraintLayout mClayoutBasic;
    @BindView(R.id.clayout_album) ConstraintLayout mClayoutAlbum;
    @BindView(R.id.clayout_address) ConstraintLayout mClayoutAddress;

    @OnClick(R.id.iv_back)
    public void back(View v) {
        pop();
    }

    /**
     * Tapping the logo first asks for storage permission; fromWhere 2 makes the granted callback
     * open the logo picker.
     */
    @OnClick(R.id.iv_icon_mask)
    public void iconMask(View v) {
        requestPermission(_mActivity, 2, Permission.Group.STORAGE);
    }

    @OnClick(R.id.iv_edit)
    public void intro(View v) {
        // Hands the currently displayed intro to the editor, which returns the new text under
        // KEY_RESULT_INTRO for REQ_INTRO.
        startForResult(ManagerBasicIntroFragment.newInstance(mTvIntro.getText().toString()), REQ_INTRO);
    }

    @OnClick(R.id.tv_intro_more)
    public void introMore(View v) {
        // Expands the intro fully and hides the "more" link, undoing the five-line collapse.
        mTvIntroMore.setVisibility(View.GONE);
        mTvIntro.setMaxLines(Integer.MAX_VALUE);
    }

    @OnClick(R.id.clayout_address)
    public void address(View v) {
        // The edited address comes back in onFragmentResult under the "address" key.
        startForResult(AddressNewFragment.newInstance(mCurrAddress), REQ_ADDRESS);
    }



    /**
     * Fragment result codes for the intro and address editors; they are kept apart from the
     * CODE_ALBUM_* picker codes, which arrive through onActivityResult instead.
     */
    private static final int REQ_INTRO = 194;
    private static final int REQ_ADDRESS = 201;

    /**
     * Bundle key under which the intro editor returns its text.
     */
    public static final String KEY_RESULT_INTRO = "companyintro";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers are ignored, so no request is sent and the stored selections keep
        // their previous contents.
        if (resultCode == RESULT_OK) {

            if (requestCode == CODE_ALBUM_BANNER) {

                // The same request code serves both adding and replacing banners;
                // mCurrOperationType, set before the picker was opened, picks the request (1 add,
                // 2 replace, anything else nothing).
                mSelectedBanner = PictureSelector.obtainMultipleResult(data);

                XLog.d("maxSelected: " + mSelectedBanner.size());

                switch (mCurrOperationType) {
                    case 1:
                        httpBannerAdd();
                        break;
                    case 2:
                        httpBannerUpdate();
                        break;
                    default:
                        break;
                }
            }

            else if (requestCode == CODE_ALBUM_LOGO) {
                // The logo picker crops, so httpLogo reads each entry's cut path rather than its
                // original path.
                mSelectedLogo = PictureSelector.obtainMultipleResult(data);

                httpLogo();
            }
            else if (requestCode == CODE_ALBUM_ALBUM) {
                mSelectedAlbum = PictureSelector.obtainMultipleResult(data);

                httpAlbumAdd();
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);

        // Results without a bundle, or not RESULT_OK, leave the screen unchanged.
        if (resultCode == RESULT_OK && bundle != null) {

            switch (requestCode) {

                case REQ_INTRO:
                    String intro = bundle.getString(KEY_RESULT_INTRO);
                    mTvIntro.setText(intro);

                    // Long intros are collapsed to five lines with a "more" link, the same rule
                    // updateElements applies to server text.
                    if (mTvIntro.getLineCount() > 5) {
                        mTvIntro.setMaxLines(5);
                        mTvIntroMore.setVisibility(View.VISIBLE);
                    }
                    else
                        mTvIntroMore.setVisibility(View.GONE);

                    break;

                case REQ_ADDRESS:
                    // The address is shown as address text followed directly by the house number
                    // with no separator, e.g. "A" and "B" display as "AB".
                    mCurrAddress = bundle.getParcelable("address");

                    mTvAddress.setText(String.format(Locale.getDefault(),
                            "%s%s", mCurrAddress.getAddress(), mCurrAddress.getHouseNum()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Redraws banner, name, logo, intro, address and album from mCurrInfo, and re-registers the
     * banner listeners each time. Every section tolerates a null mCurrInfo or missing fields by
     * keeping its current view or falling back to an empty default.
     */
    private void updateElements() {

        // Banner
        int placeHolder = R.mipmap.placeholder_company_banner;
        if (mCurrInfo != null && mCurrInfo.getImage_banner() != null && !mCurrInfo.getImage_banner().isEmpty()) {
            mCurrBannerShowingList.clear();
            mCurrBannerBeanList.clear();

            // 添加真实栏目，并获取程序中实际展示使用的集合
            mCurrBannerBeanList.addAll(mCurrInfo.getImage_banner());
            for (CompanyInfoModel.ImageBannerBean banner : mCurrBannerBeanList) {
                mCurrBannerShowingList.add(banner.getFull_banner_url());
            }

            // 当公式栏目没有满6个，在显示集合的末端添加占位标记
            if (mCurrBannerBeanList.size() != 6)
                mCurrBannerShowingList.add(placeHolder);
        }
        else { // 当公式栏目为空时，创建空白集合，并添加占位标记
            mCurrBannerShowingList.clear();
            mCurrBannerBeanList.clear();
            mCurrBannerShowingList.add(placeHolder);
        }
        // Pages rotate automatically every 5000 ms; setImages receives the mixed URL/placeholder
        // list built above.
        mBanner.setImages(mCurrBannerShowingList).setImageLoader(new RoundGlideImageLoader())
                .setDelayTime(5000).isAutoPlay(true).start();
        mBanner.updateBannerStyle(0);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Stored so that a later replace or delete can find the matching entry in
                // mCurrBannerBeanList.
                mCurrOperationPosition = position;

                // The placeholder only exists while there are fewer than six banners and is always
                // last, so a tap on the last page then means "add"; any other tap opens the
                // replace/delete sheet. Example: four banners, tap on page 4 → add.
                if (mCurrBannerBeanList.size() != 6 &&
                        position == mCurrBannerShowingList.size() - 1) {
                    mCurrOperationType = 1;
                    requestPermission(_mActivity, 1, Permission.Group.STORAGE);
                }

                else {
                    showOperation();
                }
            }
        });

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The denominator is fixed at six, the banner limit, not the current page count;
                // page 0 shows "1/6".
                if (mTvBannerIndicator != null)
                    mTvBannerIndicator.setText(String.format(Locale.getDefault(), "%d/6", position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Name
        if (mCurrInfo != null && mCurrInfo.getComp_name() != null)
            mTvName.setText(mCurrInfo.getComp_name());

        // Icon
        if (mCurrInfo != null && mCurrInfo.getFull_logo_url() != null) {
            // The logo is cropped to a circle, with placeholder_icon shown if loading fails.
            RequestOptions options = new RequestOptions();
            options.circleCrop();
            options.error(R.mipmap.placeholder_icon);
            Glide.with(_mActivity)
                    .load(mCurrInfo.getFull_logo_url())
                    .apply(options)
                    .into(mIvIcon);
        }

        // Intro
        if (mCurrInfo != null && mCurrInfo.getComp_introduce() != null) {
            mTvIntro.setText(mCurrInfo.getComp_introduce());

            // Same five-line collapse as in onFragmentResult.
            if (mTvIntro.getLineCount() > 5) {
                mTvIntro.setMaxLines(5);
                mTvIntroMore.setVisibility(View.VISIBLE);
            }
            else
                mTvIntroMore.setVisibility(View.GONE);
        }

        // Address
        if (mCurrInfo == null || mCurrInfo.getComp_address() == null ||
                mCurrInfo.getComp_address().getLat() == null ||
                mCurrInfo.getComp_address().getLng() == null) {

            // Without coordinates the address is treated as unset. A blank model titled for the
            // editor is prepared, and the address text view keeps whatever it showed before.
            AddressModel address = new AddressModel();
            address.setTitle("企业地址");
            address.setUpdateOrReturn(true);
            mCurrAddress = address;
        }
        else {
            // Each part falls back to "" when it or its parent object is null, so the format call
            // and the AddressModel never get null strings.
            String province, city, district, address_, house;

            province = (mCurrInfo.getComp_address().getProvince() != null &&
                    mCurrInfo.getComp_address().getProvince().getName() != null) ?
                    mCurrInfo.getComp_address().getProvince().getName() : "";

            city = (mCurrInfo.getComp_address().getCity() != null &&
                    mCurrInfo.getComp_address().getCity().getName() != null) ?
                    mCurrInfo.getComp_address().getCity().getName() : "";

            district = (mCurrInfo.getComp_address().getDistrict() != null &&
                    mCurrInfo.getComp_address().getDistrict().getName() != null) ?
                    mCurrInfo.getComp_address().getDistrict().getName() : "";

            address_ = (mCurrInfo.getComp_address().getAddress() != null) ?
                    mCurrInfo.getComp_address().getAddress() : "";

            house = (mCurrInfo.getComp_address().getHouse_num() != null) ?
                    mCurrInfo.getComp_address().getHouse_num() : "";

            // Only the street address and house number are displayed; province, city and district
            // go into the model for the editor.
            mTvAddress.setText(String.format(Locale.getDefault(), "%s%s", address_, house));

            AddressModel address = new AddressModel();
            address.setTitle("企业地址");
            address.setProvince(province);
            address.setCity(city);
            address.setDistrict(district);
            // The model's district code is filled from the city object's getCode(), and only when
            // a city is present.
            if (mCurrInfo.getComp_address().getCity() != null)
                address.setDistrictCode(mCurrInfo.getComp_address().getCity().getCode());
            address.setAddress(address_);
            address.setHouseNum(house);
            address.setLat(mCurrInfo.getComp_address().getLat());
            address.setLng(mCurrInfo.getComp_address().getLng());
            // The same flag is set in both branches before the model is handed to
            // AddressNewFragment.
            address.setUpdateOrReturn(true);
            mCurrAddress = address;
        }

        // Album: type 1 is an image, type 2 is the trailing "add" item
        if (mCurrInfo != null && mCurrInfo.getImage_display() != null && !mCurrInfo.getImage_display().isEmpty()) {
            // The list is cleared and rebuilt, so the adapter always shows exactly the server
            // images plus one trailing add item, the shape the 13-item check in initView depends
            // on.
            mCurrAlbumList.clear();
            for (CompanyInfoModel.ImageDisplayBean image : mCurrInfo.getImage_display()) {
                MultipleAlbumItem item = new MultipleAlbumItem(1, image);
                mCurrAlbumList.add(item);
            }
            mCurrAlbumList.add(new MultipleAlbumItem(2, R.mipmap.ic_image_add));

            mAdapter.setNewData(mCurrAlbumList);
        }
        else {
            mCurrAlbumList.clear();
            mCurrAlbumList.add(new MultipleAlbumItem(2, R.mipmap.ic_image_add));
            mAdapter.setNewData(mCurrAlbumList);
        }
    }

    /**
     * Requests storage permission and, once it is granted, opens the picker chosen by fromWhere: 1
     * for banners, 2 for the logo. When permission is permanently denied, a dialog pointing to the
     * system settings is shown instead; any other denial does nothing.
     */
    private void requestPermission(Context context, int fromWhere, String... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions, Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                        switch (fromWhere) {
                            case 1:
                                albumToBanner();
                                break;
                            case 2:
                                albumToLogo();
                                break;
                                default:
                                    break;
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // 如果权限被永久拒绝
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            // 弹出自定义弹窗
                            PermissionUtil.showSettingDialog(context, permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * Picker request codes matched in onActivityResult for banners, the logo and the album.
     */
    public static int CODE_ALBUM_BANNER = 199;
    public static int CODE_ALBUM_LOGO = 299;
    public static int CODE_ALBUM_ALBUM = 399;

    private void albumToBanner() {

        // Starts at one, so any operation type other than 1 or 2 still lets exactly one image be
        // picked.
        int maxSelected = 1;
        switch (mCurrOperationType) {
            case 1:
                // Adding fills the free banner slots: with four banners, up to 6 - 4 = 2 images
                // may be picked. Replacing takes a single image.
                maxSelected = 6 - mCurrBannerBeanList.size();
                break;
            case 2:
                maxSelected = 1;
        }

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelected)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE) // 单选/多选模式
                .previewImage(true) // 预览图片
                .isCamera(true)
                .enableCrop(false) // 裁剪
                .compress(false) // 压缩
                .glideOverride(160, 160) // 显示质量
                .previewEggs(true)
                .withAspectRatio(0, 0) // 宽 / 高
                .hideBottomControls(false)
                .showCropFrame(false) // 裁剪框
                .showCropGrid(false) // 裁剪框网格
                .forResult(CODE_ALBUM_BANNER);
    }

    private void albumToLogo() {

        // Single selection with a circular crop; the cropped file is what httpLogo uploads.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style) // 主题
                .selectionMode(PictureConfig.SINGLE) // 单选/多选模式
                .isCamera(true)
                .enableCrop(true) // 裁剪
                .glideOverride(160, 160) // 显示质量
                .withAspectRatio(0, 0) // 宽 / 高
                .freeStyleCropEnabled(false) // 是否可以拖动裁剪框
                .circleDimmedLayer(true) // 圆形裁剪
                .isDragFrame(true) // 显示截图框是否可拖动
                .showCropFrame(false) // 裁剪框
                .showCropGrid(false) // 裁剪框网格
                .forResult(CODE_ALBUM_LOGO);
    }

    /**
     * Limits the pick to the free album slots. mCurrAlbumList includes the add item, hence the +1:
     * with three images the size is 4, and 12 - 4 + 1 = 9 = 12 - 3.
     */
    private void albumToAlbum() {
        // the number of album images for companyInfo is 12 max
        int maxSelected = 12 - mCurrAlbumList.size() + 1;

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelected)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE) // 单选/多选模式
                .previewImage(true) // 预览图片
                .isCamera(true)
                .enableCrop(false) // 裁剪
                .compress(false) // 压缩
                .glideOverride(160, 160) // 显示质量
                .previewEggs(true)
                .withAspectRatio(0, 0) // 宽 / 高
                .hideBottomControls(false)
                .showCropFrame(false) // 裁剪框
                .showCropGrid(false) // 裁剪框网格
                .forResult(CODE_ALBUM_ALBUM);
    }


    /**
     * Banner action shared from click to upload (1 add, 2 replace) and the banner page it applies
     * to; both are read after the picker returns, so they must be set before the picker opens.
     */
    private int mCurrOperationType = 0;
    private int mCurrOperationPosition = 0;

    /**
     * Bottom sheet for an existing banner page, offering replace, delete or cancel; every choice
     * dismisses it.
     */
    private void showOperation() {
        new TDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_banner_operation)
                .setScreenWidthAspect(_mActivity, 1.0f)
                .setGravity(Gravity.BOTTOM)
                .setDialogAnimationRes(R.style.animate_dialog)
                .addOnClickListener(R.id.tv_replace, R.id.tv_delete, R.id.tv_cancel)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_replace:
                                // The type must be set before albumToBanner, which reads it to
                                // size the selection and, through onActivityResult, to choose
                                // httpBannerUpdate.
                                mCurrOperationType = 2;
                                albumToBanner();
                                tDialog.dismiss();
                                break;
                            case R.id.tv_delete:
                                // Deletes the banner at mCurrOperationPosition, as set by the
                                // banner click.
                                httpBannerDelete();
                                tDialog.dismiss();
                                break;
                            case R.id.tv_cancel:
                            default:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }


    /* ----------------------------------------------------------------------------------------
     *  Api Requests
     * ----------------------------------------------------------------------------------------
     */
    private void httpCompanyInfo() {
        // Fetches the company profile with the bearer token. Only code 200 updates mCurrInfo and
        // redraws. Any other code leaves the screen as it was, and transport errors go to
        // MyUtil.handlerHttpError.
        OkGo.<LzyResponse<CompanyInfoModel>>get(Constants.URL_CENTRE_COMPANY_INFO)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<CompanyInfoModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CompanyInfoModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());

                        if (response.body().code == 200) {
                            mCurrInfo = response.body().data;
                            updateElements();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CompanyInfoModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    private void httpBannerAdd() {
        // The dialog cannot be closed by the user, so it stays up until a response callback
        // dismisses it.
        if (mUploadDialog != null)
            mUploadDialog.show();

        // The banner picker does not crop or compress, so the original file paths are uploaded.
        List<File> files = new ArrayList<>();
        for (LocalMedia media : mSelectedBanner) {
            String path = media.getPath();
            files.add(new File(path));
        }

        // All selected files go out in one multipart request under the repeated field name
        // "images[]".
        OkGo.<LzyResponse<Object>>post(Constants.URL_CENTRE_COMPANY_BANNER_ADD)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .addFileParams("images[]", files)
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onStart(Request<LzyResponse<Object>, ? extends Request> request) {
                        XLog.d("正在上传中");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        XLog.d("上传完成");

                        // The upload dialog is dismissed on every reply. Any code other than 200
                        // shows the server message instead.
                        if (response.body().code == 200) {
                            // The refetch redraws the banner, including the placeholder page if
                            // slots remain free.
                            httpCompanyInfo();

                            if (mUploadDialog != null)
                                mUploadDialog.dismiss();
                        }
                        else {
                            if (mUploadDialog != null)
                                mUploadDialog.dismiss();
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        if (mUploadDialog != null)
                            mUploadDialog.dismiss();
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        XLog.d("上传进度: " + progress.fraction);
                    }
                });
    }

    /**
     * Deletes the banner whose id sits at the clicked page index, by appending the id to the
     * endpoint path (Locale.US keeps the digits ASCII), then refetches on code 200 or shows the
     * server message otherwise.
     */
    private void httpBannerDelete() {
        OkGo.<LzyResponse<Object>>delete(
                String.format(Locale.US, "%s/%d",
                Constants.URL_CENTRE_COMPANY_BANNER_DELETE,
                mCurrBannerBeanList.get(mCurrOperationPosition).getId()))
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());

                        if (response.body().code == 200) {
                            httpCompanyInfo();
                        }
                        else if (response.body().message != null)
                            ToastUtils.showShort(response.body().message);
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * Replaces one banner: the picked file goes out under the single field "image" to the endpoint
     * path ending in the id of the banner at mCurrOperationPosition.
     */
    private void httpBannerUpdate() {

        if (mUploadDialog != null)
            mUploadDialog.show();

        List<File> files  = new ArrayList<>();
        for (LocalMedia media : mSelectedBanner) {
            String path = media.getPath();
            files.add(new File(path));
        }

        OkGo.<LzyResponse<Object>>post(String.format(Locale.US, "%s/%d",
                Constants.URL_CENTRE_COMPANY_BANNER_UPDATE,
                mCurrBannerBeanList.get(mCurrOperationPosition).getId()))
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .addFileParams("image", files)
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onStart(Request<LzyResponse<Object>, ? extends Request> request) {
                        XLog.d("正在上传中");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        XLog.d("上传完成");

                        if (response.body().code == 200) {
                            httpCompanyInfo();

                            if (mUploadDialog != null)
                                mUploadDialog.dismiss();
                        }
                        else {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        XLog.d("上传进度: " + progress.fraction);
                    }
                });
    }

    private List<LocalMedia> mSelectedBanner = new ArrayList<>();
    /**
     * Uploads the cropped logo under "image"; on code 200 the refetch reloads the new logo URL
     * into the circular icon.
     */
    private void httpLogo() {
        if (mUploadDialog != null)
            mUploadDialog.show();

        List<File> files  = new ArrayList<>();
        for (LocalMedia media : mSelectedLogo) {
            // Cropping is enabled for the logo picker, so the cut path, not the original path,
            // points at the cropped image.
            String cutPath = media.getCutPath();
            files.add(new File(cutPath));
        }

        OkGo.<LzyResponse<Object>>post(Constants.URL_CENTRE_COMPANY_LOGO)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .addFileParams("image", files)
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onStart(Request<LzyResponse<Object>, ? extends Request> request) {
                        XLog.d("正在上传中");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        XLog.d("上传完成");

                        if (response.body().code == 200) {
                            httpCompanyInfo();

                            if (mUploadDialog != null)
                                mUploadDialog.dismiss();
                        }
                        else {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        XLog.d("上传进度: " + progress.fraction);
                    }
                });
    }
    private List<LocalMedia> mSelectedLogo = new ArrayList<>();

    /**
     * Uploads the picked album images under "images[]"; the refetch then rebuilds mCurrAlbumList
     * with the add item last.
     */
    private void httpAlbumAdd() {
        if (mUploadDialog != null)
            mUploadDialog.show();

        List<File> files  = new ArrayList<>();
        for (LocalMedia media : mSelectedAlbum) {
            String path = media.getPath();
            files.add(new File(path));
        }

        OkGo.<LzyResponse<Object>>post(Constants.URL_CENTRE_COMPANY_ALBUM_ADD)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .addFileParams("images[]", files)
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onStart(Request<LzyResponse<Object>, ? extends Request> request) {
                        XLog.d("正在上传中");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        XLog.d("上传完成");

                        if (response.body().code == 200) {
                            httpCompanyInfo();

                            if (mUploadDialog != null)
                                mUploadDialog.dismiss();
                        }
                        else {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        XLog.d("上传进度: " + progress.fraction);
                    }
                });
    }
    private List<LocalMedia> mSelectedAlbum = new ArrayList<>();


    /**
     * Deletes an album image by appending its id to the endpoint path; on success the album is
     * rebuilt from a fresh fetch, otherwise the server message is shown as a long toast.
     */
    private void httpAlbumDelete(int id) {
        OkGo.<LzyResponse<Object>>delete(
                String.format(Locale.US, "%s/%d",
                Constants.URL_CENTRE_COMPANY_ALBUM_DELETE, id))
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());

                        if (response.body().code == 200) {
                            httpCompanyInfo();
                        }
                        else if (response.body().message != null)
                            ToastUtils.showLong(response.body().message);
                    }
                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * Album adapter created in initView and refilled by updateElements.
     */
    private MultipleAlbumAdapter mAdapter;

    /**
     * Shared uploading dialog; it is null until initUploadingDialog has run, which is why every
     * use is guarded.
     */
    private TDialog mUploadDialog;

    /**
     * Builds a centred 220×120 dp dialog with a dimmed background that cannot be dismissed by
     * touching outside it. It is only created here; the upload methods show and dismiss it.
     */
    private void initUploadingDialog() {
        mUploadDialog = new TDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_uploading)
                .setHeight(ConvertUtils.dp2px(120))
                .setWidth(ConvertUtils.dp2px(220))
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setCancelableOutside(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // consume the back key so the uploading dialog cannot be dismissed
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;

                    }
                })
                .create();
    }
}
