/*
 * Fetches images into ImageViews through one lazily created, stateless instance. Every address
 * overload funnels into request(), which normalises the address into a Uri, applies an optional
 * colour placeholder and an optional resize, and hands the view to Picasso. The resource methods
 * cancel any Picasso request on the view before setting a drawable directly, so a late download
 * cannot overwrite it. readBitmap() and captureView() produce bitmaps without Picasso.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.valrira.psmt.net.RetrofitClient;

import java.io.File;

/**
 * Loads images into ImageViews through Picasso: an address (http(s), a file, a content uri, or a path on the app's
 * server) is fetched, decoded and cached by Picasso; a drawable resource is set at once.
 */
public class ImageLoader {

    /** No placeholder: the view keeps what it shows until the image arrives. */
    private static final Integer NO_PLACEHOLDER = null;
    /**
     * volatile, together with the double check in getInstance(), makes other threads see a fully
     * built instance.
     */
    private static volatile ImageLoader instance;

    private ImageLoader() {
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
        // A size of 0, 0 means no resizing in request().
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
        // Cancels first, so a pending download for this view cannot later replace the resource.
        Picasso.with(imageView.getContext()).cancelRequest(imageView);
        imageView.setImageResource(resId);
    }

    /** Shows the drawable {@code resId}, or {@code placeholderColor} if there is no such drawable. */
    public void display(int resId, ImageView imageView, int placeholderColor) {
        Picasso.with(imageView.getContext()).cancelRequest(imageView);
        try {
            imageView.setImageResource(resId);
        } catch (Resources.NotFoundException e) {
            imageView.setImageDrawable(new ColorDrawable(placeholderColor));
        }
    }

    /** The drawable resource {@code resId} as a bitmap. */
    public Bitmap readBitmap(Context context, int resId) {
        // decodeResource gives null for drawables that are not bitmaps, such as shape or vector
        // XML; those are drawn onto a canvas instead.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        // Drawables with no intrinsic size report -1; clamping to 1 keeps createBitmap from
        // throwing.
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
        // Uses the laid-out size, or the measured size when the view has not been laid out yet.
        int width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        // Lays the view out only when it has no layout yet but has a usable measured size, so
        // draw() has bounds. A view never measured gives a 1x1 bitmap.
        if (view.getWidth() <= 0 && width > 0 && height > 0) {
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // ---- work ----

    private void request(String url, ImageView imageView, int width, int height, Integer placeholderColor) {
        // A null view is ignored.
        if (imageView == null) {
            return;
        }
        Picasso picasso = Picasso.with(imageView.getContext());
        // An empty address cancels any earlier request, so an old image cannot arrive later; with
        // no placeholder, the view keeps its current image.
        if (url == null || url.trim().isEmpty()) {
            picasso.cancelRequest(imageView);
            if (placeholderColor != null) {
                imageView.setImageDrawable(new ColorDrawable(placeholderColor));
            }
            return;
        }
        url = url.trim();
        Uri uri = Uri.parse(url);
        // With no scheme, an existing file becomes a file Uri; anything else is joined to
        // RetrofitClient.getBaseUrl() with one leading slash dropped, so "/img/a.png" becomes the
        // base plus "img/a.png".
        if (uri.getScheme() == null) {
            // a file on the device, or else a path on the app's own server
            uri = new File(url).isFile() ? Uri.fromFile(new File(url))
                    : Uri.parse(RetrofitClient.getBaseUrl() + (url.startsWith("/") ? url.substring(1) : url));
        }
        RequestCreator creator = picasso.load(uri);
        if (placeholderColor != null) {
            creator.placeholder(new ColorDrawable(placeholderColor));
        } else {
            // Without this, Picasso would clear the view while the image loads.
            creator.noPlaceholder();
        }
        if (width > 0 && height > 0) {
            // A resize is used only when both sizes are positive. centerInside keeps the aspect
            // ratio within the box, and onlyScaleDown leaves smaller images as they are: 2000x1000
            // into 500x500 decodes at 500x250.
            creator.resize(width, height).centerInside().onlyScaleDown();
        }
        // into() replaces any earlier request bound to the same view.
        creator.into(imageView);
    }
}
