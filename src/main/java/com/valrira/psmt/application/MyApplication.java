package com.valrira.psmt.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.net.TokenStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Application entry: sets up the network layer and keeps track of live activities so the app
 * can close them all (exitApp).
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        TokenStore.init(this);
        RetrofitClient.init(this);

        // ---- Third-party SDK set-up ----
    }

    /** Finishes every open activity, which ends the app's UI. */
    public void exitApp() {
        List<Activity> open;
        synchronized (activities) {
            open = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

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
