/** Stand-in for the PictureSelector library (com.luck.picture.lib, not served): media kinds. */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Images only. */
    public static int ofImage() {
        return 1;
    }
}
