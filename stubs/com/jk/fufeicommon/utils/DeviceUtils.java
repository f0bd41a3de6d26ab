// Stand-in for the maker's private pay library com.jk.fufeicommon: a device id, kept once made.
package com.jk.fufeicommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtils {
    public static String getDeviceId(Context ctx) {
        SharedPreferences sp = ctx.getApplicationContext().getSharedPreferences("fufeicommon_device", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
