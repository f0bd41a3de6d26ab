/*
 * One SDK-level check, used by PermissionUtils to skip old storage permissions.
 */
package com.braredor.photo.photorestoration.util;

import android.os.Build;

public class SdkVersionUtils {
    /** Android 13 (API 33) or later. */
    public static boolean isTIRAMISU() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
