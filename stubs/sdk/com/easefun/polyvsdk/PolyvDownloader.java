// Stand-in for Polyv's PolyvDownloader (com.easefun.polyvsdk), which no registry serves. Written from
// RvDownloadListAdapter's calls: isDownloading(), start(Context), stop(), deleteVideo(),
// setPolyvDownloadProressListener(..) (sic) and setPolyvDownloadStartListener(..).
// start(context) fetches the video from the app's own server, <base_url>video/<vid>, where base_url
// is the app's server setting (SharedPreferences "config", key "base_url"), over HttpURLConnection on
// a background thread. The file goes under PolyvSDKClient's download dir as <vid>_<bitrate>.mp4
// (".part" while incomplete; a stopped download resumes with an HTTP Range request). Start, progress,
// success and failure are reported to the listeners on the main looper.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PolyvDownloader {

    static final String DEFAULT_BASE_URL = "http://localhost:8080/";
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String vid;
    private final int bitrate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile IPolyvDownloaderProgressListener progressListener;
    private volatile IPolyvDownloaderStartListener startListener;
    private volatile boolean downloading;
    /** The running download, or null. Each start() gets its own, so a stopped one cannot clash. */
    private Run current;

    private static final class Run {
        volatile boolean cancelled;
        Thread thread;
    }

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.progressListener = listener;
    }

    public void setPolyvDownloadStartListener(IPolyvDownloaderStartListener listener) {
        this.startListener = listener;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public synchronized void start(Context context) {
        if (downloading) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String baseUrl = readBaseUrl(appContext);
        final File dir = downloadDir(appContext);
        downloading = true;
        final Run run = new Run();
        current = run;
        run.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(run, baseUrl, dir);
            }
        }, "polyv-download-" + vid);
        run.thread.start();
    }

    /** Stops a running download; the bytes received so far are kept for the next start. */
    public synchronized void stop() {
        downloading = false;
        if (current != null) {
            current.cancelled = true;
            current.thread.interrupt();
            current = null;
        }
    }

    /** Stops the download and deletes the video file and any partial file. */
    public boolean deleteVideo() {
        stop();
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (dir == null) {
            return false;
        }
        boolean deleted = false;
        File done = new File(dir, fileName());
        File part = new File(dir, fileName() + ".part");
        if (done.exists()) {
            deleted = done.delete();
        }
        if (part.exists()) {
            deleted = part.delete() || deleted;
        }
        return deleted;
    }

    private String fileName() {
        return vid + "_" + bitrate + ".mp4";
    }

    private static String readBaseUrl(Context context) {
        String base = context.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("base_url", DEFAULT_BASE_URL);
        if (base == null || base.isEmpty()) {
            base = DEFAULT_BASE_URL;
        }
        return base.endsWith("/") ? base : base + "/";
    }

    private static File downloadDir(Context context) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (dir == null) {
            File external = context.getExternalFilesDir("polyvdownload");
            dir = external != null ? external : new File(context.getFilesDir(), "polyvdownload");
            PolyvSDKClient.getInstance().setDownloadDir(dir);
        }
        return dir;
    }

    private void download(Run run, String baseUrl, File dir) {
        File done = new File(dir, fileName());
        File part = new File(dir, fileName() + ".part");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            fail(run, PolyvDownloaderErrorReason.ErrorType.WRITE_ERROR, "cannot create " + dir);
            return;
        }
        postStart();
        if (done.isFile()) {
            long size = done.length();
            postProgress(size, Math.max(size, 1));
            succeed(run);
            return;
        }
        HttpURLConnection connection = null;
        try {
            long have = part.isFile() ? part.length() : 0;
            // Unlike the Polyv SDK, whose downloader fetches a video from Polyv's own video cloud,
            // this stub asks the server named by the app's base_url setting for video/<vid>, with
            // the id URL-encoded, so that server must answer this path for downloads to work.
            URL url = new URL(baseUrl + "video/" + URLEncoder.encode(vid, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            boolean append;
            if (code == HttpURLConnection.HTTP_PARTIAL && have > 0) {
                append = true;
            } else if (code == 416 && have > 0) {
                // The partial file already holds every byte.
                finish(run, part, done, have, have);
                return;
            } else if (code == HttpURLConnection.HTTP_OK) {
                append = false;
                have = 0;
            } else {
                fail(run, PolyvDownloaderErrorReason.ErrorType.HTTP_ERROR, "HTTP " + code + " for " + url);
                return;
            }
            long length = connection.getContentLength();
            long total = length >= 0 ? have + length : -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part, append);
            long received = have;
            long lastReport = 0;
            try {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (run.cancelled) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    received += n;
                    long now = System.nanoTime() / 1000000L;
                    if (total > 0 && now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        postProgress(received, total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (run.cancelled) {
                return;
            }
            if (total > 0 && received < total) {
                fail(run, PolyvDownloaderErrorReason.ErrorType.NETWORK_ERROR, "connection closed at " + received + "/" + total);
                return;
            }
            finish(run, part, done, received, total > 0 ? total : received);
        } catch (IOException e) {
            if (!run.cancelled) {
                fail(run, PolyvDownloaderErrorReason.ErrorType.NETWORK_ERROR, String.valueOf(e));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(Run run, File part, File done, long received, long total) {
        if (!part.renameTo(done)) {
            fail(run, PolyvDownloaderErrorReason.ErrorType.WRITE_ERROR, "cannot rename " + part);
            return;
        }
        postProgress(received, Math.max(total, 1));
        succeed(run);
    }

    private synchronized void ended(Run run) {
        if (current == run) {
            current = null;
            downloading = false;
        }
    }

    private void postStart() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IPolyvDownloaderStartListener listener = startListener;
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
    }

    private void postProgress(final long current, final long total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IPolyvDownloaderProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onDownload(current, total);
                }
            }
        });
    }

    private void succeed(Run run) {
        ended(run);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IPolyvDownloaderProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onDownloadSuccess();
                }
            }
        });
    }

    private void fail(Run run, PolyvDownloaderErrorReason.ErrorType type, String message) {
        ended(run);
        final PolyvDownloaderErrorReason reason = new PolyvDownloaderErrorReason(type, message);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IPolyvDownloaderProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onDownloadFail(reason);
                }
            }
        });
    }
}
