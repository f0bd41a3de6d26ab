/*
 * Wraps the app's server calls on the shared OkHttp client from HttpUtil. Most methods build their
 * URL with url(), send it through post or call, and let call read the body on the network thread
 * before posting the result to the main-thread handler. Operations that produce an image chain two
 * requests: one whose JSON reply names a result file, then saveDownload, which streams that file
 * to disk and posts progress. getCreateCustomOrder instead reports on OkHttp's thread through
 * OnHttpCallBackListener.
 */
package com.braredor.photo.photorestoration.Okhttp;

import android.os.Handler;
import android.os.Looper;

import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.OldBean;
import com.braredor.photo.photorestoration.basic.util.JsonUtil;
import com.braredor.photo.photorestoration.util.Storage;
import com.caltetia.HttpUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Requests to the app's server. Every URL is the HttpUtil base plus a path and carries soft, mn
 * and jwt as query parameters. ApiListener and DownloadListener are called on the main thread.
 */
public class ApiService {
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final MediaType FILE = MediaType.parse("application/octet-stream");
    /**
     * Zero-length body for POST endpoints whose parameters all go in the query string; OkHttp will
     * not build a POST without a body.
     */
    private static final RequestBody EMPTY = RequestBody.create(null, new byte[0]);

    public interface ApiListener {
        void onSuccess(String body, int code);

        void onFailure(String msg, int code);
    }

    public interface DownloadListener {
        void onLoading(int progress);

        void onSuccess(String path);

        void onFailure(String msg);
    }

    public static String soft() {
        return Api.APP_SOFT;
    }

    public static void getApkUpdate(ApiListener l) {
        post(url("api/soft/apk-update", "applicationId", MyApplication.Companion.getMyApplication().getPackageName()), EMPTY, l);
    }

    public static void getVipPrice(ApiListener l) {
        post(url("api/plan/list", "uninst", "0"), EMPTY, l);
    }

    public static void getPayH5Type(int planId, int payType, ApiListener l) {
        // The plan and pay type go as the query parameters planId and agency; getOrderPayH5 uses
        // the same endpoint with orderId in place of planId.
        post(url("api/pay/h5", "planId", String.valueOf(planId), "agency", String.valueOf(payType)), EMPTY, l);
    }

    /**
     * Pays an existing order (PayOrderActivity); answered like getPayH5Type.
     */
    public static void getOrderPayH5(String orderId, int payType, ApiListener l) {
        post(url("api/pay/h5", "orderId", orderId, "agency", String.valueOf(payType)), EMPTY, l);
    }

    public static void getOrderResult(String orderId, ApiListener l) {
        post(url("api/pay/check-order", "orderId", orderId), EMPTY, l);
    }

    public static void getOrderList(ApiListener l) {
        // A GET with no body, so call is used directly instead of post.
        call(new Request.Builder().url(url("api/order/list")).build(), l);
    }

    public static void getCancelOrder(String id, ApiListener l) {
        post(url("api/order/cancel", "id", id), EMPTY, l);
    }

    public static void getYanshou(String id, ApiListener l) {
        post(url("api/order/accept", "id", id), EMPTY, l);
    }

    public static void getHairList(ApiListener l) {
        call(new Request.Builder().url(url("api/hair/list")).build(), l);
    }

    public static void getFaceCheck(ApiListener l, Map<String, String> map) {
        post(url("api/face/detect"), form(map), l);
    }

    public static void getDtPhotoRepair(String path, int templateId, ApiListener l) {
        // The file part is read from disk when OkHttp writes the request, on the network thread,
        // not here.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", new File(path).getName(), RequestBody.create(FILE, new File(path)))
                .addFormDataPart("templateId", String.valueOf(templateId))
                .build();
        post(url("api/dt/submit"), body, l);
    }

    public static void getdTUrl(String taskId, ApiListener l) {
        call(new Request.Builder().url(url("api/dt/query", "taskId", taskId)).build(), l);
    }

    /**
     * Uploads the images with the order details. The listener is called on the network thread.
     */
    public static void getCreateCustomOrder(List<String> paths, String name, String phone, String remark, OnHttpCallBackListener l) {
        // One files[] part per path, in list order; an empty list sends only the text fields.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(path);
            builder.addFormDataPart("files[]", file.getName(), RequestBody.create(FILE, file));
        }
        builder.addFormDataPart("realname", name)
                .addFormDataPart("phoneNo", phone)
                .addFormDataPart("description", remark);
        Request request;
        // Building the URL or request can throw, for example on a malformed base URL; that error
        // reaches the listener at once, on the caller's thread.
        try {
            request = new Request.Builder().url(url("api/order/custom")).post(builder.build()).build();
        } catch (Exception e) {
            l.onError(e.getMessage());
            return;
        }
        HttpUtil.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                l.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // Unlike the ApiListener callbacks these run on OkHttp's thread, so a
                        // caller must switch to the main thread before touching views.
                        l.onComplete(response.body().string());
                    } else {
                        l.onError(response.message());
                    }
                } finally {
                    // Closed in finally so the connection is released whether or not the body was
                    // read.
                    response.close();
                }
            }
        });
    }

    /**
     * Downloads url to savePath.
     */
    public static void saveDownload(String url, String savePath, DownloadListener l) {
        Request request;
        try {
            // Api.url may move the download to another host while keeping the path; a malformed
            // URL is reported through the handler like a network failure.
            request = new Request.Builder().url(Api.url(url)).build();
        } catch (Exception e) {
            handler.post(() -> l.onFailure(e.getMessage()));
            return;
        }
        HttpUtil.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> l.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        String msg = response.message();
                        handler.post(() -> l.onFailure(msg));
                        return;
                    }
                    File file = new File(savePath);
                    // Missing parent folders are created; an existing file at savePath is
                    // overwritten.
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // contentLength is -1 when the server sends no length, and progress then stays
                    // 0 until onSuccess.
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            // Percent done, e.g. 4096 of 8192 bytes gives 50; it is posted only
                            // when it changes, so a known length gives at most about 101 updates.
                            int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                handler.post(() -> l.onLoading(progress));
                            }
                        }
                    }
                    // Posted after both streams are closed, so the file is complete when the
                    // listener reads it.
                    handler.post(() -> l.onSuccess(savePath));
                } catch (IOException e) {
                    handler.post(() -> l.onFailure(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Sends the form (soft, image_base64, sign); the result is the first of data.result.files,
     * saved to outPath. The reply's code is not checked: the files make the result.
     */
    public static void getOldPhotoRepair(Map<String, String> map, String outPath, DownloadListener l) {
        post(url("api/photo/repair"), form(map), new ApiListener() {
            @Override
            public void onSuccess(String body, int code) {
                // Runs on the main thread because call posts here; the download request is
                // enqueued from there.
                OldBean bean = JsonUtil.parseJsonToBean(body, OldBean.class);
                if (bean != null && bean.data != null && bean.data.result != null
                        && bean.data.result.files != null && !bean.data.result.files.isEmpty()) {
                    saveDownload(bean.data.result.files.get(0), outPath, l);
                } else {
                    // A body that cannot be parsed gives an empty message.
                    l.onFailure(bean == null ? "" : bean.msg);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                l.onFailure(msg);
            }
        });
    }

    /**
     * Enlarges the image number times; the result (data.url) is saved to savePath.
     */
    public static void getPhotoClearRepair(String srcPath, String savePath, int number, DownloadListener l) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", new File(srcPath).getName(), RequestBody.create(FILE, new File(srcPath)))
                .addFormDataPart("number", String.valueOf(number))
                .build();
        post(url("api/photo/enlarge"), body, urlResult(savePath, l));
    }

    /**
     * Changes the age of the face in img; the result (data.url) is saved to savePath.
     */
    public static void getAgeChange(int age, File img, String savePath, DownloadListener l) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", img.getName(), RequestBody.create(FILE, img))
                .addFormDataPart("age", String.valueOf(age))
                .build();
        post(url("api/photo/age"), body, urlResult(savePath, l));
    }

    /**
     * Reads {code:200,data:{url}} and saves url to savePath.
     */
    private static ApiListener urlResult(String savePath, DownloadListener l) {
        return new ApiListener() {
            @Override
            public void onSuccess(String body, int code) {
                // Stays empty when the body is not JSON, so onFailure still fires exactly once.
                String msg = "";
                try {
                    JSONObject json = new JSONObject(body);
                    JSONObject data = json.optJSONObject("data");
                    // Success needs code 200 in the JSON and a non-empty data.url; an HTTP success
                    // status alone is not enough.
                    if (json.optInt("code") == 200 && data != null && !data.optString("url").isEmpty()) {
                        saveDownload(data.optString("url"), savePath, l);
                        return;
                    }
                    msg = json.optString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                l.onFailure(msg);
            }

            @Override
            public void onFailure(String msg, int code) {
                l.onFailure(msg);
            }
        };
    }

    private static RequestBody form(Map<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Null values are sent as empty fields rather than dropped.
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build();
    }

    /**
     * The server URL for path, with soft, mn, jwt and the given name/value pairs as query.
     */
    private static HttpUrl url(String path, String... query) {
        // HttpUrl.get throws IllegalArgumentException when the base plus path is not a valid http
        // or https URL.
        HttpUrl.Builder builder = HttpUrl.get(HttpUtil.getInstance().getBaseUrl() + path).newBuilder()
                .addQueryParameter("soft", Api.APP_SOFT)
                .addQueryParameter("mn", MyApplication.Companion.getMn())
                .addQueryParameter("jwt", Storage.getString(MyApplication.Companion.getMyApplication(), "jwt"));
        // Query holds name/value pairs and an odd trailing element is ignored. Example:
        // ("orderId", "7", "agency", "1") appends orderId=7&agency=1 after soft, mn and jwt.
        for (int i = 0; i + 1 < query.length; i += 2) {
            builder.addQueryParameter(query[i], query[i + 1]);
        }
        return builder.build();
    }

    private static void post(HttpUrl url, RequestBody body, ApiListener l) {
        call(new Request.Builder().url(url).post(body).build(), l);
    }

    private static void call(Request request, ApiListener l) {
        HttpUtil.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures carry code -1, so listeners can tell them from HTTP error
                // statuses.
                handler.post(() -> l.onFailure(e.getMessage(), -1));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                try {
                    // The body is read here, off the main thread, because the response is closed
                    // in finally before the posted callback runs.
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        handler.post(() -> l.onSuccess(body, code));
                    } else {
                        String msg = response.message();
                        handler.post(() -> l.onFailure(msg, code));
                    }
                } catch (IOException e) {
                    handler.post(() -> l.onFailure(e.getMessage(), code));
                } finally {
                    response.close();
                }
            }
        });
    }
}
