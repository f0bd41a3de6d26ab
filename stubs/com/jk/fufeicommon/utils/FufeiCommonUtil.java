// Stand-in for the maker's private pay library com.jk.fufeicommon: set-up and its own update check (none here;
// the app makes its own update check).
package com.jk.fufeicommon.utils;

import android.content.Context;

public class FufeiCommonUtil {
    public static void init(Context ctx, boolean debug) {
    }

    public static void checkUpdate(Context ctx) {
    }
}
