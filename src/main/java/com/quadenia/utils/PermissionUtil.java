/*
 * Builds a dialog that lists the given denied permissions by their readable names. Its positive
 * button opens the app's permission settings page through AndPermission, and cancel only closes
 * the dialog.
 */
package com.quadenia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Permission helpers.
 */
public class PermissionUtil {

    /**
     * Request code passed to start(), so a result from the settings screen can be told apart by
     * it.
     */
    private static final int REQ_SETTING = 0x3E8;

    /**
     * For permissions the user has denied for good: explains which ones are missing and offers to
     * open the app's settings page.
     */
    public static void showSettingDialog(final Context context, List<String> permissions) {
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it and the user
        // must pick one of the two buttons.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限被拒绝")
                .setMessage("以下权限已被拒绝，请在设置中开启：\n"
                        + TextUtils.join("\n", Permission.transformText(context, permissions)))
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AndPermission.with(context).runtime().setting().start(REQ_SETTING);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
