package com.braredor.photo.photorestoration.util;

import android.content.Context;

/**
 * Counts the photos the user has saved.
 */
public class StorageUtils {
    public static void savePhotoNum(Context context) {
        Storage.saveInt(context, "photoNum", Storage.getInt(context, "photoNum") + 1);
    }
}
