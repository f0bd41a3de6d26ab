/*
 * Wraps the image-processing endpoints of the image API. Each public method names an endpoint and
 * its extra fields, and post or send does the shared work. post reads the file at path into Base64
 * and adds it as the image form field; inpainting builds a JSON body instead. send appends the
 * access token as a query parameter and returns the reply body. getErrorMsg maps an error_code
 * from such a reply to a user message.
 */
package com.braredor.photo.photorestoration.util.baidu;

import com.braredor.photo.photorestoration.Okhttp.Api;
import com.caltetia.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Image processing calls of the image API. Each sends the image at path in Base64 and returns the
 * reply JSON ({log_id, image} or {error_code, error_msg}), or "" when the request fails. Blocking:
 * call them off the main thread.
 */
public class GeneralBasic {
    /**
     * The endpoint name is appended to this base path.
     */
    private static final String URL = "https://aip.baidubce.com/rest/2.0/image-process/v1/";

    public static String colourize(String path, String token) {
        return post("colourize", path, token, new FormBody.Builder());
    }

    public static String dehaze(String path, String token) {
        return post("dehaze", path, token, new FormBody.Builder());
    }

    public static String stretchRestore(String path, String token) {
        return post("stretch_restore", path, token, new FormBody.Builder());
    }

    public static String image_quality_enhance(String path, String token) {
        return post("image_quality_enhance", path, token, new FormBody.Builder());
    }

    public static String image_definition_enhance(String path, String token) {
        return post("image_definition_enhance", path, token, new FormBody.Builder());
    }

    public static String contrast_enhance(String path, String token) {
        return post("contrast_enhance", path, token, new FormBody.Builder());
    }

    public static String colorEnhance(String path, String token) {
        return post("color_enhance", path, token, new FormBody.Builder());
    }

    /**
     * @param isMask true for the "anime_mask" type with mask maskId, false for plain "anime"
     */
    public static String selfie_anime(String path, String token, boolean isMask, int maskId) {
        // mask_id is sent only with the anime_mask type; for plain anime, maskId is ignored.
        FormBody.Builder form = new FormBody.Builder().add("type", isMask ? "anime_mask" : "anime");
        if (isMask) {
            form.add("mask_id", String.valueOf(maskId));
        }
        return post("selfie_anime", path, token, form);
    }

    public static String styleTrans(String path, String token, String option) {
        // option is sent as given, with no check here.
        return post("style_trans", path, token, new FormBody.Builder().add("option", option));
    }

    /**
     * Removes what lies in the rectangle (image pixels).
     */
    public static String inpainting(String path, String token, int left, int top, int width, int height) {
        try {
            JSONObject rect = new JSONObject();
            rect.put("left", left);
            rect.put("top", top);
            rect.put("width", width);
            rect.put("height", height);
            JSONObject json = new JSONObject();
            json.put("image", image(path));
            // The rectangle is sent as a one-element array, so one call removes one region.
            json.put("rectangle", new JSONArray().put(rect));
            // This endpoint takes a JSON body rather than a form, so it calls send directly and
            // skips post.
            return send("inpainting", token, RequestBody.create(MediaType.parse("application/json"), json.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Message for an error_code of the reply; "" for an unknown code.
     */
    public static String getErrorMsg(int code) {
        // Codes 4 and 17–19 share the rate-limit message, and 6, 14, 100, 110 and 111 share the
        // authentication message. The 2162xx codes describe the uploaded image; 282000 is a server
        // error.
        switch (code) {
            case 4:
            case 17:
            case 18:
            case 19:
                return "请求次数超限，请稍后再试";
            case 6:
            case 14:
            case 100:
            case 110:
            case 111:
                return "认证失败，请稍后再试";
            case 216200:
                return "图片为空";
            case 216201:
                return "图片格式错误";
            case 216202:
                return "图片大小错误";
            case 282000:
                return "服务器内部错误，请稍后再试";
            default:
                return "";
        }
    }

    /**
     * Reads the whole file into memory and returns it as Base64 without line breaks. The picture
     * is held twice, as bytes and as text. A missing file throws, and the callers turn that into
     * "".
     */
    private static String image(String path) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream is = new FileInputStream(path)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        return Base64Util.encode(out.toByteArray());
    }

    private static String post(String name, String path, String token, FormBody.Builder form) {
        try {
            // image is added last to the builder the caller filled in; then the form is built and
            // sent.
            return send(name, token, form.add("image", image(path)).build());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Blocking. The token goes in the query string after whatever URL Api.url returns. A non-2xx
     * status gives "", just like a local failure. A 2xx reply that carries an error_code is
     * returned as it is.
     */
    private static String send(String name, String token, RequestBody body) throws Exception {
        Request request = new Request.Builder()
                .url(Api.url(URL + name) + "?access_token=" + token)
                .post(body)
                .build();
        // try-with-resources closes the response and its body after the text is read.
        try (Response response = HttpUtil.getInstance().getClient().newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : "";
        }
    }
}
