// Stand-in for Umeng share's UMImage (com.umeng.socialize.media), which no registry serves: an image
// to share, given as a Bitmap (the invite QR card) or as an image address (a link's thumbnail).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap bitmap;
    private final String imageUrl;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.imageUrl = null;
    }

    public UMImage(Context context, String imageUrl) {
        this.bitmap = null;
        this.imageUrl = imageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
