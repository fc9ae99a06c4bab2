/*
 * Plain public fields with no defaults set, so the title starts null and isNeedNavigate starts
 * false.
 */
package com.jaldavo.stosilkbag.uikit.api.toolbar;

/**
 * 标题栏设置：标题文字和是否显示返回按钮。
 */
public class ToolBarOptions {
    public String titleString;
    public boolean isNeedNavigate;
}
