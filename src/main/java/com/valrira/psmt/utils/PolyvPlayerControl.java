package com.valrira.psmt.utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.ApiService;

import retrofit2.Call;

/**
 * Lets {@link MediaController} drive a PolyvVideoView. The player does not know how long a video
 * is, so the screen tells it with {@link #setDuration(int)}; 0 means unknown. Where playing stops,
 * the screen has the watching reported to the server with {@link #reportWatch(ApiService)}.
 */
public class PolyvPlayerControl implements android.widget.MediaController.MediaPlayerControl {

    private final PolyvVideoView videoView;
    private int durationMs;
    /** Seconds of the loaded video's watch time already reported. */
    private int reportedSeconds;

    public PolyvPlayerControl(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void setDuration(int durationMs) {
        this.durationMs = Math.max(0, durationMs);
    }

    /** Loads a video and plays it, first reporting the watching of the one it replaces. */
    public void play(String vid, ApiService api) {
        reportWatch(api);
        reportedSeconds = 0;
        videoView.setVid(vid);
    }

    /**
     * Sends the server the loaded video's position reached and the seconds watched since the last
     * report; a failed send is not shown.
     */
    public void reportWatch(ApiService api) {
        int seconds = videoView.getWatchTimeDuration() - reportedSeconds;
        if (videoView.getCurrentVid() == null || seconds <= 0) {
            return;
        }
        reportedSeconds += seconds;
        api.postVideoWatch(videoView.getCurrentVid(), getCurrentPosition() / 1000, seconds)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /** True once a video of known length has been played to its end. */
    public boolean isCompleted() {
        return durationMs > 0 && videoView.getCurrentVid() != null && videoView.getCurrentPosition() >= durationMs;
    }

    @Override
    public void start() {
        if (isCompleted()) {
            videoView.seekTo(0);
        }
        videoView.start();
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public int getDuration() {
        return durationMs;
    }

    @Override
    public int getCurrentPosition() {
        int position = videoView.getCurrentPosition();
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    @Override
    public void seekTo(int pos) {
        videoView.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
