// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api): the image loader the app
// hands to init (its utils.glide.GlideImageLoader implements it). Not the vendor's code.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    /** The image at uri, or null when it is not loaded yet. */
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
