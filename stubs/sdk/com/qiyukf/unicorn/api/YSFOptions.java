// Stand-in for Qiyu customer service's YSFOptions (com.qiyukf.unicorn.api), which no registry serves:
// the options handed to Unicorn.init; the app sets only the status-bar notification entrance.
package com.qiyukf.unicorn.api;

/**
 * Only the notification config field exists, unlike the SDK's YSFOptions.
 */
public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
