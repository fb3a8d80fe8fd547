// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), which no registry serves. The app
// calls UMShareAPI.get(context).onActivityResult(..) from the screens that start another app
// (ShareActivity, APPShareActivity, OneClickLoginActivity, UserSettingActivity), so that the
// answers of the QQ/Weibo clients reach their callbacks. The stand-in's ShareAction never starts
// another app, so share results are only counted.
// getPlatformInfo (QQ or Weibo login) asks the platform's client, an app absent here, for a login as
// the real SDK does: it starts the client (package com.tencent.mobileqq or com.sina.weibo) for a
// result and makes up no user.
// The client's answer is that activity result: RESULT_OK with string extras ("openid",
// "access_token", ...) that are handed to UMAuthListener.onComplete as they are; RESULT_CANCELED
// is a cancel, anything else an error. A run or a test gives that answer in the client's place.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The request codes the login is started with (the QQ SDK's login, the Weibo SDK's SSO request). */
    public static final int REQUEST_QQ_LOGIN = 11101;
    public static final int REQUEST_WEIBO_LOGIN = 32973;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    /** The action code getPlatformInfo's callbacks carry. */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static int activityResultCount;
    private UMAuthListener pendingLogin;
    private SHARE_MEDIA pendingPlatform;
    private int pendingRequest;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Asks the platform's client for a login; its answer comes back through onActivityResult. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        boolean weibo = platform == SHARE_MEDIA.SINA;
        int request = weibo ? REQUEST_WEIBO_LOGIN : REQUEST_QQ_LOGIN;
        try {
            activity.startActivityForResult(new Intent().setPackage(weibo ? WEIBO_PACKAGE : QQ_PACKAGE), request);
        } catch (ActivityNotFoundException e) {
            listener.onError(platform, ACTION_GET_PROFILE, e);
            return;
        }
        pendingLogin = listener;
        pendingPlatform = platform;
        pendingRequest = request;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (UMShareAPI.class) {
            activityResultCount++;
        }
        UMAuthListener listener = pendingLogin;
        if (requestCode != pendingRequest || listener == null) {
            return;
        }
        pendingLogin = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            Map<String, String> answer = new HashMap<>();
            for (String key : data.getExtras().keySet()) {
                answer.put(key, data.getStringExtra(key));
            }
            listener.onComplete(pendingPlatform, ACTION_GET_PROFILE, answer);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel(pendingPlatform, ACTION_GET_PROFILE);
        } else {
            listener.onError(pendingPlatform, ACTION_GET_PROFILE,
                    new IllegalStateException(pendingPlatform + " login failed: " + resultCode));
        }
    }

    // ---- read by tests ----

    public static synchronized int getActivityResultCount() {
        return activityResultCount;
    }

    public static synchronized void resetForTest() {
        activityResultCount = 0;
    }
}
