// Stand-in for Umeng analytics' AnalyticsConfig (com.umeng.analytics), which no registry serves.
// The app calls only getChannel(Context), to send the build's distribution channel to its server.
// Like the real SDK, the channel is the UMENG_CHANNEL meta-data of the <application> element in the
// manifest; without one it is null (Retrofit then leaves the form field out).
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AnalyticsConfig {

    private AnalyticsConfig() {
    }

    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null) {
                return null;
            }
            Object channel = meta.get("UMENG_CHANNEL");
            return channel == null ? null : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
