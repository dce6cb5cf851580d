/** Stand-in for BigImageViewer's view: a FrameLayout whose full-size ImageView shows the image fit to the view. */
package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.loader.glide.GlideImageLoader;

public class BigImageView extends FrameLayout {
    private final ImageView mImageView;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain ImageView with no zoom or tiling, unlike the library, which shows large images
        // in a subsampling scale view.
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** An empty thumbnail Uri means none. */
    public void showImage(Uri thumbnail, Uri uri) {
        ImageLoader loader = BigImageViewer.imageLoader();
        if (loader == null)
            loader = GlideImageLoader.with(getContext());
        loader.loadImage(mImageView, thumbnail, uri);
    }
}
