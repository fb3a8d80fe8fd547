/*
 * Builds a short credits message and shows it as a toast.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/** Tells the user what a correct answer earned. */
public final class RewardHelper {

    private RewardHelper() {
    }

    /** Shows the credits earned; a {@code multiple} above 1 is the bonus factor the server applied. */
    public static void showReward(Context context, int credits, int multiple) {
        String text = "积分+" + credits;
        // For example, 10 credits with multiple 2 adds the bonus suffix with a 2; a multiple of 1
        // or less shows only the credits.
        if (multiple > 1) {
            text += "（" + multiple + "倍奖励）";
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
