/*
 * Serializable response carrying a nested user-info object and a bind flag; the nested object may
 * be null, and the flag defaults to false.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;

public class WeChatInfoBean implements Serializable {

    private WechatUserInfoBean wechatUserInfo;
    private boolean isBind;

    public WechatUserInfoBean getWechatUserInfo() {
        return wechatUserInfo;
    }

    public void setWechatUserInfo(WechatUserInfoBean wechatUserInfo) {
        this.wechatUserInfo = wechatUserInfo;
    }

    /**
     * Named isIsBind, so JavaBeans introspection sees a boolean property called isBind.
     */
    public boolean isIsBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }

    public static class WechatUserInfoBean implements Serializable {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
