/** Stand-in for AndroidUtilCode's SPUtils: a named SharedPreferences file of the Application. */
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class SPUtils {
    private final SharedPreferences mSp;

    private SPUtils(String spName, int mode) {
        mSp = Utils.getApp().getSharedPreferences(spName, mode);
    }

    public static SPUtils getInstance(String spName) {
        return getInstance(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String spName, int mode) {
        // Each call builds a new wrapper, unlike AndroidUtilCode, which caches one SPUtils
        // instance per file name.
        return new SPUtils(spName, mode);
    }

    /** Writes with commit() when isCommit, else apply(). */
    public void put(String key, String value, boolean isCommit) {
        finish(mSp.edit().putString(key, value), isCommit);
    }

    public String getString(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return mSp.getAll();
    }

    public void clear(boolean isCommit) {
        finish(mSp.edit().clear(), isCommit);
    }

    private static void finish(SharedPreferences.Editor editor, boolean isCommit) {
        if (isCommit)
            editor.commit();
        else
            editor.apply();
    }
}
