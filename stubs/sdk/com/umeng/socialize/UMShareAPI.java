// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), which no registry serves. The app
// calls UMShareAPI.get(context).onActivityResult(..) from ShareActivity and APPShareActivity so that
// results from the QQ/Weibo clients reach the share callback. The stand-in's ShareAction never
// starts another app, so the results are only counted.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static int activityResultCount;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (UMShareAPI.class) {
            activityResultCount++;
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
