// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api): the result of an
// asynchronous image load. Not the vendor's code.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable cause);
}
