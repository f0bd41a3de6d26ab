package com.braredor.photo.photorestoration.util;

import android.app.Activity;
import android.view.View;

public class UtilsStatusBarColor {
    /** dark: dark status bar text and icons (for light backgrounds); otherwise light ones. */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
