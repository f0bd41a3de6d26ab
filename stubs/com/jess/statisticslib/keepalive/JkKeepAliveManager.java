// Stand-in for the maker's private library com.jess.statisticslib (keep-alive statistics): does nothing.
package com.jess.statisticslib.keepalive;

import android.content.Context;

public class JkKeepAliveManager {
    public static void initTjConfig(Context context, String soft, String channel) {
    }
}
