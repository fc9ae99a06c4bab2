package com.jaldavo.stosilkbag.utils.http.net;

import java.io.File;

import org.c.b.a_2;
import org.c.f.f_2;

public interface HttpConnector {
    public void get(f_2 params);

    public void get(f_2 params, a_2.e<?> callback);

    public void post(f_2 params, a_2.e<?> callback);

    public void upload(f_2 params, File f, a_2.e<?> callback);

    public void download(f_2 params, File dir_file, boolean autoResume, a_2.e<?> callBack);

    /**
     * Unlike get and post, these return the handle, so callers can cancel the request later.
     */
    public a_2.c getCancelable(f_2 params, a_2.e<?> callback);

    public a_2.c postCancelable(f_2 params, a_2.e<?> callback);
}
