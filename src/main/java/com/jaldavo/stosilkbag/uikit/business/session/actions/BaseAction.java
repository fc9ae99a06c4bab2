/*
 * Base for the extra actions shown under a chat's input box. Only the icon and title ids are
 * serialized; container and index are transient and are set by MessageFragment each time the
 * action is clicked or receives a result. getActivity, getAccount, getSessionType and sendMessage
 * therefore need that attach to have run. Activity results find their way back through
 * makeRequestCode, whose high bits carry the action's position.
 */
package com.jaldavo.stosilkbag.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jaldavo.stosilkbag.uikit.business.session.fragment.MessageFragment;

import java.io.Serializable;

/**
 * 聊天界面输入框下方的一个操作（图标 + 文字）。随 SessionCustomization 序列化，所在界面由 Container 给出。
 */
public abstract class BaseAction implements Serializable {

    /**
     * 操作所在的聊天界面：界面、会话帐号（或群 id）、会话类型。
     */
    public static class Container {
        public final Activity activity;
        public final String account;
        public final SessionTypeEnum sessionType;
        /**
         * Package-private fragment that sendMessage forwards to, so sent messages appear in that
         * chat's list.
         */
        final MessageFragment proxy;

        public Container(Activity activity, String account, SessionTypeEnum sessionType, MessageFragment proxy) {
            this.activity = activity;
            this.account = account;
            this.sessionType = sessionType;
            this.proxy = proxy;
        }
    }

    private final int iconResId;
    private final int titleId;
    /**
     * Lost on serialization and set again by setIndex before each use; it is 0 until then.
     */
    private transient int index;
    private transient Container container;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    /**
     * 在操作列表里的位置，makeRequestCode 用它区分各操作的 requestCode。
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Needs setContainer to have run first; the container is null after deserialization.
     */
    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public abstract void onClick();

    /**
     * 只有 RESULT_OK 的结果才会传到这里，requestCode 为传给 makeRequestCode 的值。
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    /**
     * 把本操作的 requestCode（0~255）编进界面的 requestCode，聊天界面据此把结果交回本操作。
     */
    protected int makeRequestCode(int requestCode) {
        // Rejects any bit above the low 8, e.g. 256 throws while 255 passes; negative values fail
        // too since their high bits are set.
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        // The index is shifted up by one so the high part is never 0: index 2 with code 5 gives (3
        // << 8) + 5 = 773, which MessageFragment decodes back to index 2 and code 5.
        return ((index + 1) << 8) + requestCode;
    }
}
