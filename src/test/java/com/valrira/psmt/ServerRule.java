/*
 * A JUnit rule that clears static state left over from an earlier test before each test. It then
 * starts a StubServer and points RetrofitClient at it, and stops the server after the test. Tests
 * call login to get a token through the same SMS-then-register calls the app makes. They call
 * waitFor to keep the Robolectric main looper running while server replies arrive on OkHttp
 * threads.
 */
package com.valrira.psmt;

import android.os.Looper;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.LoginResponseBean;
import com.valrira.psmt.net.RefreshTokenData;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.net.TokenStore;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import download.DownloadInfoManager;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in on a free port and points the app's server setting at it. */
public class ServerRule extends ExternalResource {
    /**
     * Set only in before, so after, login and any caller of server.state() depend on before having
     * run first.
     */
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // ButterKnife's click debounce flag is re-set by a posted task that a test ending on a click never runs.
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
        // Singletons kept from an earlier test's app: its download records and its downloaders.
        field(DownloadInfoManager.class, "instance").set(null, null);
        ((Map<?, ?>) field(PolyvDownloaderManager.class, "downloaders").get(null)).clear();
        // Port 0 lets the system pick a free port, and baseUrl then reports that port, so runs
        // never depend on a fixed one.
        server = StubServer.start(0);
        RetrofitClient.setBaseUrl(server.baseUrl());
    }

    /**
     * Opens a private static field by reflection. If a library renames the field, getDeclaredField
     * throws NoSuchFieldException and the rule's setup fails before the test runs.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Logs in by SMS code the way RegisterActivity does and stores the token as it does. */
    public void login(String phone) throws Exception {
        // Asking for a code first makes the server record one for this phone, which lastSmsCode
        // reads back for the register call.
        RetrofitClient.getAPIService().postSMSCode(phone).execute();
        BaseResponse<LoginResponseBean> reply = RetrofitClient.getAPIService()
                .postReg(phone, server.lastSmsCode(phone), "!", "test", 463).execute().body();
        // Neither the body nor its data is null-checked, so a rejected registration surfaces here
        // as a NullPointerException.
        setToken(reply.getData().getToken());
    }

    /** Stores the login token as the app does. */
    public static void setToken(String token) {
        // Read, change only the token, write back, so the rest of the stored refresh data is kept.
        RefreshTokenData data = TokenStore.getTokenStore().getRefreshTokenData();
        data.setToken(token);
        TokenStore.getTokenStore().setRefreshTokenData(data);
    }

    /** Runs the main looper until the condition holds (the server answers on OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Each round advances the paused main looper by 50 ms of simulated time so posted
            // callbacks run. The real 20 ms sleep gives network threads time to deliver. The
            // ten-second limit is measured in wall-clock time, not looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
