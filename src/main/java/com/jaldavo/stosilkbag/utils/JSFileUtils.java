/*
 * Deletes a single file by path; the isFile check turns directories and missing paths into no-ops,
 * and the result of delete is ignored.
 */
package com.jaldavo.stosilkbag.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * H5 页面用到的文件操作
 */
public class JSFileUtils {

    /**
     * 删除文件；路径为空或文件不存在时不做任何事
     */
    public static void delFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
