package com.braredor.photo.photorestoration.util.baidu;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base64 of the image API.
 */
public class Base64Util {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Decodes b64 into the file at path; false when b64 is empty or invalid or the file can't be
     * written.
     */
    public static boolean base64ToFile(String b64, String path) {
        if (b64 == null || b64.isEmpty()) {
            return false;
        }
        try (FileOutputStream fos = new FileOutputStream(path)) {
            fos.write(Base64.decode(b64, Base64.DEFAULT));
            return true;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
