/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively. getSize adds both trees and formats the total; clear deletes the contents of both.
 */
package storage;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** The app's cache directories (internal and external): their size and clearing them. */
public final class CacheUtil {

    private CacheUtil() {
    }

    /** Total size of the cache directories, as text such as "0.0B", "12.5KB" or "3.2MB". */
    public static String getSize(Context context) {
        long bytes = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return format(bytes);
    }

    /** Deletes everything inside the cache directories (the directories themselves stay). */
    public static void clear(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Null covers an unavailable external cache directory. A directory's size is the sum of its
     * files, found recursively.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        // listFiles gives null when a directory cannot be read, and that directory then counts as
        // 0.
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A directory is emptied first because delete fails on a directory that still has
                // contents.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String format(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB. For example, 12800
        // bytes gives 12.5KB and 0 gives 0.0B; anything larger stays in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal mark.
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
