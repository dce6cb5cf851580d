/*
 * Implements AndPermission's Rationale. When the library asks for a rationale, it shows a
 * non-cancelable dialog naming the requested permissions, then resumes or ends the paused request
 * through the RequestExecutor it was handed.
 */
package com.quadenia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Asks the user before a permission request is repeated: continuing requests again, cancelling
 * ends in the request's onDenied.
 */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Back and outside taps cannot close this dialog, so the paused request is settled only by
        // one of the two buttons, each calling exactly one executor method.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("需要以下权限才能继续：\n"
                        + TextUtils.join("\n", Permission.transformText(context, permissions)))
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resumes the paused request, which asks for the listed permissions again.
                        executor.execute();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
