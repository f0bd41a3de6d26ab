/*
 * Requests a client-credentials access token for the image API with a blocking OkHttp form POST
 * and reports the outcome to an ApiListener in the same call. onSuccess receives a non-empty
 * token. Otherwise onFailure receives the reply's error description or the exception message.
 */
package com.braredor.photo.photorestoration.util.baidu;

import com.braredor.photo.photorestoration.Okhttp.Api;
import com.caltetia.HttpUtil;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gets the access token of the image API. Blocking: call it off the main thread; the listener is
 * called on the calling thread.
 */
public class AuthService {
    private static final String AUTH_URL = "https://aip.baidubce.com/oauth/2.0/token";
    private static final String API_KEY = "API_KEY_PLACEHOLDER";
    private static final String SECRET_KEY = "SECRET_KEY_PLACEHOLDER";

    public interface ApiListener {
        void onSuccess(String token, int code);

        void onFailure(String err, int code);
    }

    public static void getAuth(ApiListener listener) {
        String token = null;
        String err = "";
        // Stays -1 when no response arrives, for example on a network failure.
        int code = -1;
        try {
            Request request = new Request.Builder().url(Api.url(AUTH_URL))
                    .post(new FormBody.Builder()
                            .add("grant_type", "client_credentials")
                            .add("client_id", API_KEY)
                            .add("client_secret", SECRET_KEY)
                            .build())
                    .build();
            try (Response response = HttpUtil.getInstance().getClient().newCall(request).execute()) {
                code = response.code();
                // The body is parsed whatever the HTTP status, so an error reply still yields its
                // error_description. optString gives an empty string for an absent key.
                JSONObject json = new JSONObject(response.body().string());
                token = json.optString("access_token");
                err = json.optString("error_description");
            }
        } catch (Exception e) {
            err = e.getMessage();
        }
        // A missing access_token leaves an empty token, which counts as a failure.
        if (token == null || token.isEmpty()) {
            listener.onFailure(err, code);
        } else {
            listener.onSuccess(token, code);
        }
    }
}
