package util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.valrira.psmt.net.RetrofitClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images into ImageViews. An address (http(s), a file, a content uri, or a path on the app's server) is fetched
 * and decoded on a background thread and set on the main thread; a drawable resource is set at once. Decoded images
 * are kept in a memory cache. When a view is given a new address before the old one arrives, the old image is dropped.
 */
public class ImageLoader {

    /** No placeholder: the view keeps what it shows until the image arrives. */
    private static final Integer NO_PLACEHOLDER = null;
    private static final int TIMEOUT_MS = 15000;
    /** Longest side of a decoded image when the caller gives no size. */
    private static final int DEFAULT_MAX_SIDE = 1080;

    private static volatile ImageLoader instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ImageLoader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> cache;
    /** The address each view is waiting for. */
    private final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    private ImageLoader() {
        int maxKb = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(Math.max(1024, maxKb)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    // ---- addresses ----

    public void loadImage(String url, ImageView imageView) {
        request(url, imageView, 0, 0, NO_PLACEHOLDER);
    }

    /** Shows {@code placeholderColor} until the image arrives (and keeps it if the image cannot be loaded). */
    public void loadImage(String url, ImageView imageView, int placeholderColor) {
        request(url, imageView, 0, 0, placeholderColor);
    }

    /** Decodes the image at about {@code width} x {@code height} pixels. */
    public void loadImage(String url, ImageView imageView, int width, int height) {
        request(url, imageView, width, height, NO_PLACEHOLDER);
    }

    public void loadSizedImage(String url, ImageView imageView, int width, int height) {
        request(url, imageView, width, height, NO_PLACEHOLDER);
    }

    public void load(String url, ImageView imageView) {
        request(url, imageView, 0, 0, NO_PLACEHOLDER);
    }

    public void load(String url, ImageView imageView, int width, int height) {
        request(url, imageView, width, height, NO_PLACEHOLDER);
    }

    public void display(String url, ImageView imageView) {
        request(url, imageView, 0, 0, NO_PLACEHOLDER);
    }

    public void display(String url, ImageView imageView, int placeholderColor) {
        request(url, imageView, 0, 0, placeholderColor);
    }

    public void displayImage(String url, ImageView imageView) {
        request(url, imageView, 0, 0, NO_PLACEHOLDER);
    }

    // ---- resources ----

    public void display(int resId, ImageView imageView) {
        wanted.remove(imageView);
        imageView.setImageResource(resId);
    }

    /** Shows the drawable {@code resId}, or {@code placeholderColor} if there is no such drawable. */
    public void display(int resId, ImageView imageView, int placeholderColor) {
        wanted.remove(imageView);
        try {
            imageView.setImageResource(resId);
        } catch (Resources.NotFoundException e) {
            imageView.setImageDrawable(new ColorDrawable(placeholderColor));
        }
    }

    /** The drawable resource {@code resId} as a bitmap. */
    public Bitmap readBitmap(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** What {@code view} shows now, drawn into a bitmap of its laid-out (or else measured) size. */
    public Bitmap captureView(View view) {
        int width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        if (view.getWidth() <= 0 && width > 0 && height > 0) {
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // ---- work ----

    private void request(final String url, final ImageView imageView, final int width, final int height,
                         final Integer placeholderColor) {
        if (imageView == null) {
            return;
        }
        if (url == null || url.trim().isEmpty()) {
            wanted.remove(imageView);
            if (placeholderColor != null) {
                imageView.setImageDrawable(new ColorDrawable(placeholderColor));
            }
            return;
        }
        final String key = url + "@" + width + "x" + height;
        Bitmap cached = cache.get(key);
        if (cached != null) {
            wanted.remove(imageView);
            imageView.setImageBitmap(cached);
            return;
        }
        if (placeholderColor != null) {
            imageView.setImageDrawable(new ColorDrawable(placeholderColor));
        }
        wanted.put(imageView, key);
        final Context context = imageView.getContext().getApplicationContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(read(context, url.trim()), width, height);
                } catch (IOException | RuntimeException e) {
                    // the view keeps what it shows
                }
                if (bitmap != null) {
                    cache.put(key, bitmap);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!key.equals(wanted.get(imageView))) {
                            return;
                        }
                        wanted.remove(imageView);
                        if (result != null) {
                            imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(), result));
                        }
                    }
                });
            }
        });
    }

    private static byte[] read(Context context, String url) throws IOException {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        InputStream in;
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return fetch(new URL(url));
        } else if ("file".equalsIgnoreCase(scheme)) {
            in = new FileInputStream(new File(uri.getPath()));
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equalsIgnoreCase(scheme)) {
            in = context.getContentResolver().openInputStream(uri);
        } else if (scheme == null && url.startsWith("/") && new File(url).isFile()) {
            in = new FileInputStream(new File(url));
        } else {
            // a path on the app's own server
            return fetch(new URL(new URL(RetrofitClient.getBaseUrl()), url));
        }
        if (in == null) {
            throw new IOException("cannot open " + url);
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] fetch(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setInstanceFollowRedirects(true);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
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

    /** Decodes {@code data}, halving its size while it stays at least {@code width} x {@code height}. */
    private static Bitmap decode(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int targetWidth = width > 0 ? width : DEFAULT_MAX_SIDE;
        int targetHeight = height > 0 ? height : DEFAULT_MAX_SIDE;
        int sample = 1;
        if (options.outWidth > 0 && options.outHeight > 0) {
            while (options.outWidth / (sample * 2) >= targetWidth && options.outHeight / (sample * 2) >= targetHeight) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
