/*
 * Runs SplashActivity's start-up storage permission step in two halves. checkPermissions either
 * continues at once or starts a system request under REQUEST_STARTUP. The activity must then pass
 * its own onRequestPermissionsResult call on to the static method here, which routes the answer to
 * one of the two continuation methods on the activity.
 */
package permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.valrira.psmt.activity.SplashActivity;

/**
 * The start-up permissions for SplashActivity (storage, for downloads and the cache), in the PermissionsDispatcher
 * manner: already granted, it goes on at once (gotoNextAfterPermission); otherwise the system is asked and the answer
 * leads to gotoNextAfterPermission or gotoNextAfterPermissionDenied.
 */
public final class PermissionUtils {

    /**
     * Request code that ties the system's answer back to checkPermissions; results carrying any
     * other code are ignored.
     */
    static final int REQUEST_STARTUP = 11;
    private static final String[] STARTUP_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private PermissionUtils() {
    }

    public static void checkPermissions(SplashActivity target) {
        if (PermissionUtil.granted(target, STARTUP_PERMISSIONS)) {
            target.gotoNextAfterPermission();
        } else {
            ActivityCompat.requestPermissions(target, STARTUP_PERMISSIONS, REQUEST_STARTUP);
        }
    }

    public static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
        // Other request codes belong to other requests of the same activity, so they return
        // without calling either continuation.
        if (requestCode != REQUEST_STARTUP) {
            return;
        }
        if (PermissionUtil.allGranted(grantResults)) {
            target.gotoNextAfterPermission();
        } else {
            target.gotoNextAfterPermissionDenied();
        }
    }
}
