/*
 * The constructor starts the request at once on OkHttp's thread, so setUpdateListener is chained
 * straight after construction, and any progress reported before then goes to no listener. The
 * field is volatile so the download thread sees the listener once it is set. A finished file is
 * handed to the installer on the main thread. HTTP and IO failures both go through fail(), which
 * logs the cause and notifies the listener.
 */
package com.quadenia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elvishew.xlog.XLog;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an APK into the app's cache directory as soon as it is built, reports the progress
 * or the failure from the download thread, and hands the finished file to the installer.
 */
public class DownloadUtils {

    private final Context mContext;
    private volatile OnUpdateListener mListener;

    public interface OnUpdateListener {
        /** Called on the download thread after each chunk. */
        void update(int writedSize, int totalSize);

        /** Called on the download thread when the download fails; nothing is installed. */
        void failed();
    }

    public DownloadUtils(Context context, String url, String name) {
        mContext = context;
        // Falls back to the internal cache when no external cache directory is available; an
        // existing file with the same name is overwritten.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File file = new File(dir, name + ".apk");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply closes the body and reports a cause such as "HTTP 404" before
                // any file is opened.
                if (!response.isSuccessful()) {
                    response.close();
                    fail("HTTP " + response.code());
                    return;
                }
                // contentLength() is -1 when the server sends no length, and listeners then
                // receive a total of -1.
                int total = (int) response.body().contentLength();
                int written = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        written += n;
                        if (mListener != null) {
                            // With 8192-byte reads, a 20000-byte body might report 8192, 16384 and
                            // then 20000, though any single read can return fewer bytes.
                            mListener.update(written, total);
                        }
                    }
                } catch (IOException e) {
                    // After a read or write error the partly written file is left in the cache
                    // directory, and the installer is not called.
                    fail(e);
                    return;
                }
                // Posted to the main looper so the install request starts on the UI thread rather
                // than on OkHttp's callback thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AndPermission.with(mContext).install().file(file).start();
                    }
                });
            }
        });
    }

    private void fail(Object cause) {
        XLog.e("download failed: " + cause);
        if (mListener != null) {
            mListener.failed();
        }
    }

    public DownloadUtils setUpdateListener(OnUpdateListener listener) {
        mListener = listener;
        return this;
    }
}
