// Stand-in for the Huawei push channel registrar of Umeng push (org.android.agoo.huawei), which no
// registry serves. SettingActivity calls register(Application) when the user turns push on; the
// stand-in has no Huawei channel and only records the call for tests.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    private static int registerCount;

    private HuaWeiRegister() {
    }

    public static synchronized void register(Application application) {
        registerCount++;
    }

    // ---- read by tests ----

    public static synchronized int getRegisterCount() {
        return registerCount;
    }

    public static synchronized void resetForTest() {
        registerCount = 0;
    }
}
