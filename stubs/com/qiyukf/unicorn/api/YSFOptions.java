// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api): the options given to init.
// Not the vendor's code.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
