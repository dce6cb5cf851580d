/** Stand-in for BigImageViewer's ImageLoader: loads an image (with an optional thumbnail) into a view. */
package com.github.piasy.biv.loader;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView target, Uri thumbnail, Uri uri);
}
