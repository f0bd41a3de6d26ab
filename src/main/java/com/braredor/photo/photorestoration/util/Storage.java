/*
 * Every accessor opens the same private preferences file through sp, so a value saved by one
 * method is read back by its typed counterpart under the same key.
 */
package com.braredor.photo.photorestoration.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store of the app in one SharedPreferences file. Missing keys read as "", false or 0.
 */
public class Storage {
    private static final String NAME = "photo_storage";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply changes the in-memory values at once and writes the file in the background, so a
        // read straight after already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A key saved with a different type makes this getter throw ClassCastException instead of
        // returning 0.
        return sp(context).getInt(key, 0);
    }
}
