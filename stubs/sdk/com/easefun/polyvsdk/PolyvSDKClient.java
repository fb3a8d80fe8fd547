// Stand-in for Polyv's PolyvSDKClient (com.easefun.polyvsdk), which no registry serves. The app sets
// the folder video downloads go to (SetDownloadPathActivity, Application); PolyvDownloader reads it.
package com.easefun.polyvsdk;

import java.io.File;

public class PolyvSDKClient {

    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private volatile File downloadDir;

    private PolyvSDKClient() {
    }

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public void setDownloadDir(File dir) {
        this.downloadDir = dir;
    }

    public File getDownloadDir() {
        return downloadDir;
    }
}
