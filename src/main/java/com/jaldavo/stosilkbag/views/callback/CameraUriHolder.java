/*
 * A process-wide holder of one Uri, null until setUri is called. It lives in a static field, so it
 * is lost when the process restarts.
 */
package com.jaldavo.stosilkbag.views.callback;

import android.net.Uri;

/**
 * 保存拍照时传给相机的目标Uri，相机返回时不带数据，由此取回
 */
public class CameraUriHolder {

    private static final CameraUriHolder INSTANCE = new CameraUriHolder();
    private Uri uri;

    public static CameraUriHolder getInstance() {
        return INSTANCE;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
