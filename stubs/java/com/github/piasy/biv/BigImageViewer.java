/** Stand-in for BigImageViewer's entry point: holds the image loader BigImageView uses. */
package com.github.piasy.biv;

import com.github.piasy.biv.loader.ImageLoader;

public final class BigImageViewer {
    private static ImageLoader sImageLoader;

    private BigImageViewer() {
    }

    /** May be called repeatedly; the last loader wins. */
    public static void initialize(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public static ImageLoader imageLoader() {
        return sImageLoader;
    }
}
