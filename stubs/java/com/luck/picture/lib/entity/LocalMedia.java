/** Stand-in for the PictureSelector library (com.luck.picture.lib, not served): one picked file. */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String mPath;

    public LocalMedia(String path) {
        mPath = path;
    }

    /** Absolute path of a local copy of the picked image. */
    public String getPath() {
        return mPath;
    }

    /** No cropper is offered, so the "cropped" file is the picked one. */
    public String getCutPath() {
        return mPath;
    }
}
