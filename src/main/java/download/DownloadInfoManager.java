package download;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrira.psmt.bean.VideoDownloadInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the video download records across runs: the downloads in progress (with their percent)
 * and the finished ones, each as a JSON list in the "download_info" preferences. A record is
 * known by its video id and bitrate.
 */
public class DownloadInfoManager {

    private static final String PREFS = "download_info";
    private static final String KEY_DOWNLOADING = "downloading";
    private static final String KEY_FINISHED = "finished";

    private static DownloadInfoManager instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private DownloadInfoManager(Context context) {
        Context app = context.getApplicationContext();
        prefs = (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized DownloadInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadInfoManager(context);
        }
        return instance;
    }

    public synchronized void deleteDownloading(VideoDownloadInfo info) {
        List<VideoDownloadInfo> records = read(KEY_DOWNLOADING);
        remove(records, info.getVid(), info.getBitrate());
        write(KEY_DOWNLOADING, records);
    }

    /** Stores the progress of the download of this video and bitrate. */
    public synchronized void updatePercent(String vid, int bitrate, int percent) {
        List<VideoDownloadInfo> records = read(KEY_DOWNLOADING);
        for (VideoDownloadInfo record : records) {
            if (same(record, vid, bitrate)) {
                record.setPercent(percent);
            }
        }
        write(KEY_DOWNLOADING, records);
    }

    /** The video's download is done: it is no longer in progress. */
    public synchronized void markFinished(String vid) {
        List<VideoDownloadInfo> records = read(KEY_DOWNLOADING);
        Iterator<VideoDownloadInfo> it = records.iterator();
        while (it.hasNext()) {
            if (vid != null && vid.equals(it.next().getVid())) {
                it.remove();
            }
        }
        write(KEY_DOWNLOADING, records);
    }

    /** Records a finished download, replacing an older record of the same video and bitrate. */
    public synchronized void saveFinished(VideoDownloadInfo info) {
        List<VideoDownloadInfo> records = read(KEY_FINISHED);
        remove(records, info.getVid(), info.getBitrate());
        records.add(info);
        write(KEY_FINISHED, records);
    }

    public synchronized void deleteFinished(VideoDownloadInfo info) {
        List<VideoDownloadInfo> records = read(KEY_FINISHED);
        remove(records, info.getVid(), info.getBitrate());
        write(KEY_FINISHED, records);
    }

    /**
     * Records a download in progress (DownloadListActivity shows it); false when this video and
     * bitrate is already being downloaded or downloaded.
     */
    public synchronized boolean addDownloading(VideoDownloadInfo info) {
        List<VideoDownloadInfo> records = read(KEY_DOWNLOADING);
        for (VideoDownloadInfo record : records) {
            if (same(record, info.getVid(), info.getBitrate())) {
                return false;
            }
        }
        for (VideoDownloadInfo record : read(KEY_FINISHED)) {
            if (same(record, info.getVid(), info.getBitrate())) {
                return false;
            }
        }
        records.add(info);
        write(KEY_DOWNLOADING, records);
        return true;
    }

    /** The downloads in progress, oldest first. */
    public synchronized List<VideoDownloadInfo> getDownloadingList() {
        return read(KEY_DOWNLOADING);
    }

    /** The finished downloads, oldest first. */
    public synchronized List<VideoDownloadInfo> getFinishedList() {
        return read(KEY_FINISHED);
    }

    private List<VideoDownloadInfo> read(String key) {
        String json = prefs.getString(key, null);
        List<VideoDownloadInfo> records = json == null ? null
                : gson.<List<VideoDownloadInfo>>fromJson(json, new TypeToken<List<VideoDownloadInfo>>() {
                }.getType());
        return records != null ? records : new ArrayList<VideoDownloadInfo>();
    }

    private void write(String key, List<VideoDownloadInfo> records) {
        prefs.edit().putString(key, gson.toJson(records)).apply();
    }

    private static void remove(List<VideoDownloadInfo> records, String vid, int bitrate) {
        Iterator<VideoDownloadInfo> it = records.iterator();
        while (it.hasNext()) {
            if (same(it.next(), vid, bitrate)) {
                it.remove();
            }
        }
    }

    private static boolean same(VideoDownloadInfo record, String vid, int bitrate) {
        return vid != null && vid.equals(record.getVid()) && record.getBitrate() == bitrate;
    }
}
