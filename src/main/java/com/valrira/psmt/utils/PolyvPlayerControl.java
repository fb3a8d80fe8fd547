package com.valrira.psmt.utils;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * Lets {@link MediaController} drive a PolyvVideoView. The player does not know how long a video
 * is, so the screen tells it with {@link #setDuration(int)}; 0 means unknown.
 */
public class PolyvPlayerControl implements android.widget.MediaController.MediaPlayerControl {

    private final PolyvVideoView videoView;
    private int durationMs;

    public PolyvPlayerControl(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void setDuration(int durationMs) {
        this.durationMs = Math.max(0, durationMs);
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
