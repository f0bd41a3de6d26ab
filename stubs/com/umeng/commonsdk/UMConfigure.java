// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure: no analytics here, the called members are no-ops.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
