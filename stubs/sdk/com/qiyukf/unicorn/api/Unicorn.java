// Stand-in for Qiyu customer service's Unicorn entry point (com.qiyukf.unicorn.api), which no
// registry serves. Written from the app's calls: init (Application), isInit, openServiceActivity
// (MineFragment, TransparentActivity), setUserInfo (MainActivity), logout (SettingActivity) and
// addUnreadCountChangeListener (MineFragment).
// There is no customer-service chat: an opened consultation and the user info are kept in memory
// for tests, and the unread count is always 0 (reported to a listener when it is added, on the main
// looper).
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {

    /** One openServiceActivity call. */
    public static final class Consultation {
        public final String title;
        public final ConsultSource source;
        public final String userId;

        Consultation(String title, ConsultSource source, String userId) {
            this.title = title;
            this.source = source;
            this.userId = userId;
        }
    }

    private static boolean initialized;
    private static String appKey;
    private static YSFOptions options;
    private static YSFUserInfo userInfo;
    private static final List<Consultation> consultations = new ArrayList<>();
    private static final List<UnreadCountChangeListener> unreadListeners = new ArrayList<>();

    private Unicorn() {
    }

    /**
     * This ignores context and imageLoader and always returns true, where the SDK sets itself up
     * with them.
     */
    public static synchronized boolean init(Context context, String key, YSFOptions ysfOptions,
                                            UnicornImageLoader imageLoader) {
        appKey = key;
        options = ysfOptions;
        initialized = true;
        return true;
    }

    public static synchronized boolean isInit() {
        return initialized;
    }

    public static synchronized void openServiceActivity(Context context, String title, ConsultSource source) {
        consultations.add(new Consultation(title, source, userInfo == null ? null : userInfo.userId));
    }

    public static synchronized boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static synchronized void logout() {
        userInfo = null;
    }

    /** add=true registers the listener (it is told the unread count, 0), add=false removes it. */
    public static void addUnreadCountChangeListener(final UnreadCountChangeListener listener, boolean add) {
        if (listener == null) {
            return;
        }
        synchronized (Unicorn.class) {
            if (!add) {
                unreadListeners.remove(listener);
                return;
            }
            if (!unreadListeners.contains(listener)) {
                unreadListeners.add(listener);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean stillRegistered;
                synchronized (Unicorn.class) {
                    stillRegistered = unreadListeners.contains(listener);
                }
                if (stillRegistered) {
                    listener.onUnreadCountChange(0);
                }
            }
        });
    }

    // ---- read by tests ----

    public static synchronized YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static synchronized List<Consultation> getConsultations() {
        return new ArrayList<>(consultations);
    }

    public static synchronized String getAppKey() {
        return appKey;
    }

    public static synchronized YSFOptions getOptions() {
        return options;
    }

    public static synchronized int getUnreadListenerCount() {
        return unreadListeners.size();
    }

    public static synchronized void resetForTest() {
        initialized = false;
        appKey = null;
        options = null;
        userInfo = null;
        consultations.clear();
        unreadListeners.clear();
    }
}
