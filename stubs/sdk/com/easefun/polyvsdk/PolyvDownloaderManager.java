// Stand-in for Polyv's PolyvDownloaderManager (com.easefun.polyvsdk), which no registry serves. The
// app asks it for the downloader of a (video id, bitrate); the same object comes back each time, so
// a running download and its listeners survive the list being rebound.
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;

public class PolyvDownloaderManager {

    private static final Map<String, PolyvDownloader> downloaders = new HashMap<>();

    private PolyvDownloaderManager() {
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        String key = vid + "_" + bitrate;
        PolyvDownloader downloader = downloaders.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate);
            downloaders.put(key, downloader);
        }
        return downloader;
    }
}
