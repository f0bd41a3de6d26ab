package com.braredor.photo.photorestoration.util;

/**
 * The file-size helpers of {@link FileUtil} under the name some screens use.
 */
public class FileSizeUtil {
    public static long getFileSize(String path) {
        return FileUtil.getFileSize(path);
    }

    public static String getAutoFileOrFilesSize(String path) {
        return FileUtil.getAutoFileOrFilesSize(path);
    }
}
