/*
 * Lazily creates and caches one Retrofit that shares HttpUtil's OkHttp client, parses bodies with
 * Gson and can return RxJava 2 types.
 */
package com.braredor.photo.photorestoration.Okhttp;

import com.caltetia.HttpUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance on the base URL held by HttpUtil.
 */
public class RetrofitServiceManager {
    private static Retrofit gsonRetrofit;

    /**
     * The base URL is read once, on the first call; later changes to HttpUtil's base do not reach
     * the cached instance.
     */
    public static synchronized Retrofit getGsonRetrofit() {
        if (gsonRetrofit == null) {
            gsonRetrofit = new Retrofit.Builder()
                    .baseUrl(HttpUtil.getInstance().getBaseUrl())
                    .client(HttpUtil.getInstance().getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return gsonRetrofit;
    }
}
