/*
 * Static helpers that turn JSON text into objects and back through one shared Gson instance, plus
 * a lookup of a single field through org.json. The bean and toJson helpers catch failures and
 * return null, while the two list parsers let Gson's parse exceptions reach the caller.
 */
package com.braredor.photo.photorestoration.basic.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Json 通用解析方法
 */
public class JsonUtil {

    /**
     * Created once when the class loads and shared by every method below.
     */
    private static Gson gson = new Gson();

    /**
     * 转换 json --> 对应的 bean 对象;
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        T t = null;
        try {
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Unlike parseJsonToBean, malformed input throws here; type must be a full generic list type,
     * such as one built from a TypeToken.
     */
    public static List<?> parseJsonToList(String str, Type type) {
        List<?> list = gson.fromJson(str, type);
        return list;
    }

    /**
     * json 字符串转成 list
     */
    public static List<?> JsonToList(String json) {
        // With the element type left open, Gson builds JSON objects as maps and numbers as
        // doubles.
        List<?> jsonList = gson.fromJson(json, new TypeToken<List<?>>() {
        }.getType());
        return jsonList;
    }

    /**
     * 转换对象 --> json;
     */
    public static String toJson(Object object) {
        String json = null;
        try {
            json = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取 json 中指定字段的值;
     */
    public static String getFieldValue(String json, String fiedlName) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // This is a raw substring test, so the name passes even if it only appears inside a value;
        // an absent name gives an empty string, while empty input gives null.
        if (!json.contains(fiedlName)) {
            return "";
        }

        String fieldValue = null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws when the key is missing, and the catch turns that into a null
            // result; non-string values come back as their text form.
            fieldValue = jsonObject.getString(fiedlName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fieldValue;
    }
}
