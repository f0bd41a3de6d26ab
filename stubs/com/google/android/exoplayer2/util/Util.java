// Stand-in for ExoPlayer 2's util.Util: getUserAgent only.
package com.google.android.exoplayer2.util;

import android.content.Context;

public class Util {

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName;
    }
}
