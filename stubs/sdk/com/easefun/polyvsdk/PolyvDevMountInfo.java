// Stand-in for Polyv's PolyvDevMountInfo (com.easefun.polyvsdk), which no registry serves: the storage
// facts SetDownloadPathActivity shows when the user picks where downloads go. Paths come from
// android.os.Environment (and the SECONDARY_STORAGE variable for a removable card), sizes in bytes
// from StatFs.
package com.easefun.polyvsdk;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public class PolyvDevMountInfo {

    private static final PolyvDevMountInfo INSTANCE = new PolyvDevMountInfo();

    private PolyvDevMountInfo() {
    }

    public static PolyvDevMountInfo getInstance() {
        return INSTANCE;
    }

    /** The removable SD card's mount path, or "" when there is none. */
    public String getExternalSDCardPath() {
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(secondary)) {
            for (String path : secondary.split(":")) {
                File dir = new File(path);
                if (dir.isDirectory() && dir.canRead()) {
                    return dir.getAbsolutePath();
                }
            }
        }
        return "";
    }

    /** The device's built-in shared storage (what apps see as the "SD card" root). */
    public String getInternalSDCardPath() {
        File dir = Environment.getExternalStorageDirectory();
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public long getSDCardTotalSpace() {
        return totalBytes(getExternalSDCardPath());
    }

    public long getSDCardAvailSpace() {
        return availableBytes(getExternalSDCardPath());
    }

    public static long getTotalInternalMemorySize() {
        return totalBytes(Environment.getDataDirectory().getPath());
    }

    public static long getAvailableInternalMemorySize() {
        return availableBytes(Environment.getDataDirectory().getPath());
    }

    private static long totalBytes(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            StatFs stat = new StatFs(path);
            return (long) stat.getBlockCount() * stat.getBlockSize();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    private static long availableBytes(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            StatFs stat = new StatFs(path);
            return (long) stat.getAvailableBlocks() * stat.getBlockSize();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
