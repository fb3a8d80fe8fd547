/*
 * Plays a single video full screen, either streamed by its id or from a finished download.
 * initData checks the id and, for a local video, checks that the file exists and takes the
 * duration from the matching finished-download record before calling play. play starts the video
 * and a 500 ms completionWatcher poll. When the video ends, the poll pauses it, reports the watch,
 * and shows the after-play layer, whose replay button calls play again.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.psmt.bean.VideoDownloadInfo;
import com.valrira.psmt.utils.MediaController;
import com.valrira.psmt.utils.PolyvPlayerControl;
import com.valrira.psmthinking.R;

import java.io.File;

import download.DownloadInfoManager;

/**
 * Full-screen player. Online: extra "vid". Downloaded: "isFromLocal" with the video id in "pl_id".
 * After the end of a video of known length it offers replay, and sharing when "canShare".
 */
public class VideoFullActivity extends ShareActivity {
    public PolyvVideoView videoview;
    public FrameLayout flDanmu;
    public ProgressBar progressBar;
    public ImageView imageLogo;
    public LinearLayout layoutProgress;
    public MediaController polyvPlayerMediaController;
    public TextView tvType;
    public TextView tvValue;
    public LinearLayout layoutChange;
    public ImageView imageBack;
    public ImageView ivReplay;
    public ImageView ivShareAfterPlay;
    public TextView tvShare;
    public RelativeLayout rlAfterPlay;
    public RelativeLayout rlContainer;
    public LinearLayout container;

    private String videoId;
    private boolean fromLocal;
    private boolean canShare;
    private PolyvPlayerControl playerControl;

    private final Runnable completionWatcher = new Runnable() {
        @Override
        public void run() {
            // Both conditions must hold. Once the end is handled, the poll stops rescheduling
            // itself until play posts it again.
            if (playerControl.isCompleted() && videoview.isPlaying()) {
                videoview.pause();
                playerControl.reportWatch(apiService);
                rlAfterPlay.setVisibility(View.VISIBLE);
            } else {
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_full;
    }

    @Override
    public void loadIntentExtras() {
        fromLocal = getIntent().getBooleanExtra("isFromLocal", false);
        canShare = getIntent().getBooleanExtra("canShare", false);
        // The id is read from a different extra in each mode: "pl_id" for a downloaded video,
        // "vid" for an online one.
        videoId = fromLocal ? getIntent().getStringExtra("pl_id") : getIntent().getStringExtra("vid");
    }

    @Override
    public void initView() {
        layoutProgress.setVisibility(View.GONE);
        // The share buttons on the after-play layer exist only when the caller passed "canShare".
        ivShareAfterPlay.setVisibility(canShare ? View.VISIBLE : View.GONE);
        tvShare.setVisibility(canShare ? View.VISIBLE : View.GONE);
        // Created in initView because initData's setDuration and play both need it.
        playerControl = new PolyvPlayerControl(videoview);
        polyvPlayerMediaController.setMediaPlayer(playerControl);
    }

    @Override
    public void initListener() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInviteCode(context);
            }
        };
        ivShareAfterPlay.setOnClickListener(share);
        tvShare.setOnClickListener(share);
    }

    @Override
    public void initData() {
        // A missing id closes the screen at once, before any playback is attempted.
        if (videoId == null) {
            Toast.makeText(context, "视频不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (fromLocal) {
            if (!localFileExists()) {
                Toast.makeText(context, "视频文件不存在，请重新下载", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // A downloaded video's record knows its length.
            for (VideoDownloadInfo info : DownloadInfoManager.getInstance(context).getFinishedList()) {
                if (videoId.equals(info.getVid())) {
                    try {
                        playerControl.setDuration((int) (Float.parseFloat(info.getDuration()) * 1000));
                    } catch (RuntimeException ignored) {
                        // Unknown length: no end-of-video screen.
                    }
                }
            }
        }
        play();
    }

    /** A downloaded video is stored as "<vid>_<bitrate>.mp4" in the download folder. */
    private boolean localFileExists() {
        // A missing or unreadable download folder counts as "no file". Matching uses the name
        // prefix and suffix only, so for vid 123 any "123_<bitrate>.mp4" qualifies.
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(videoId + "_") && file.getName().endsWith(".mp4")) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void play() {
        // The previous poll is cancelled, so a replay never runs two watchers at once.
        handler.removeCallbacks(completionWatcher);
        rlAfterPlay.setVisibility(View.GONE);
        playerControl.play(videoId, apiService);
        polyvPlayerMediaController.show();
        handler.postDelayed(completionWatcher, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses the video and reports the watch, just as a finished video
        // does.
        videoview.pause();
        playerControl.reportWatch(apiService);
    }

    @Override
    public void onDestroy() {
        // The watcher is removed before release, so it cannot poll a released video view.
        handler.removeCallbacks(completionWatcher);
        videoview.release();
        super.onDestroy();
    }
}
