/** Stand-in for BigImageViewer's Glide loader: loads with Glide 4, following the target view's lifecycle. */
package com.github.piasy.biv.loader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.piasy.biv.loader.ImageLoader;

public final class GlideImageLoader implements ImageLoader {
    private GlideImageLoader() {
    }

    public static GlideImageLoader with(Context context) {
        // The context is ignored, unlike the library's loader, which builds its Glide request
        // manager from it; here each request follows the target view.
        return new GlideImageLoader();
    }

    @Override
    public void loadImage(ImageView target, Uri thumbnail, Uri uri) {
        RequestBuilder<Drawable> request = Glide.with(target).load(uri);
        if (thumbnail != null && !TextUtils.isEmpty(thumbnail.toString()))
            request = request.thumbnail(Glide.with(target).load(thumbnail));
        request.into(target);
    }
}
