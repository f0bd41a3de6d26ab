// Stand-in for the maker's private pay library com.jk.fufeicommon: debug log.
package com.jk.fufeicommon.utils;

import android.util.Log;

public class FufeiCommonLogUtil {
    public static void d(String msg) {
        Log.d("FufeiCommon", msg);
    }
}
