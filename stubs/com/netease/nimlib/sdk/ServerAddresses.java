// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk;

/** Private server settings; the local IM connects nowhere, so they are only kept. */
public class ServerAddresses {
    public String publicKey;
    public String lbs;
    public String defaultLink;
    public String nosUploadLbs;
    public String nosDownloadUrlFormat;
    public boolean nosSupportHttps;
}
