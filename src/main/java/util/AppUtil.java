/*
 * Reads the version, channel and device id from PackageManager, manifest meta-data and
 * Settings.Secure, and compares version names. It also tests whether any activity can open web
 * links. Each method stands alone and turns a missing value into "".
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/** Facts about this app and device: version, distribution channel, device id. */
public final class AppUtil {

    /** Manifest meta-data naming the distribution channel (the one Umeng analytics reads too). */
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";

    private AppUtil() {
    }

    /** The versionName of this app, or "" if it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether version name {@code version} ("2.10.0") is newer than {@code than} ("2.9.1"), part by part. */
    public static boolean isNewerVersion(String version, String than) {
        // Parts are compared as numbers, not as text, and a missing part counts as 0. "2.10.0"
        // against "2.9.1" is newer at the second part (10 > 9), while "2.1" against "2.1.0" is
        // equal and gives false. Every part must be a whole number for parseInt.
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /** The channel named by the manifest's UMENG_CHANNEL meta-data, or "" when none is declared. */
    public static String getAppChannel(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // get rather than getString, because a meta-data value that looks numeric is
                // stored as a number and getString would not return it.
                Object channel = info.metaData.get(CHANNEL_META_KEY);
                if (channel != null) {
                    return String.valueOf(channel);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall through
        }
        return "";
    }

    /**
     * Whether a link to another site should be left to an app outside this one: true when some other app on the
     * device (a browser) can open web links.
     */
    public static boolean shouldOpenExternal(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** A stable id of this device for this app (Settings.Secure.ANDROID_ID), "" if the system gives none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
