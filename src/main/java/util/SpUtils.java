/*
 * Wraps the "sp" SharedPreferences file. put() routes each value by type to the matching editor
 * call, or through serialize() to Base64 text for other Serializable objects. Reads go through
 * raw(), which takes the map from getAll(), so a key can be read without knowing its stored type.
 * The typed getters then coerce that value to a boolean, int or string, and get() turns prefixed
 * strings back into objects with deserialize().
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

/**
 * The app's one preference store (SharedPreferences file "sp"). Booleans, ints and strings are kept as such; any other
 * value (the logged-in user's PersonalBean under "USER_DATA") is kept as the Base64 text of its serialized bytes.
 * Absent keys read as false / 0 / "" / null.
 */
public final class SpUtils {

    /**
     * The same file name PrefUtils uses, so both classes see the same values.
     */
    private static final String FILE_NAME = "sp";
    /** Base64 of the Java serialization stream header (0xACED0005). */
    private static final String SERIALIZED_PREFIX = "rO0AB";

    private SpUtils() {
    }

    private static SharedPreferences sp(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static Object raw(Context context, String key) {
        // getAll() returns every entry keyed by name; a missing key gives null here.
        Map<String, ?> all = sp(context).getAll();
        return all.get(key);
    }

    /** Stores a boolean, int, long, float or string as such, and any other Serializable as Base64 text. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // null removes the key, so afterwards get() returns null and getString() returns "".
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Any other value must be Serializable, or serialize() throws; it is stored as a
            // string, so the object comes back only through get().
            editor.putString(key, serialize(value));
        }
        // apply() updates the in-memory copy at once and writes to disk in the background.
        editor.apply();
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void putObject(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    /** The stored value (a stored object comes back deserialized), or null when absent. */
    public static Object get(Context context, String key) {
        Object value = raw(context, key);
        // Any string with the prefix is tried; if it does not decode, the original text is
        // returned, so a plain string that merely starts this way comes back unchanged.
        if (value instanceof String && ((String) value).startsWith(SERIALIZED_PREFIX)) {
            Object object = deserialize((String) value);
            return object != null ? object : value;
        }
        return value;
    }

    public static Object getObject(Context context, String key) {
        return get(context, key);
    }

    public static Object readObject(Context context, String key) {
        return get(context, key);
    }

    /** Never null: "" when absent; numbers and booleans are given as text. */
    public static String getString(Context context, String key) {
        Object value = raw(context, key);
        // Other types become text: a stored int 42 gives "42", and a stored object gives its
        // Base64 text.
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean getBoolean(Context context, String key) {
        Object value = raw(context, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // The string "true" in any letter case also reads as true; ints, other text and absent
        // keys give false.
        return value instanceof String && Boolean.parseBoolean((String) value);
    }

    public static int getInt(Context context, String key) {
        Object value = raw(context, key);
        if (value instanceof Number) {
            // Longs and floats are narrowed: a stored 3.9f reads as 3.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // The text is trimmed first, so " 12 " reads as 12; non-numeric text gives 0.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    private static String serialize(Object value) {
        if (!(value instanceof Serializable)) {
            throw new IllegalArgumentException(value.getClass().getName() + " is not Serializable");
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps line breaks out of the stored string; deserialize() decodes with the
            // same flag.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("cannot store " + value.getClass().getName(), e);
        }
    }

    private static Object deserialize(String text) {
        try {
            // The stream is closed in finally whether or not reading succeeds; any failure yields
            // null, which makes get() return the raw text.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
