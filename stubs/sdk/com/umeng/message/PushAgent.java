// Stand-in for Umeng push's PushAgent (com.umeng.message), which no registry serves. Written from
// the app's calls: getInstance(Context), onAppStart(), register(IUmengRegisterCallback),
// addAlias/deleteAlias(alias, type, UTrack.ICallBack) and setNotificationClickHandler(..).
// No push server is involved: register hands out a device token kept in this app's preferences,
// aliases are kept in memory by type, and every callback is posted to the main looper. Tests read
// the recorded state through the static getters.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_standin";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private static PushAgent instance;

    /** alias type -> aliases bound under it, in the order they were added. */
    private static final Map<String, Set<String>> aliases = new LinkedHashMap<>();
    private static int appStartCount;
    private static int registerCount;

    private Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengNotificationClickHandler notificationClickHandler;
    private String deviceToken;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        // Keeps the latest application context (a test run makes a new Application per test).
        Context app = context.getApplicationContext();
        instance.appContext = app != null ? app : context;
        return instance;
    }

    /** Called from each activity's onCreate so that the launch is counted. */
    public void onAppStart() {
        synchronized (PushAgent.class) {
            appStartCount++;
        }
    }

    /** Registers the device and reports its token (made once, then kept) to the callback. */
    public void register(final IUmengRegisterCallback callback) {
        final String token;
        synchronized (PushAgent.class) {
            registerCount++;
            token = getOrCreateDeviceToken();
        }
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token);
                }
            });
        }
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean ok;
        String message;
        synchronized (PushAgent.class) {
            if (alias == null || alias.isEmpty() || type == null || type.isEmpty()) {
                ok = false;
                message = "alias or type is empty";
            } else {
                Set<String> set = aliases.get(type);
                if (set == null) {
                    set = new LinkedHashSet<>();
                    aliases.put(type, set);
                }
                set.add(alias);
                ok = true;
                message = "alias added";
            }
        }
        reply(callback, ok, message);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean ok;
        synchronized (PushAgent.class) {
            Set<String> set = aliases.get(type);
            ok = set != null && set.remove(alias);
            if (set != null && set.isEmpty()) {
                aliases.remove(type);
            }
        }
        reply(callback, ok, ok ? "alias deleted" : "alias not found");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    private void reply(final UTrack.ICallBack callback, final boolean ok, final String message) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(ok, message);
            }
        });
    }

    private String getOrCreateDeviceToken() {
        if (deviceToken == null) {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            deviceToken = prefs.getString(KEY_DEVICE_TOKEN, null);
            if (deviceToken == null) {
                deviceToken = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_DEVICE_TOKEN, deviceToken).apply();
            }
        }
        return deviceToken;
    }

    // ---- read by tests ----

    /** Aliases currently bound under the given type (e.g. "cjkt_id"). */
    public static synchronized List<String> getAliases(String type) {
        Set<String> set = aliases.get(type);
        return set == null ? new ArrayList<String>() : new ArrayList<>(set);
    }

    public static synchronized int getAppStartCount() {
        return appStartCount;
    }

    public static synchronized int getRegisterCount() {
        return registerCount;
    }

    /** The token register() handed out, or null before the first register(). */
    public static synchronized String getRegisteredDeviceToken() {
        return instance == null ? null : instance.deviceToken;
    }

    public static synchronized void resetForTest() {
        aliases.clear();
        appStartCount = 0;
        registerCount = 0;
        instance = null;
    }
}
