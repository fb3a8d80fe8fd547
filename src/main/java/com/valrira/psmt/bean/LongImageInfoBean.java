/*
 * The object is built once through its constructor and then only read through getters; nothing
 * changes it later.
 */
package com.valrira.psmt.bean;

import android.graphics.Bitmap;

/**
 * One decoded slice of a long image, with the size it is laid out at.
 */
public class LongImageInfoBean {
    private Bitmap bitmap;
    private int imageWidth;
    private int imageHeight;

    /**
     * The width and height are stored as given and are not checked against the bitmap's own size,
     * so the two can differ.
     */
    public LongImageInfoBean(Bitmap bitmap, int imageWidth, int imageHeight) {
        this.bitmap = bitmap;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
