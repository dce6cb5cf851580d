/*
 * Starts the app from a splash screen: after styling the status bar it fires a GET for the system
 * dictionary and, independently, the runtime request for the location permission group. A
 * dictionary reply with code 200 is copied into four SharedPreferences files by spSysDict, and
 * nothing waits for it. The permission callbacks decide where to go. If the stored logged-in flag
 * is set, control passes through httpUpdateToken, which opens MainActivity only when the refresh
 * returns 200 and MyUtil.updateToken accepts the token. Other replies clear the flag and open
 * LoginActivity, a network error goes only to MyUtil.handlerHttpError, and each navigation also
 * finishes the splash.
 */
package com.quadenia.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.SysDictModel;
import com.quadenia.item.http.TokenModel;
import com.quadenia.ui.login.LoginActivity;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.utils.PermissionUtil;
import com.quadenia.utils.RuntimeRationale;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 启动页Activity
 */
public class SplashActivity extends SupportActivity {

    /**
     * Set only from a successful dictionary reply, just before spSysDict reads it; it stays null
     * otherwise, so spSysDict must not run before that assignment.
     */
    private SysDictModel sysDictModel = null;

    /**
     * 启动页初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, Constants.TRANSPARENT_STATUSBAR)
                .init();

        // Both calls start before onCreate returns and neither waits for the other; the dictionary
        // GET is asynchronous, so the permission flow may navigate and finish this activity before
        // the dictionary has been stored.
        httpSysDict();

        requestLocationPermission();
    }

    private void httpSysDict() {
        // The activity is the request tag, so OkGo can cancel this request and the token refresh
        // together by that tag.
        OkGo.<LzyResponse<SysDictModel>>get(Constants.URL_SYS_DICT)     // 请求方式和请求url
                .tag(this) // 请求的 tag, 主要用于取消对应的请求
                .headers("Accept", "application/json")
                .execute(new BaseJsonCallback<LzyResponse<SysDictModel>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<SysDictModel>> response) {

                        // A missing body, missing data or a code other than 200 all end the same
                        // way: a short server-error toast and no change to sysDictModel or the
                        // stored dictionary.
                        if (response.body() != null && response.body().data != null) {

                            if (response.body().code == 200) {
                                sysDictModel = response.body().data;

                                spSysDict();
                            } else {
                                ToastUtils.showShort(R.string.toast_server_error);
                            }
                        } else {
                            ToastUtils.showShort(R.string.toast_server_error);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SysDictModel>> response) {
                        // Transport and parsing failures go to MyUtil.handlerHttpError; this
                        // callback shows no toast of its own.
                        MyUtil.handlerHttpError(SplashActivity.this, response.getException());
                    }
                });
    }

    /**
     * Writes each of the four lists into its own SharedPreferences file, keyed by the entry's key
     * as a string; for example, a JOB_TYPE item with key 3 is stored under "3". Passing true makes
     * SPUtils commit each put synchronously instead of applying it. Existing keys are overwritten,
     * while keys missing from a new reply keep whatever an earlier run stored.
     */
    private void spSysDict() {
        // JOB_TYPE
        for (SysDictModel.JOBTYPEBean joBTYPEBean : sysDictModel.getJOB_TYPE()) {
            SPUtils.getInstance(Constants.QUADENIA_JOBTYPE, MODE_PRIVATE).put(String.valueOf(joBTYPEBean.getKey()), joBTYPEBean.getValue(), true);
        }

        // PAYMENT
        for (SysDictModel.PAYMENTBean pAYMENTBean : sysDictModel.getPAYMENT()) {
            SPUtils.getInstance(Constants.QUADENIA_PAYMENT, MODE_PRIVATE).put(String.valueOf(pAYMENTBean.getKey()), pAYMENTBean.getValue(), true);
        }

        // SALARY_UNIT
        for (SysDictModel.SALARYUNITBean sALARYUNITBean : sysDictModel.getSALARY_UNIT()) {
            SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT, MODE_PRIVATE).put(String.valueOf(sALARYUNITBean.getKey()), sALARYUNITBean.getValue(), true);
        }

        // welfare
        for (SysDictModel.WELFAREBean wELFAREBean : sysDictModel.getWELFARE()) {
            SPUtils.getInstance(Constants.QUADENIA_WELFARE, MODE_PRIVATE).put(String.valueOf(wELFAREBean.getKey()), wELFAREBean.getValue(), true);
        }

    }

    /**
     * 刷新Token
     */
    private void httpUpdateToken() {

        // PUT with the stored access token as a Bearer header and no body set here; the reply
        // alone decides between MainActivity and LoginActivity.
        OkGo.<LzyResponse<TokenModel>>put(Constants.URL_TOKENREFRESH)     // 请求方式和请求url
                .tag(this) // 请求的 tag, 主要用于取消对应的请求
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<TokenModel>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<TokenModel>> response) {
                        // Read before the code check, but used only on the 200 branch.
                        final TokenModel tokenModel = response.body().data;

                        XLog.d("OnSuccess() - code: " + response.body().code);

                        // http response
                        if (response.body().code == 200) {

                            // update token
                            if (MyUtil.updateToken(tokenModel)) {
                                // 启动MainActivity
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                // Starting the next screen and then calling finish removes the
                                // splash from the back stack, so Back does not return to it.
                                SplashActivity.this.startActivity(intent);
                                SplashActivity.this.finish();
                            } else {
                                // A 200 reply whose token MyUtil.updateToken rejects is treated
                                // like a failed refresh: the logged-in flag is cleared before
                                // LoginActivity opens.
                                MyUtil.updateLoginStatus(false);

                                // 跳转登录页
                                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                SplashActivity.this.startActivity(intent);
                                SplashActivity.this.finish();
                            }
                        } else {
                            // Any code other than 200 also clears the flag, so the next launch
                            // skips the refresh and goes straight to login.
                            MyUtil.updateLoginStatus(false);

                            // 跳转登录页
                            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                            SplashActivity.this.startActivity(intent);
                            SplashActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<TokenModel>> response) {
                        // This callback opens no activity itself, so after a network error the
                        // splash stays unless MyUtil.handlerHttpError moves on.
                        MyUtil.handlerHttpError(SplashActivity.this, response.getException());
                    }
                });
    }


    /**
     * 请求权限
     */
    private void requestLocationPermission() {
        // Requests the whole location group with RuntimeRationale; the granted and denied actions
        // below hold the only navigation from the permission flow.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        XLog.e("requestPermission()-onGranted()--->拒绝了 - 有权限");

                        // 判断用户登录状态
                        if (MyUtil.getLoginStatus()) {
                            // http updateToken
                            httpUpdateToken();
                        } else {
                            // 跳转登录页
                            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                            SplashActivity.this.startActivity(intent);
                            SplashActivity.this.finish();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // onDenied re-checks the group, and if all of it is already held it routes
                        // exactly as onGranted does, by the login flag.
                        if (AndPermission.hasPermissions(SplashActivity.this, Permission.Group.LOCATION)) {
                            XLog.e("requestPermission()-onDenied()---> 拒绝了 - 有权限");
                            // 判断用户登录状态
                            if (MyUtil.getLoginStatus()) {
                                // http updateToken
                                httpUpdateToken();
                            } else {
                                // 跳转登录页
                                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                SplashActivity.this.startActivity(intent);
                                SplashActivity.this.finish();
                            }
                        } else if (AndPermission.hasAlwaysDeniedPermission(SplashActivity.this, permissions)) {
                            XLog.e("requestPermission()-onDenied()---> 拒绝了 - 无权限 - 一直拒绝");
                            PermissionUtil.showSettingDialog(SplashActivity.this, permissions);
                        } else {
                            XLog.e("requestPermission()-onDenied()---> 拒绝了 - 无权限 - 没有一直拒绝");
                            // Otherwise the request starts again, so the prompt repeats until the
                            // group is granted or always denied.
                            requestLocationPermission();
                        }
                    }
                })
                .start();
    }
}
