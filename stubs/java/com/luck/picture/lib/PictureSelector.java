/**
 * Stand-in for the PictureSelector library (com.luck.picture.lib, not served): entry point and
 * result reader. Picked content URIs are copied into the app's cache directory so that each
 * LocalMedia has a real file path; a camera thumbnail (extra "data") is saved there as JPEG.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context sContext;
    private final Fragment mFragment;
    private final Activity mActivity;

    private PictureSelector(Fragment fragment, Activity activity) {
        mFragment = fragment;
        mActivity = activity;
        sContext = (fragment != null ? fragment.getActivity() : activity).getApplicationContext();
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment, null);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(null, activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        // The mimeType is ignored here, whereas the library filters its gallery by it.
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    void startForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    /** Reads the picked images (getClipData, else getData, else a camera thumbnail) into files. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads the list that its own picker activity put in the result; this stub
        // instead builds paths from the system picker's URIs or camera thumbnail.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || sContext == null) {
            return result;
        }
        try {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    result.add(new LocalMedia(copy(clip.getItemAt(i).getUri())));
                }
            } else if (data.getData() != null) {
                result.add(new LocalMedia(copy(data.getData())));
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File file = newFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                result.add(new LocalMedia(file.getAbsolutePath()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /** A file URI is used in place; any other URI is copied into the cache directory. */
    private static String copy(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = newFile();
        try (InputStream in = sContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private static File newFile() {
        return new File(sContext.getCacheDir(), "picture_" + System.nanoTime() + ".jpg");
    }
}
