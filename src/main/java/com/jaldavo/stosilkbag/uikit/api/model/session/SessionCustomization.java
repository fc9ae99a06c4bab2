/*
 * Serializable so it can travel in an Intent; every BaseAction in actions must therefore be
 * serializable too, or passing it fails.
 */
package com.jaldavo.stosilkbag.uikit.api.model.session;

import com.jaldavo.stosilkbag.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 聊天界面的定制：输入框下方的更多操作。随启动 Intent 传给聊天界面。
 */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
}
