/*
 * Every public overload picks a platform from its int flag and funnels into share(), which builds
 * one Umeng ShareAction. Its content is the bitmap if there is one, else a web link if a url is
 * given, else plain text. The single listener reports the outcome through finished(), which both
 * toasts and posts the Boolean event. The thumbnail for a link comes from imageUrl first and from
 * the drawable resource second.
 */
package util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import bus.Event;
import bus.EventBus;

/**
 * Shares an image (a captured card) or a link to QQ, Qzone, Weibo, WeChat or WeChat Moments through Umeng share.
 * The outcome is shown in a toast and posted on the {@link EventBus} as an {@code Event<Boolean>} (true = shared),
 * which lets a waiting screen clear its loading indicator. The last int argument of each method is the caller's
 * share-source code (callers pass 5); it does not change the share.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /** To QQ ({@code qq} 1) or Qzone ({@code qq} 0): {@code bitmap}, or else the link {@code url}. */
    public static void shareImage(Activity activity, String title, String text, int thumbResId, Bitmap bitmap,
                                  String url, int qq, int source) {
        // qq 1 means QQ; any other value means Qzone.
        share(activity, qq == 1 ? SHARE_MEDIA.QQ : SHARE_MEDIA.QZONE, title, text, thumbResId, null, bitmap, url);
    }

    /** To Weibo: {@code bitmap}, or else the link {@code url}. */
    public static void shareImage(Activity activity, String title, String text, int thumbResId, Bitmap bitmap,
                                  String url, int source) {
        share(activity, SHARE_MEDIA.SINA, title, text, thumbResId, null, bitmap, url);
    }

    /** To a WeChat chat ({@code friend} 1) or Moments ({@code friend} 0). */
    public static void shareImageToWechat(Activity activity, String title, String text, int thumbResId, Bitmap bitmap,
                                          String url, int friend, int source) {
        // friend 1 means a WeChat chat; any other value means Moments.
        share(activity, friend == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, title, text, thumbResId, null,
                bitmap, url);
    }

    /** The link {@code url} with {@code title}, {@code desc} and the thumbnail at {@code imageUrl}, to a WeChat chat (1) or Moments (0). */
    public static void shareToWechat(Activity activity, String title, String desc, String url, String imageUrl,
                                     int friend, int source) {
        // The link forms pass thumbResId 0 and no bitmap, so their thumbnail can come only from
        // imageUrl.
        share(activity, friend == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, title, desc, 0, imageUrl, null,
                url);
    }

    /** The link to QQ (1) or Qzone (0). */
    public static void shareToQQ(Activity activity, String title, String desc, String url, String imageUrl, int qq,
                                 int source) {
        share(activity, qq == 1 ? SHARE_MEDIA.QQ : SHARE_MEDIA.QZONE, title, desc, 0, imageUrl, null, url);
    }

    /** The link to Weibo. */
    public static void shareToWeibo(Activity activity, String title, String desc, String url, String imageUrl,
                                    int source) {
        share(activity, SHARE_MEDIA.SINA, title, desc, 0, imageUrl, null, url);
    }

    private static void share(final Activity activity, SHARE_MEDIA platform, String title, String text, int thumbResId,
                              String imageUrl, Bitmap bitmap, String url) {
        ShareAction action = new ShareAction(activity).setPlatform(platform);
        // A bitmap takes priority: with one, url and title are ignored and text is added only as a
        // caption when non-empty.
        if (bitmap != null) {
            action.withMedia(new UMImage(activity, bitmap));
            if (!TextUtils.isEmpty(text)) {
                action.withText(text);
            }
        } else if (!TextUtils.isEmpty(url)) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            // The description is set even when text is null or empty.
            web.setDescription(text);
            UMImage thumb = thumbnail(activity, thumbResId, imageUrl);
            if (thumb != null) {
                web.setThumb(thumb);
            }
            action.withMedia(web);
        } else {
            // With neither bitmap nor url only text is shared, falling back to the title when text
            // is empty.
            action.withText(TextUtils.isEmpty(text) ? title : text);
        }
        // onStart does nothing; each of the other three callbacks posts exactly one event.
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                finished(activity, "分享成功", true);
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                finished(activity, "分享失败", false);
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                finished(activity, "分享已取消", false);
            }
        }).share();
    }

    private static UMImage thumbnail(Activity activity, int thumbResId, String imageUrl) {
        // imageUrl wins; the resource is decoded only when there is no url, and a resource that
        // does not decode gives no thumbnail.
        if (!TextUtils.isEmpty(imageUrl)) {
            return new UMImage(activity, imageUrl);
        }
        if (thumbResId != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), thumbResId);
            if (bitmap != null) {
                return new UMImage(activity, bitmap);
            }
        }
        return null;
    }

    private static void finished(Activity activity, String message, boolean shared) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // Error and cancel both post false, so listeners cannot tell them apart; only the toast
        // differs.
        EventBus.getInstance().post(new Event<>(shared));
    }
}
