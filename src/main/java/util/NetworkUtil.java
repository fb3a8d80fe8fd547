/*
 * Reads the active network from ConnectivityManager and maps it to one of three constants.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The kind of network the device is on. */
public final class NetworkUtil {

    public static final int NONE = -1;
    public static final int MOBILE = 0;
    public static final int WIFI = 1;

    private NetworkUtil() {
    }

    /** -1 when there is no connection, 1 on Wi-Fi, 0 on any other (mobile) network. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is treated as having no connection.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Every connected type other than Wi-Fi, such as ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }
}
