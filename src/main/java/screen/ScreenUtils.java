/*
 * Measures the status bar and prepares a window so its content can be drawn under that bar. Before
 * API 21 a translucent bar is the only option; from API 21 on, the flags are set by hand and the
 * bar colour is made transparent.
 */
package screen;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Screen and window measures and set-up. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Height of the system status bar in pixels (24dp when the system does not say). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when no such resource exists, and then the fallback below is used.
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        // Example: at density 3, 24dp gives 72 pixels.
        return Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    /** Makes the status bar transparent with light icons and lets the window's content run under it. */
    public static void setupWindow(Window window) {
        // setStatusBarColor needs API 21, so earlier systems only get the translucent flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        // The translucent flag would override the bar colour, and DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // required before setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing keeps the flags already set; LAYOUT_FULLSCREEN places content under the bar and
        // LAYOUT_STABLE keeps the insets from shifting.
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag exists only from API 23; clearing it keeps the icons
            // light.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
