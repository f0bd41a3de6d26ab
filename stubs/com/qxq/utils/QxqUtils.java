// Stand-in for the qxq utility library's com.qxq.utils.QxqUtils: getWidth gives the screen width in px.
package com.qxq.utils;

import android.content.Context;

public class QxqUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
