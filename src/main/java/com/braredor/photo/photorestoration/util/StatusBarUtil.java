package com.braredor.photo.photorestoration.util;

import android.app.Activity;

public class StatusBarUtil {
    /** Dark status bar text; returns whether it was set. */
    public static boolean StatusBarDarkMode(Activity activity) {
        UtilsStatusBarColor.setStatusTextColor(true, activity);
        return true;
    }
}
