// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;

import java.io.File;

public interface NosService {
    /** Copies the file into the IM storage (folder by mime type) and gives its file:// URL. */
    AbortableFuture<String> upload(File file, String mimeType);
}
