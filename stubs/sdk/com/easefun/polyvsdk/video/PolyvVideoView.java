// Stand-in for Polyv's player view PolyvVideoView (com.easefun.polyvsdk.video), which no registry
// serves. It is the player (id videoview) of the VideoDetail/VideoFull layouts: a plain FrameLayout
// (inflatable from XML) that takes a video id, keeps a play/pause state and reports the play
// position and the time watched, drawing the id and position on a black frame. It decodes no video.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Locale;

public class PolyvVideoView extends FrameLayout {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String vid;
    private boolean playing;
    /** Position (ms) reached before the current play stretch began. */
    private long basePositionMs;
    /** uptimeMillis when the current play stretch began. */
    private long playStartedAt;
    /** Milliseconds played since the video was loaded, before the current play stretch. */
    private long watchedMs;
    /** uptimeMillis when the current play stretch began (seeks move playStartedAt, not this). */
    private long stretchStartedAt;

    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Loads the video with this id and starts playing it from the beginning. */
    public void setVid(String vid) {
        this.vid = vid;
        basePositionMs = 0;
        watchedMs = 0;
        playing = false;
        start();
    }

    public String getCurrentVid() {
        return vid;
    }

    public void start() {
        if (vid == null || playing) {
            return;
        }
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        stretchStartedAt = playStartedAt;
        invalidate();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        basePositionMs = getCurrentPosition();
        watchedMs += SystemClock.uptimeMillis() - stretchStartedAt;
        playing = false;
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Play position in milliseconds. */
    public int getCurrentPosition() {
        long position = basePositionMs;
        if (playing) {
            // The position keeps growing with the clock for as long as playing is true, since no
            // duration is known. A real player stops at the end of the video.
            position += SystemClock.uptimeMillis() - playStartedAt;
        }
        return (int) Math.min(Integer.MAX_VALUE, position);
    }

    /** Seconds the loaded video has been played for, whatever the seeks. */
    public int getWatchTimeDuration() {
        long ms = watchedMs + (playing ? SystemClock.uptimeMillis() - stretchStartedAt : 0);
        return (int) Math.min(Integer.MAX_VALUE, ms / 1000);
    }

    public void seekTo(int positionMs) {
        basePositionMs = Math.max(0, positionMs);
        playStartedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Stops playback and forgets the video. */
    public void release() {
        playing = false;
        vid = null;
        basePositionMs = 0;
        watchedMs = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (vid == null) {
            return;
        }
        int seconds = getCurrentPosition() / 1000;
        String position = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        canvas.drawText(vid, x, y - textPaint.getTextSize(), textPaint);
        canvas.drawText((playing ? "\u25B6 " : "\u275A\u275A ") + position, x, y + textPaint.getTextSize(), textPaint);
        if (playing) {
            postInvalidateDelayed(1000);
        }
    }
}
