package com.braredor.photo.photorestoration.util;

import android.content.Context;

import java.io.File;

/**
 * {@link FileUtil#getNewFile} under the name some screens use.
 */
public class FileUtils {
    public static File getNewFile(Context context, String dirName, String name) {
        return FileUtil.getNewFile(context, dirName, name);
    }
}
