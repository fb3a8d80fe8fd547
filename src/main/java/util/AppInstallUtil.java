/*
 * Checks whether an app is installed by asking PackageManager for its package info; both named
 * wrappers end in isInstalled.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether another app (WeChat, QQ, TIM...) is installed on the device. */
public final class AppInstallUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private AppInstallUtil() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // The returned info is unused; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }
}
