/*
 * Settings screen: it shows the app version and lets the user reset the password, open account
 * deletion, check for updates or log out. Click handlers are wired by the generated view binding
 * and either push another fragment or run a local action. The update check is an HTTP GET whose
 * callback decides whether to open UpdateFragment, forced or optional, or to show a toast. Logout
 * goes through a confirmation dialog, then clears the token preferences store and replaces the
 * host activity with LoginActivity. A result for request code 1011 can re-apply the status-bar
 * styling.
 */
package com.quadenia.ui.detail.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.AppUpdateModel;
import com.quadenia.parcel.UpdateParcel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.delete.DeleteFragment;
import com.quadenia.ui.detail.update.UpdateFragment;
import com.quadenia.ui.login.LoginActivity;
import com.quadenia.ui.login.PwdResetFragment;
import com.quadenia.utils.Constants;
import com.quadenia.view.MyTDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.Locale;

public class SettingFragment extends BaseBackFragment {
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.clayout_title)
    ConstraintLayout mClayoutTitle;
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.tv_pwd_more)
    ImageView mTvPwdMore;
    @BindView(R.id.clayout_pwd)
    ConstraintLayout mClayoutPwd;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.clayout_logout)
    ConstraintLayout mClayoutLogout;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    /**
     * Creates the fragment with an empty argument Bundle; it takes no parameters.
     */
    public static SettingFragment newInstance() {

        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Prefixes the version name with "v", so version name 2.3.1 is shown as v2.3.1.
        String version = String.format(Locale.getDefault(), "v%s", AppUtils.getAppVersionName());
        mTvVersion.setText(version);
        // Returns a freshly inflated copy of the same layout that getLayoutResId names.
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Ignores any result that is not RESULT_OK or that carries no data Bundle.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Only request code 1011 is handled; other codes fall through the switch with no
                // effect.
                case 1011:
                    // A missing "statusbar_update" key reads as false, so the status bar is then
                    // left as is.
                    boolean isReset = data.getBoolean("statusbar_update");
                    if (isReset) {
                        // Re-initialises the immersion bar for this fragment with dark status-bar
                        // text and keyboard handling turned off.
                        ImmersionBar.with(this)
                                .keyboardEnable(false)
                                .statusBarDarkFont(true, 0.2f)
                                .init();
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    @OnClick(R.id.clayout_pwd)
    public void reset(View view) {
        // Opens password reset, passing false as its only argument.
        start(PwdResetFragment.newInstance(false));
    }

    @OnClick(R.id.clayout_update)
    public void checkUpdate(View view) {
        // 获取服务器最新版本信息，弹出软件更新提示框
        httpAppUpdate();
    }

    @OnClick(R.id.clayout_delete)
    public void delete(View view) {
        start(DeleteFragment.newInstance());
    }

    //  注销
    @OnClick(R.id.clayout_logout)
    public void logout(View view) {
        showLogout();
    }

    //   显示注销对话框
    private void showLogout() {
        // Builds a centred 280x160 dp modal with a half-dimmed background; only its two buttons
        // are given click handling.
        MyTDialog.Builder builder = new MyTDialog.Builder(getFragmentManager());
        builder.setLayoutRes(R.layout.dialog_logout)
                // 弹框的宽高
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
                .addOnClickListener(R.id.tv_cancel, R.id.tv_ok)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Cancel only dismisses the dialog; OK runs spLogout, which finishes the
                        // host activity.
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                            case R.id.tv_ok:
                                spLogout();
                                break;
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning false leaves every key event unconsumed, so the dialog's
                        // default key handling still applies.
                        return false;
                    }
                })
                .create()
                .show();
    }

    //  清空本地sp，并跳转至登录界面
    private void spLogout() {
        // Empties the whole preferences file named by Constants.QUADENIA_TOKEN; passing true
        // commits synchronously, so the store is empty before LoginActivity starts.
        SPUtils.getInstance(Constants.QUADENIA_TOKEN).clear(true);

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        // getActivity() is null once the fragment is detached, so finishing is skipped in that
        // case.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    //    版本升级
    private void httpAppUpdate() {
        // Tagging the request with this fragment lets OkGo cancel it by tag; the server gets the
        // installed version code and is_launch=1.
        OkGo.<LzyResponse<AppUpdateModel>>get(Constants.URL_APP_UPDATE)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .params("vercode", AppUtils.getAppVersionCode())
                .params("is_launch", "1")
                .execute(new BaseJsonCallback<LzyResponse<AppUpdateModel>>() {
                             @Override
                             public void onSuccess(Response<LzyResponse<AppUpdateModel>> response) {
                                 XLog.d("OnSuccess() - body: " + response.body());
                                 // Only codes 201 and 202 carry update info; any other code shows
                                 // "当前版本已是最新版本". With 201 or 202, nothing at all is shown when
                                 // data is null or the server version is not newer.
                                 if (response.body().code == 201 || response.body().code == 202) {
                                     if (response.body().data != null) {
                                         AppUpdateModel updateInfo = response.body().data;
                                         // Example: server vercode 15 against installed 12 opens
                                         // the update screen, while server vercode 12 shows
                                         // nothing.
                                         if (updateInfo.getVercode() > AppUtils.getAppVersionCode()) {
                                             UpdateParcel parcel = new UpdateParcel();
                                             parcel.setContent(updateInfo.getUpdate_describe());
                                             parcel.setUrl(updateInfo.getFull_download_url());
                                             parcel.setVersioName(updateInfo.getVername());
                                             // Code 202 gives an optional update and 201 a forced
                                             // one.
                                             if (response.body().code == 202) {
                                                 parcel.setForced(false);
                                             } else {
                                                 parcel.setForced(true);
                                             }
                                             // startDontHideSelf keeps the settings view visible
                                             // beneath UpdateFragment.
                                             extraTransaction().startDontHideSelf(UpdateFragment.newInstance(parcel));
                                         }
                                     }
                                 } else {
                                     ToastUtils.showShort("当前版本已是最新版本");
                                 }
                             }

                             @Override
                             public void onError(Response<LzyResponse<AppUpdateModel>> response) {

                             }
                         }

                );
    }
}
