// Stand-in for Qiyu customer service's StatusBarNotificationConfig (com.qiyukf.unicorn.api), which
// no registry serves: the activity a customer-service notification opens (the app's
// TransparentActivity, set in Application.onCreate).
package com.qiyukf.unicorn.api;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
}
