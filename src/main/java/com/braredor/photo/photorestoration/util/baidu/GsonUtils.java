package com.braredor.photo.photorestoration.util.baidu;

import com.google.gson.Gson;

/**
 * Gson for the image API replies.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
