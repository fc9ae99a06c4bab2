// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.misc;

/** Cache folders under the IM storage root, each named as its constant in lower case. */
public enum DirCacheFileType {
    AUDIO, THUMB, IMAGE, VIDEO, OTHER
}
