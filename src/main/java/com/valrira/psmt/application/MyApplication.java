/*
 * Sets up the app process: it publishes a static instance, then starts tracking every activity
 * from creation to destruction through lifecycle callbacks. It initialises TokenStore and
 * RetrofitClient and then the third-party SDKs. exitApp finishes everything in the tracked list,
 * whose contents only the tracker and exitApp change, each under a lock on the list.
 */
package com.valrira.psmt.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.valrira.psmt.activity.TransparentActivity;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.net.TokenStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.PrefUtils;

/**
 * Application entry: sets up the network layer and keeps track of live activities so the app
 * can close them all (exitApp).
 */
public class MyApplication extends Application {
    /**
     * The instance is set in onCreate, so getInstance() returns null if called before the
     * application is created.
     */
    private static MyApplication instance;

    /**
     * Every read and write of this list is synchronized on the list itself.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is published first so that code run during the rest of setup can already
        // reach it.
        instance = this;
        // Registration comes before any other setup, so every activity created afterwards is
        // tracked.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        TokenStore.init(this);
        RetrofitClient.init(this);

        // ---- Third-party SDK set-up ----
        setUpSdks();
    }

    /**
     * Umeng push registers this device (SettingActivity binds the user alias and the notification
     * click handler when push is switched on); Qiyu customer service opens TransparentActivity from
     * its notifications; Polyv downloads go to the folder chosen on SetDownloadPathActivity, if any
     * (otherwise the downloader's own default).
     */
    private void setUpSdks() {
        // Both registration callbacks are empty, so the outcome of registration is ignored here.
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
            }
        });

        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationEntrance = TransparentActivity.class;
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", options, null);

        // The instanceof check rejects both a missing preference (null) and a non-String value.
        // For example, "/storage/sdcard1" gives "/storage/sdcard1/psmt/VideoDownload", while
        // "none" leaves the directory unchanged.
        Object downloadRoot = PrefUtils.get(this, "DOWNLOAD_PATH", null);
        if (downloadRoot instanceof String && !"none".equals(downloadRoot)) {
            PolyvSDKClient.getInstance().setDownloadDir(new File(downloadRoot + "/psmt/VideoDownload"));
        }
    }

    /** Finishes every open activity, which ends the app's UI. */
    public void exitApp() {
        List<Activity> open;
        synchronized (activities) {
            // The list is copied and cleared under the lock, then the activities are finished
            // outside it. Later onActivityDestroyed removals therefore find nothing to remove, and
            // the loop is not disturbed by them.
            open = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : open) {
            // Activities already finishing are skipped so that finish() is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Only creation and destruction matter here: an activity is in the list from onActivityCreated
     * until onActivityDestroyed, and one created after exitApp is tracked again.
     */
    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activities) {
                activities.add(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
