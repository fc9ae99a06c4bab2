/*
 * Declares the operations an HTTP helper offers over xUtils RequestParams: plain and callback GET,
 * POST, file upload and download into a directory. The two Cancelable variants return a handle
 * that lets the caller stop the request.
 */
package com.jaldavo.stosilkbag.utils.http.net;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public interface HttpConnector {
    public void get(RequestParams params);

    public void get(RequestParams params, Callback.CommonCallback<?> callback);

    public void post(RequestParams params, Callback.CommonCallback<?> callback);

    public void upload(RequestParams params, File f, Callback.CommonCallback<?> callback);

    /**
     * autoResume states whether the download may continue a partial file in dir_file.
     */
    public void download(RequestParams params, File dir_file, boolean autoResume, Callback.CommonCallback<?> callBack);

    public Callback.Cancelable getCancelable(RequestParams params, Callback.CommonCallback<?> callback);

    public Callback.Cancelable postCancelable(RequestParams params, Callback.CommonCallback<?> callback);
}
