/*
 * Downloads app-release.apk relative to whatever base URL its Retrofit is given, streaming the
 * body instead of buffering it whole in memory.
 */
package com.valrono.mastermarket.network.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;

public interface AppDownloadApi {
    @Streaming
    @GET("app-release.apk")
    Call<ResponseBody> downloadFileWithDynamicUrlSync();
}
