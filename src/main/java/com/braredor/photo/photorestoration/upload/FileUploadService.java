/*
 * Retrofit interface for multipart POST uploads to a full URL given at call time, each with a map
 * of named form parts plus one file part.
 */
package com.braredor.photo.photorestoration.upload;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * 上传文件Service
 */
public interface FileUploadService {
    /**
     * Map values are typed Object here, so each value must be something the Retrofit converters
     * can turn into a part body.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadFiles(@Url String url, @PartMap() Map<String, Object> maps, @Part() MultipartBody.Part parts);

    /**
     * Map values are ready-made RequestBody objects, and the single file part is sent alongside
     * them.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadFile(@Url String url, @PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);
}
