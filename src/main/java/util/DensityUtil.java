/*
 * Converts between dp and pixels using the display density; all the dp-to-pixel names end in
 * dp2px.
 */
package util;

import android.content.Context;

/** Conversions between dp and pixels. */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        // Example: at density 1.5, 10dp is 15 pixels, and 1dp rounds 1.5 up to 2.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxInt(Context context, int dp) {
        return dp2px(context, dp);
    }

    /** Pixels to dp. */
    public static float px2dp(Context context, int px) {
        // The result is not rounded, so 15 pixels at density 2 gives 7.5.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
