/*
 * Overrides the screen brightness of one window only, by editing its layout params and setting
 * them back.
 */
package util;

import android.app.Activity;
import android.view.WindowManager;

/** Screen brightness of one activity's window. */
public final class BrightnessUtils {

    private BrightnessUtils() {
    }

    /** {@code brightness} from 0 to 1; a negative value gives control back to the system setting. */
    public static void setBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Values above 1 are clamped to 1; values from 0 to 1 pass through unchanged.
        params.screenBrightness = brightness < 0
                ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : Math.min(1f, brightness);
        // The edited params take effect only once they are set back on the window.
        activity.getWindow().setAttributes(params);
    }
}
