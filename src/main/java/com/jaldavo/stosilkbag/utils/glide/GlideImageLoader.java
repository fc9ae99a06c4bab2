/*
 * Supplies the customer-service SDK's UnicornImageLoader with images loaded through Glide.
 * loadImageSync blocks the caller and answers only from Glide's cache. loadImage starts a normal
 * load and reports the bitmap or a failure to the SDK's listener. Both pass width and height
 * through size(), so a non-positive dimension asks for the image at its own size.
 */
package com.jaldavo.stosilkbag.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼客服使用的图片加载（Glide）
 */
public class GlideImageLoader implements UnicornImageLoader {

    private final Context context;

    public GlideImageLoader(Context context) {
        // Keeping the application context, not an activity, means Glide ties these loads to the
        // app's lifetime rather than to one screen.
        this.context = context.getApplicationContext();
    }

    /**
     * 只从 Glide 缓存取图；没有缓存或在主线程调用时返回 null
     */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        try {
            return Glide.with(context).asBitmap().load(uri)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit(size(width), size(height)).get();
        } catch (Exception e) {
            // A cache miss fails the request and get() rethrows that failure, so every exception,
            // interruption included, comes out as null.
            return null;
        }
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        Glide.with(context).asBitmap().load(uri).into(new SimpleTarget<Bitmap>(size(width), size(height)) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    // No cause is passed on; the listener only learns that the load failed.
                    listener.onLoadFailed(null);
                }
            }
        });
    }

    private static int size(int value) {
        // Example: width 0 becomes Target.SIZE_ORIGINAL, while width 120 stays 120.
        return value > 0 ? value : Target.SIZE_ORIGINAL;
    }
}
