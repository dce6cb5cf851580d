package com.quadenia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.App;
import com.quadenia.R;
import com.quadenia.item.http.TokenModel;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared helpers: the token and login flag (kept in the "quadenia_token" preferences, which
 * logout clears), the common HTTP error handler and the date format of the date pickers.
 */
public class MyUtil {

    /** Parses the pickers' "year-month-day" texts. */
    public static final SimpleDateFormat DATAFORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_LOGIN_STATUS = "login_status";

    /**
     * Tells the user why a request failed: no network, a timeout, or anything else (an HTTP error
     * status or an unreadable body) as a server error.
     */
    public static void handlerHttpError(Context context, Throwable throwable) {
        XLog.e("handlerHttpError: " + throwable);
        if (throwable instanceof SocketTimeoutException) {
            ToastUtils.showShort(R.string.toast_network_timeout);
        } else if (throwable instanceof IOException) {
            ToastUtils.showShort(R.string.toast_network_error);
        } else {
            ToastUtils.showShort(R.string.toast_server_error);
        }
    }

    /** The stored bearer token, "" when there is none. */
    public static String getAccessToken() {
        return tokenPrefs().getString(KEY_ACCESS_TOKEN, "");
    }

    /** Stores the token; false when there is nothing to store. */
    public static boolean updateToken(TokenModel tokenModel) {
        if (tokenModel == null || tokenModel.getAccess_token() == null) {
            return false;
        }
        return tokenPrefs().edit().putString(KEY_ACCESS_TOKEN, tokenModel.getAccess_token()).commit();
    }

    public static void updateLoginStatus(boolean isLogin) {
        tokenPrefs().edit().putBoolean(KEY_LOGIN_STATUS, isLogin).commit();
    }

    public static boolean getLoginStatus() {
        return tokenPrefs().getBoolean(KEY_LOGIN_STATUS, false);
    }

    private static SharedPreferences tokenPrefs() {
        return App.getContext().getSharedPreferences(Constants.QUADENIA_TOKEN, Context.MODE_PRIVATE);
    }
}
