// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api): its status-bar
// notification settings; the app sets none. Not the vendor's code.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
}
