/*
 * Reads the theme name stored in shared preferences and passes it to the listener only when it
 * differs from the last name passed on. setListener checks straight away. resume clears the pause
 * flag and checks again. pause only sets the flag, so a theme chosen while paused is delivered by
 * the next resume.
 */
package util;

import android.app.Activity;
import android.content.Context;

/**
 * Follows the app theme (preference "APP_THEME" in the "sp" store; empty = the default theme)
 * for one screen. setListener hands the stored theme to the listener at once, so a screen made
 * while another theme is chosen starts in it; afterwards each resume reports a theme chosen
 * since, unless the helper is paused.
 */
public class ThemeHelper {

    public static final String KEY_THEME = "APP_THEME";

    public interface ThemeListener {
        void onChanged(String theme);
    }

    private final Context context;
    private ThemeListener listener;
    /**
     * Starts empty, so when nothing is stored the first check finds an equal value and calls
     * nothing.
     */
    private String appliedTheme = "";
    private boolean paused;

    private ThemeHelper(Activity activity) {
        // Keeps the application context when there is one, so the helper does not hold on to the
        // activity itself.
        context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
    }

    /** A helper for this screen. */
    public static ThemeHelper getInstance(Activity activity) {
        return new ThemeHelper(activity);
    }

    public void setListener(ThemeListener listener) {
        this.listener = listener;
        checkTheme();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        checkTheme();
    }

    private void checkTheme() {
        String theme = context.getSharedPreferences("sp", Context.MODE_PRIVATE).getString(KEY_THEME, "");
        // While paused, or with no listener yet, appliedTheme keeps its old value, so the next
        // check after resume or setListener still sees the change.
        if (!paused && listener != null && !theme.equals(appliedTheme)) {
            appliedTheme = theme;
            listener.onChanged(theme);
        }
    }
}
