/*
 * Holds String keys used for configuration lookups: a config file name, a shared app JSON entry,
 * an image upload URL and a file-server URL prefix.
 */
package com.jaldavo.stosilkbag.module;

/**
 * Cfg常量
 */
public class CfgConstants {
    /** 配置文件filename */
    public static final String CFG_FILENAME = "cfg_filename";

    /** 公共App配置 */
    public static final String COMM_APP_JSON = "comm_app_json";

    /**  图片上传的配置 */
    public static final String IMG_UPLOAD_URL_CODE="img.upload.url";

    /**
     * Dotted key like IMG_UPLOAD_URL_CODE, unlike the underscore-style keys above it.
     */
    public static final String FASTDFS_URL_PREFIX="fastdfs.url.prefix";

}
