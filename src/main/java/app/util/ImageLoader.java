/*
 * Loads an image URL into an ImageView with Glide, first showing a reduced thumbnail and the
 * background colour as a placeholder, and caching the result on disk.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytanex.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoader {

    public static final void loadImage(@NonNull ImageView view, @Nullable String imageUrl, int align) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A null or empty URL returns without starting a request, so the view keeps whatever it
        // already shows.
        boolean empty = imageUrl == null || imageUrl.length() == 0;
        if (empty) return;

        RequestManager requestManager = Glide.with(view.getContext());
        requestManager.getClass();
        RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
        // thumbnail(0.1f) shows a version at a tenth of the size first; DiskCacheStrategy.ALL
        // caches both the source data and the transformed result.
        requestBuilder.load(imageUrl).thumbnail(0.1f).placeholder(R.color.colorBackground)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }
}
