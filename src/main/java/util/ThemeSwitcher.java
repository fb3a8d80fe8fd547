/*
 * Turns a style name into a resource id and sets it on the activity. When the content view already
 * has children, it recreates the activity so the new style takes effect.
 */
package util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.ViewGroup;

/**
 * Puts a screen into a theme, named by its style resource name (empty = the screen's own theme
 * from the manifest). Before the screen has content the style is simply set; a screen already
 * showing content is recreated in the new style.
 */
public class ThemeSwitcher {

    private final Activity activity;

    public ThemeSwitcher(Activity activity) {
        this.activity = activity;
    }

    public void apply(String theme) {
        int styleId;
        if (TextUtils.isEmpty(theme)) {
            try {
                // An empty name falls back to the theme the manifest gives this activity. A failed
                // lookup yields 0, which ends apply with nothing changed.
                styleId = activity.getPackageManager()
                        .getActivityInfo(activity.getComponentName(), 0).getThemeResource();
            } catch (PackageManager.NameNotFoundException e) {
                styleId = 0;
            }
        } else {
            styleId = activity.getResources().getIdentifier(theme, "style", activity.getPackageName());
        }
        if (styleId == 0) {
            return;
        }
        activity.setTheme(styleId);
        // peekDecorView does not create the window decor just to look at it. With no decor there
        // is no content yet, and setTheme alone is enough.
        ViewGroup content = activity.getWindow().peekDecorView() == null
                ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        // Content that is already built keeps the old style until recreate rebuilds the screen in
        // the new one.
        if (content != null && content.getChildCount() > 0) {
            activity.recreate();
        }
    }
}
