package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.valrira.psmt.activity.AboutCJKTActivity;

/**
 * The call permission for AboutCJKTActivity, in the PermissionsDispatcher manner: already granted, it dials at once
 * (callPhone); if the user declined before, the screen first explains (showRationale) and then the system is asked;
 * on the answer it dials, or shows showCallDeniedToast, or (when the user chose "don't ask again") showPermissionDialog.
 */
public final class PermissionUtil {

    static final int REQUEST_CALL_PHONE = 10;
    private static final String[] CALL_PERMISSIONS = {Manifest.permission.CALL_PHONE};

    private PermissionUtil() {
    }

    public static void requestCallPermission(final AboutCJKTActivity target) {
        if (granted(target, CALL_PERMISSIONS)) {
            target.callPhone();
        } else if (shouldShowRationale(target, CALL_PERMISSIONS)) {
            target.showRationale(new PermissionRequest() {
                @Override
                public void proceed() {
                    ActivityCompat.requestPermissions(target, CALL_PERMISSIONS, REQUEST_CALL_PHONE);
                }
            });
        } else {
            ActivityCompat.requestPermissions(target, CALL_PERMISSIONS, REQUEST_CALL_PHONE);
        }
    }

    public static void handlePermissionResult(AboutCJKTActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CALL_PHONE) {
            return;
        }
        if (allGranted(grantResults)) {
            target.callPhone();
        } else if (!shouldShowRationale(target, CALL_PERMISSIONS)) {
            target.showPermissionDialog();
        } else {
            target.showCallDeniedToast();
        }
    }

    static boolean granted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
