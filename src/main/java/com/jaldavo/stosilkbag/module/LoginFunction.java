package com.jaldavo.stosilkbag.module;

public enum LoginFunction {
    /**
     * 帐号密码登录
     * 短信验证码登录
     * 人脸登录
     * 微信登录
     */
    ACCOUNT_LOGIN,
    /**
     * Order follows the list in the comment above. Code relying on ordinal() breaks if constants
     * are reordered.
     */
    MOBILE_LOGIN,
    FACE_LOGIN,
    WECHART_LOGIN
}
