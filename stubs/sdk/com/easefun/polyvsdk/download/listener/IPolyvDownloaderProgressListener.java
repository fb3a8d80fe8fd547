// Stand-in for Polyv's IPolyvDownloaderProgressListener (com.easefun.polyvsdk.download.listener),
// which no registry serves. RvDownloadListAdapter implements it; PolyvDownloader calls it on the
// main looper.
package com.easefun.polyvsdk.download.listener;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

public interface IPolyvDownloaderProgressListener {
    /** Bytes received so far and the file's full size (total is always > 0). */
    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(PolyvDownloaderErrorReason errorReason);
}
