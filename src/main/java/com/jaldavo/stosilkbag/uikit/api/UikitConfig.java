package com.jaldavo.stosilkbag.uikit.api;

/**
 * UI 组件的配置。
 */
public class UikitConfig {
    /**
     * UI 组件自己的文件（如选择的图片）放在这个目录下。
     */
    public String appCacheDir;
}
