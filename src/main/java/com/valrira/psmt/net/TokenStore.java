package com.valrira.psmt.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrira.psmt.application.MyApplication;

/**
 * Holds the login token (SharedPreferences file "token", so it survives restarts) and the time
 * of the last server reply. A null token means logged out.
 */
public class TokenStore {
    private static final String PREFS = "token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_CSRF = "csrf_token";

    private static TokenStore instance;

    private Context context;
    private RefreshTokenData data;
    private long requestTime;

    public static synchronized TokenStore getTokenStore() {
        if (instance == null) {
            instance = new TokenStore();
        }
        return instance;
    }

    /** Called from Application.onCreate; later calls only replace the context. */
    public static void init(Context context) {
        TokenStore store = getTokenStore();
        synchronized (store) {
            store.context = context.getApplicationContext();
            store.data = null;
        }
    }

    private SharedPreferences prefs() {
        if (context == null && MyApplication.getInstance() != null) {
            context = MyApplication.getInstance();
        }
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized RefreshTokenData load() {
        if (data == null) {
            SharedPreferences sp = prefs();
            String token = sp == null ? null : sp.getString(KEY_TOKEN, null);
            if (token != null) {
                data = new RefreshTokenData();
                data.setToken(token);
                data.setCsrfToken(sp.getString(KEY_CSRF, null));
            }
        }
        return data;
    }

    /** The login token, or null when logged out. */
    public String getToken() {
        RefreshTokenData d = load();
        return d == null ? null : d.getToken();
    }

    public String getCsrfToken() {
        RefreshTokenData d = load();
        return d == null ? null : d.getCsrfToken();
    }

    /** The stored credentials, or a new empty object when logged out (never null). */
    public RefreshTokenData getRefreshTokenData() {
        RefreshTokenData d = load();
        return d == null ? new RefreshTokenData() : d;
    }

    /** Saves the credentials; null (or a null token) logs out. */
    public synchronized void setRefreshTokenData(RefreshTokenData refreshTokenData) {
        if (refreshTokenData == null || refreshTokenData.getToken() == null) {
            data = null;
        } else {
            data = refreshTokenData;
        }
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (data == null) {
            editor.remove(KEY_TOKEN).remove(KEY_CSRF);
        } else {
            editor.putString(KEY_TOKEN, data.getToken());
            if (data.getCsrfToken() == null) {
                editor.remove(KEY_CSRF);
            } else {
                editor.putString(KEY_CSRF, data.getCsrfToken());
            }
        }
        editor.apply();
    }

    /** Keeps a CSRF token sent by the server alongside the login token. */
    synchronized void setCsrfToken(String csrfToken) {
        RefreshTokenData d = load();
        if (d != null && csrfToken != null && !csrfToken.equals(d.getCsrfToken())) {
            d.setCsrfToken(csrfToken);
            setRefreshTokenData(d);
        }
    }

    /**
     * Time (epoch milliseconds) of the last server reply, taken from its Date header; the
     * device clock until a reply has arrived.
     */
    public long getRequestTime() {
        return requestTime != 0 ? requestTime : System.currentTimeMillis();
    }

    void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }
}
