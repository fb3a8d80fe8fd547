package keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The soft keyboard. */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    /** Hides the soft keyboard that {@code view} (usually an EditText) has open. */
    public static void hideSoftInput(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
