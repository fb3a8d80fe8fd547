// Stand-in for Polyv's IPolyvDownloaderStartListener (com.easefun.polyvsdk.download.listener), which
// no registry serves. RvDownloadListAdapter implements it; PolyvDownloader calls it on the main
// looper when a download starts.
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderStartListener {
    void onStart();
}
