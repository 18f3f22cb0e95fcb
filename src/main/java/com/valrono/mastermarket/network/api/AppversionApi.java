/*
 * Declares the update check, which NetWork builds on the non-caching signing client.
 */
package com.valrono.mastermarket.network.api;

import com.valrono.mastermarket.bean.AppVsersionBean;
import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.network.CommonUrl;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 检查更新相关接口
 */

public interface AppversionApi {
    /**
     * The User-Agent value passed to each call becomes a request header, while versionCode and
     * deviceType go in the query string of .../appversion/getLatest.
     */
    String URL = CommonUrl.HOST + "/appversion/";

    /**
     * @param versionCode 当前版本号
     * @param agent 客户端标识
     * @param deviceType 当前设备类型
     */
    @GET("getLatest")
    Observable<CommonBean<AppVsersionBean>> getAppVersion(@Header("User-Agent")String agent,
                                                          @Query("versionCode")String versionCode,
                                                          @Query("deviceType")String deviceType);

}
