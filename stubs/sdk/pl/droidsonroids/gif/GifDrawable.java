// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif). The library is served, but its decoder is
// native code built for Android, which the Robolectric host cannot load; this plain Drawable keeps the members the app
// calls.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A GIF drawable. It shows the GIF's first frame and keeps the GIF's timing: it
 * starts playing when made, and at the end of every loop (the sum of the frame delays) tells its listeners, until the
 * loop count set with {@link #setLoopCount(int)} has played (0 = loop forever).
 */
public class GifDrawable extends Drawable {

    /** Frames without a delay are shown for 100 ms, as browsers do. */
    private static final int DEFAULT_FRAME_DELAY_MS = 100;

    private final Bitmap firstFrame;
    private final long durationMs;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new ArrayList<>();
    private int loopCount;
    private int loopsPlayed;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            int loop = loopsPlayed++;
            for (AnimationListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationCompleted(loop);
            }
            if (loopCount == 0 || loopsPlayed < loopCount) {
                handler.postAtTime(this, GifDrawable.this, SystemClock.uptimeMillis() + durationMs);
            }
        }
    };

    /** Reads the GIF resource {@code resId}; throws IOException if it cannot be read or is not a GIF. */
    public GifDrawable(Resources resources, int resId) throws IOException {
        byte[] data;
        InputStream in;
        try {
            in = resources.openRawResource(resId);
        } catch (Resources.NotFoundException e) {
            // A missing resource comes out as IOException here, while the library's constructor
            // lets Resources.NotFoundException through.
            throw new IOException("no resource " + resId, e);
        }
        try {
            data = readAll(in);
        } finally {
            in.close();
        }
        if (data.length < 6 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            throw new IOException("resource " + resId + " is not a GIF");
        }
        firstFrame = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (firstFrame == null) {
            throw new IOException("cannot decode GIF resource " + resId);
        }
        durationMs = Math.max(DEFAULT_FRAME_DELAY_MS, totalDelayMs(data));
        handler.postAtTime(loopEnd, this, SystemClock.uptimeMillis() + durationMs);
    }

    /** How many loops to play (0 = forever). */
    public void setLoopCount(int loopCount) {
        // Negative counts become 0 (loop forever) in this stub, and nothing above 65535 is
        // refused, unlike android-gif-drawable, which throws IllegalArgumentException for a count
        // outside 0 to 65535.
        this.loopCount = Math.max(0, loopCount);
    }

    public void addAnimationListener(AnimationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Always draws the GIF's first frame, unlike android-gif-drawable, which draws whichever
        // frame its native decoder is on, so the picture never animates here.
        canvas.drawBitmap(firstFrame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return firstFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Sum of the frame delays (Graphic Control Extensions) of one loop, in ms. */
    static long totalDelayMs(byte[] gif) {
        int pos = 13; // header (6) + logical screen descriptor (7)
        if (gif.length < pos) {
            return 0;
        }
        int flags = gif[10] & 0xff;
        if ((flags & 0x80) != 0) {
            pos += 3 * (1 << ((flags & 0x07) + 1)); // global colour table
        }
        long total = 0;
        int frames = 0;
        int pendingDelay = -1;
        while (pos < gif.length) {
            int block = gif[pos++] & 0xff;
            if (block == 0x21) { // extension
                if (pos >= gif.length) {
                    break;
                }
                int label = gif[pos++] & 0xff;
                if (label == 0xf9 && pos + 4 < gif.length) {
                    pendingDelay = ((gif[pos + 2] & 0xff) | ((gif[pos + 3] & 0xff) << 8)) * 10;
                }
                pos = skipSubBlocks(gif, pos);
            } else if (block == 0x2c) { // image descriptor
                if (pos + 9 > gif.length) {
                    break;
                }
                int imageFlags = gif[pos + 8] & 0xff;
                pos += 9;
                if ((imageFlags & 0x80) != 0) {
                    pos += 3 * (1 << ((imageFlags & 0x07) + 1)); // local colour table
                }
                pos++; // LZW minimum code size
                pos = skipSubBlocks(gif, pos);
                total += pendingDelay > 0 ? pendingDelay : DEFAULT_FRAME_DELAY_MS;
                frames++;
                pendingDelay = -1;
            } else { // 0x3b trailer, or damage
                break;
            }
        }
        return frames == 0 ? 0 : total;
    }

    private static int skipSubBlocks(byte[] gif, int pos) {
        while (pos < gif.length) {
            int size = gif[pos++] & 0xff;
            if (size == 0) {
                break;
            }
            pos += size;
        }
        return pos;
    }
}
