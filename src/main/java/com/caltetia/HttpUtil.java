package com.caltetia;

import com.braredor.photo.photorestoration.Okhttp.Api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the base URL of the app's server and the request timeout, and the OkHttp client built
 * with that timeout.
 */
public class HttpUtil {
    private static HttpUtil httpUtil;
    private String baseUrl;
    private int timeout;
    private OkHttpClient client;

    public static synchronized HttpUtil getInstance() {
        if (httpUtil == null) {
            httpUtil = new HttpUtil();
        }
        return httpUtil;
    }

    /**
     * @param baseUrl server base URL, ending with "/"
     * @param timeout connect, read and write timeout in seconds
     */
    public synchronized void setBaseParam(String baseUrl, int timeout) {
        this.baseUrl = baseUrl;
        this.timeout = timeout;
        client = null;
    }

    /**
     * The base URL as set, pointed at app.server when that property is set.
     */
    public String getBaseUrl() {
        return Api.url(baseUrl);
    }

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
