/*
 * Counts time from a start point on the monotonic clock and, while running, rewrites a TextView
 * with that span by reposting one Runnable on the main looper. setup() supplies the format and the
 * view; start() may come before it, because a tick skips drawing until both exist. The running
 * flag gates both the repost loop and which end time elapsedMillis() uses. stop() fixes the end
 * time, so later reads and the final display stay constant until the next start().
 */
package util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A stopwatch shown in a TextView. start() begins again from zero, stop() freezes it;
 * elapsedMillis() is the time since start() (up to stop() once stopped).
 */
public class ElapsedTimer {

    /**
     * Delay between redraws, so while running the shown value trails the true elapsed time by at
     * most this much.
     */
    private static final long TICK_MS = 100;

    private final Handler handler;
    private SimpleDateFormat format;
    private TextView textView;
    private long startedAt;
    private long stoppedAt;
    private boolean started;
    private boolean running;

    /**
     * Reposts itself only while running; stop() clears the flag and removes any pending post, so
     * the chain ends after at most one more check.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                show();
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public ElapsedTimer(Context context) {
        // Bound to the main looper, so every posted tick runs on the UI thread; the first tick in
        // start() runs on the caller's thread.
        handler = new Handler(context.getMainLooper());
    }

    /** The pattern is a SimpleDateFormat pattern applied to the elapsed time, e.g. "mm:ss:S". */
    public void setup(String pattern, TextView textView) {
        format = new SimpleDateFormat(pattern, Locale.getDefault());
        // UTC keeps the local offset out of new Date(elapsed), so the pattern reads the span
        // itself: 83500 ms with "mm:ss:S" shows 01:23:500.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.textView = textView;
    }

    public void start() {
        // Drops any pending tick first, so calling start() twice does not leave two repost chains
        // running.
        handler.removeCallbacks(tick);
        startedAt = SystemClock.elapsedRealtime();
        started = true;
        running = true;
        // Draws 0 at once and schedules the next tick.
        tick.run();
    }

    public void stop() {
        if (running) {
            stoppedAt = SystemClock.elapsedRealtime();
            running = false;
            handler.removeCallbacks(tick);
            show();
        }
    }

    public long elapsedMillis() {
        if (!started) {
            return 0;
        }
        // While stopped the frozen end is used: started at 10000 and stopped at 12500 gives 2500,
        // whatever the clock says now.
        return (running ? SystemClock.elapsedRealtime() : stoppedAt) - startedAt;
    }

    private void show() {
        if (textView != null && format != null) {
            textView.setText(format.format(new Date(elapsedMillis())));
        }
    }
}
