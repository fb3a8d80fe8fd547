// Stand-in for the Xiaomi push channel registrar of Umeng push (org.android.agoo.xiaomi), which no
// registry serves. SettingActivity calls register(Context, appId, appKey) when the user turns push
// on; the stand-in has no Xiaomi channel and only records the app id/key it was given.
package org.android.agoo.xiaomi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MiPushRegistar {

    private static final List<String[]> registrations = new ArrayList<>();

    private MiPushRegistar() {
    }

    public static synchronized void register(Context context, String appId, String appKey) {
        registrations.add(new String[]{appId, appKey});
    }

    // ---- read by tests ----

    /** Each entry is {appId, appKey}, in call order. */
    public static synchronized List<String[]> getRegistrations() {
        return new ArrayList<>(registrations);
    }

    public static synchronized void resetForTest() {
        registrations.clear();
    }
}
