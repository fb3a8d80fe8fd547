/*
 * Builds a sectioned list of offline videos from DownloadInfoManager's downloading and finished
 * lists. It puts empty header rows between the entries so that the adapter can tell sections and
 * entries apart by flag alone. The whole list is rebuilt and handed to the adapter each time, so
 * no row state carries over from the last build.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrira.psmt.adapter.RvDownloadListAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.bean.VideoDownloadInfo;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import download.DownloadInfoManager;

/**
 * The offline videos: downloads in progress (start / pause / delete) and finished ones (play in
 * VideoFullActivity / delete), read from DownloadInfoManager each time the screen is shown.
 */
public class DownloadListActivity extends BaseActivity {
    public RecyclerView rvDownload;
    public TextView tvBlank;

    private RvDownloadListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    public void initView() {
        rvDownload = (RecyclerView) findViewById(R.id.rv_download);
        tvBlank = (TextView) findViewById(R.id.tv_blank);
        rvDownload.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Starts empty; loadDownloads supplies the rows on the first onResume.
        adapter = new RvDownloadListAdapter(context, new ArrayList<VideoDownloadInfo>(), rvDownload);
        rvDownload.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDownloads();
    }

    /** Rows by flag: 0 "正在下载" header, 1 downloading, 2 "已下载" header, 3 finished. */
    public final void loadDownloads() {
        DownloadInfoManager manager = DownloadInfoManager.getInstance(context);
        List<VideoDownloadInfo> downloading = manager.getDownloadingList();
        List<VideoDownloadInfo> finished = manager.getFinishedList();
        List<VideoDownloadInfo> rows = new ArrayList<>();
        if (!downloading.isEmpty()) {
            rows.add(header(0));
            for (VideoDownloadInfo info : downloading) {
                // Each entry is tagged 1 so it renders as a download in progress, whatever flag it
                // carried before.
                info.setFlag(1);
                rows.add(info);
            }
        }
        // Two downloads and nothing finished give header 0, two rows, then a bare header 2. Both
        // lists empty give no rows at all.
        if (!rows.isEmpty() || !finished.isEmpty()) {
            // Always there when anything is listed: a download that ends moves below it.
            rows.add(header(2));
            for (VideoDownloadInfo info : finished) {
                info.setFlag(3);
                rows.add(info);
            }
        }
        // The blank view shows only when both lists are empty.
        tvBlank.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setData(rows);
    }

    /**
     * A header is an otherwise empty info that carries only the flag.
     */
    private static VideoDownloadInfo header(int flag) {
        VideoDownloadInfo header = new VideoDownloadInfo();
        header.setFlag(flag);
        return header;
    }
}
