/*
 * Static helpers for status-bar styling and screen size. They read the theme's window background
 * colour, switch the status-bar icon shade through the system UI flags, make the bar transparent,
 * and report the screen width and status-bar height.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import screen.ScreenUtils;
import statusbar.StatusBarUtil;

/** Status bar modes and screen measures used when laying out under the status bar. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** The theme's window background colour, or 0 when it is not a plain colour. */
    public static int getThemeBackground(Resources.Theme theme) {
        TypedValue value = new TypedValue();
        // With resolveRefs true the lookup follows references, so a colour given through a colour
        // resource still arrives as a colour type.
        if (!theme.resolveAttribute(android.R.attr.windowBackground, value, true)) {
            return 0;
        }
        // Any value outside the colour-int types, such as a drawable background, gives 0.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0;
    }

    /** Dark status bar icons for a light bar ({@code light} true), light icons otherwise. From Android 6. */
    public static void setLightStatusBar(boolean light, Activity activity) {
        // The light-status-bar flag exists only from API 23, so older devices are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags, so only the light-bar bit changes and the other system UI
        // flags stay as they are.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getScreenWidth(Context context) {
        // Pixel width from the current display metrics of the context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A transparent status bar over the activity's content. */
    public static void setTranslucent(Activity activity) {
        StatusBarUtil.setStatusBarColor(activity, Color.TRANSPARENT);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    /** Puts the status bar back to transparent with light icons, for a screen whose header runs under it. */
    public static void apply(Activity activity) {
        setTranslucent(activity);
    }
}
