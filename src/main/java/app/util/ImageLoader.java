package app.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytanex.R;

import e.c.a.l.u.k_2;

public final class ImageLoader {

    public static final void loadImage(@NonNull ImageView view, @Nullable String imageUrl, int align) {
        k.l.b.e_2.e(view, "view");
        boolean empty = imageUrl == null || imageUrl.length() == 0;
        if (empty) return;

        e.c.a.h_2 requestManager = e.c.a.b.d(view.getContext());
        requestManager.getClass();
        e.c.a.g_2 requestBuilder = new e.c.a.g_2(requestManager.f, requestManager, Drawable.class, requestManager.g);
        requestBuilder.K = imageUrl;
        requestBuilder.O = true;
        requestBuilder.M = 0.1f;
        e.c.a.g_2 backgroundBuilder = (e.c.a.g_2) requestBuilder.f(R.color.colorBackground);
        e.c.a.g_2 finalBuilder = (e.c.a.g_2) backgroundBuilder.e(k_2.a_4);
        finalBuilder.z(view);
    }
}
