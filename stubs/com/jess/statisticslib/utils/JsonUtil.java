// Stand-in for the maker's private library com.jess.statisticslib (JSON helper): hands on to Gson, null on error.
package com.jess.statisticslib.utils;

import com.google.gson.Gson;

public class JsonUtil {
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
