/*
 * Enables one launcher activity-alias and disables the other through PackageManager, which changes
 * the icon the launcher shows.
 */
package util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Switches the launcher icon between the default and the festival one. The manifest declares two launcher
 * activity-aliases of SplashActivity; exactly one of them is enabled at a time.
 */
public final class LauncherIconManager {

    /**
     * These names must equal the alias names declared in the manifest; ComponentName pairs them
     * with the app's package.
     */
    static final String DEFAULT_ALIAS = "com.valrira.psmt.activity.DefaultLauncherAlias";
    static final String FESTIVAL_ALIAS = "com.valrira.psmt.activity.FestivalLauncherAlias";

    private LauncherIconManager() {
    }

    public static void switchToFestivalIcon(Context context) {
        // The new alias is enabled before the old one is disabled, so at no moment are both
        // disabled.
        setEnabled(context, FESTIVAL_ALIAS, true);
        setEnabled(context, DEFAULT_ALIAS, false);
    }

    public static void restoreDefaultIcon(Context context) {
        setEnabled(context, DEFAULT_ALIAS, true);
        setEnabled(context, FESTIVAL_ALIAS, false);
    }

    private static void setEnabled(Context context, String alias, boolean enabled) {
        // DONT_KILL_APP asks the system not to stop the running app when the component state
        // changes.
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context.getPackageName(), alias),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
