/*
 * Sets the status bar to a colour and picks the icon shade from that colour's brightness. A fully
 * transparent colour is handed to ScreenUtils.setupWindow instead.
 */
package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import screen.ScreenUtils;
import utils.StatusBarUtils;

/** Colours the status bar. A light colour gets dark icons; a fully transparent one lets the content run under the bar. */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Alpha 0 leaves no colour to show, so the window is set up to draw under the bar instead.
        if (Color.alpha(color) == 0) {
            ScreenUtils.setupWindow(window);
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // The result of isLight becomes the argument passed to StatusBarUtils.setLightStatusBar.
        StatusBarUtils.setLightStatusBar(isLight(color), activity);
    }

    private static boolean isLight(int color) {
        // Weighted sum of the 0..255 channels. Example: white gives 255 and counts as light, while
        // pure red gives about 76 and does not.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 186;
    }
}
