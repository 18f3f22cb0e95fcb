/*
 * Declares the one call that fetches temporary OSS upload credentials from HOST +
 * /oss/getSTSToken, with no parameters.
 */
package com.valrono.mastermarket.network.api;

import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.bean.OssBean;
import com.valrono.mastermarket.network.CommonUrl;

import retrofit2.http.GET;

import rx.Observable;

/**
 * OSS 相关接口
 */

public interface OssApi {
    /**
     * Set once from CommonUrl.HOST when the interface initializes; NetWork.getOssApi uses it as
     * the base URL.
     */
    String URL = CommonUrl.HOST + "/oss/";


    /*获取阿里Oss上传token*/
    @GET("getSTSToken")
    Observable<CommonBean<OssBean>> getOssToken();
}
