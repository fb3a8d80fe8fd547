/*
 * A stateless static helper that decodes one drawable resource, scaled for screen density, through
 * the given context's resources.
 */
package com.valrira.psmt.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a drawable resource into a bitmap (ReExerciseActivity2's answer-result pictures).
 */
public class BitmapHelper {

    /**
     * Private so that the static-only helper is never instantiated.
     */
    private BitmapHelper() {
    }

    /** The decoded bitmap of resource resId, or null when it is not a decodable image. */
    public static Bitmap readBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
