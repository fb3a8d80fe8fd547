/*
 * Thin static wrappers around Toast.makeText that show the message at once with the given
 * duration.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/** Short messages to the user. */
public final class ToastUtil {

    private ToastUtil() {
    }

    /** Shows {@code message} for {@code duration} (Toast.LENGTH_SHORT or Toast.LENGTH_LONG). */
    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Same as show; both names lead to the same single call.
     */
    public static void showToast(Context context, String message, int duration) {
        show(context, message, duration);
    }
}
