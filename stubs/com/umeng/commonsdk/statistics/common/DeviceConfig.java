// Stand-in for Umeng's com.umeng.commonsdk.statistics.common.DeviceConfig: no device id is read; getImeiNew gives "".
package com.umeng.commonsdk.statistics.common;

import android.content.Context;

public class DeviceConfig {

    public static String getImeiNew(Context context) {
        return "";
    }
}
