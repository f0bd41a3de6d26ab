package com.braredor.photo.photorestoration.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. When everything asked for is granted, onHasPermission runs at once.
 */
public class PermissionUtils {
    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    private static List<String> denied(Activity activity, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            // From Android 13 the old storage permissions are never granted; READ_MEDIA_IMAGES
            // stands in for them.
            if (SdkVersionUtils.isTIRAMISU() && (Manifest.permission.READ_EXTERNAL_STORAGE.equals(p)
                    || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p))) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }

    /** Runs the callback when all are granted; otherwise asks for the missing ones. */
    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode,
                                                      PermissionRequestSuccessCallBack callBack) {
        List<String> list = denied(activity, permissions);
        if (list.isEmpty()) {
            callBack.onHasPermission();
        } else {
            ActivityCompat.requestPermissions(activity, list.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Checks without asking: all granted → onHasPermission; some refused before (the system would
     * show a rationale) → onUserHasAlreadyTurnedDown; otherwise → onUserHasAlreadyTurnedDownAndDontAsk.
     */
    public static void checkMorePermissions(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> list = denied(activity, permissions);
        if (list.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        String[] missing = list.toArray(new String[0]);
        for (String p : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                callBack.onUserHasAlreadyTurnedDown(missing);
                return;
            }
        }
        callBack.onUserHasAlreadyTurnedDownAndDontAsk(missing);
    }
}
