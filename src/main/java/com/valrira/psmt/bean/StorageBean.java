/*
 * Each download location has a name, a path and two sizes. All four can be set.
 */
package com.valrira.psmt.bean;

/**
 * A storage location offered as download target; sizes are in bytes.
 */
public class StorageBean {
    private String storageName;
    private String storagePath;
    private long totalSize;
    /**
     * long, because byte counts pass the int maximum of 2147483647 (about 2 GB). Used space is
     * totalSize - avaSize: 1000 total and 250 available give 750 used.
     */
    private long avaSize;

    public String getStorageName() {
        return storageName;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getAvaSize() {
        return avaSize;
    }

    public void setAvaSize(long avaSize) {
        this.avaSize = avaSize;
    }
}
