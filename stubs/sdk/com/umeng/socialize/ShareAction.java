// Stand-in for Umeng share's ShareAction (com.umeng.socialize), which no registry serves. It is what
// the app's ShareUtils helper drives: new ShareAction(activity).setPlatform(..).withText(..)
// .withMedia(UMImage | UMWeb).setCallback(listener).share().
// No QQ/WeChat/Weibo client is involved: share() keeps the share in memory (a test reads it with
// getShares()) and reports it to the listener on the main looper, onStart then onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * A fluent builder whose setters each overwrite one field and return the same object; share()
 * copies those fields into one Share in a static list that every instance appends to until
 * resetForTest(), and with no platform set it records nothing and reports onError with a null
 * platform.
 */
public class ShareAction {

    /** One share as it was handed to share(). */
    public static final class Share {
        public final SHARE_MEDIA platform;
        public final String text;
        public final UMImage image;
        public final UMWeb web;

        Share(SHARE_MEDIA platform, String text, UMImage image, UMWeb web) {
            this.platform = platform;
            this.text = text;
            this.image = image;
            this.web = web;
        }

        @Override
        public String toString() {
            return platform + (web != null ? " " + web.toUrl() : "") + (image != null ? " image" : "")
                    + (text != null ? " " + text : "");
        }
    }

    private static final List<Share> shares = new ArrayList<>();

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        Handler main = new Handler(Looper.getMainLooper());
        if (target == null) {
            if (callback != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null, new IllegalStateException("no share platform set"));
                    }
                });
            }
            return;
        }
        synchronized (shares) {
            shares.add(new Share(target, text, image, web));
        }
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(target);
                    callback.onResult(target);
                }
            });
        }
    }

    // ---- read by tests ----

    public static List<Share> getShares() {
        synchronized (shares) {
            return new ArrayList<>(shares);
        }
    }

    public static void resetForTest() {
        synchronized (shares) {
            shares.clear();
        }
    }
}
