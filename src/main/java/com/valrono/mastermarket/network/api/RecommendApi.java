/*
 * Retrofit interface for recommendation data under /recommend/; both calls take no arguments and
 * return an Observable of the CommonBean envelope.
 */
package com.valrono.mastermarket.network.api;

import com.valrono.mastermarket.bean.CarouselData;
import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.bean.RecommendData;
import com.valrono.mastermarket.network.CommonUrl;

import retrofit2.http.GET;

import rx.Observable;

public interface RecommendApi {

    String URL = CommonUrl.HOST + "/recommend/";

    @GET("getCarousels")
    Observable<CommonBean<CarouselData>> getCarousels();

    @GET("getRecommends")
    Observable<CommonBean<RecommendData>> getRecommends();
}
