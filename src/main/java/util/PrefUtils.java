/*
 * Reads and writes single keys in the "sp" preference file, applying changes asynchronously.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/** Small reads and writes on the app's preference store (file "sp", the same store as util.SpUtils). */
public final class PrefUtils {

    private PrefUtils() {
    }

    private static SharedPreferences sp(Context context) {
        Context app = context.getApplicationContext();
        // Uses the application context so no Activity is held, falling back to the given context
        // if there is none.
        return (app != null ? app : context).getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /** The stored value, or {@code defaultValue} when the key is absent. */
    public static Object get(Context context, String key, Object defaultValue) {
        // Returns the value in whatever type it was stored; an object that SpUtils wrote comes
        // back here as its Base64 text, not deserialized.
        Object value = sp(context).getAll().get(key);
        return value != null ? value : defaultValue;
    }
}
