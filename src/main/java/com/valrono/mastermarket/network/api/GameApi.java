/*
 * Declares a single GET with no parameters for the shared game data, resolved as HOST +
 * /game/getCommonData.
 */
package com.valrono.mastermarket.network.api;

import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.bean.GamesBean;
import com.valrono.mastermarket.network.CommonUrl;

import retrofit2.http.GET;

import rx.Observable;

public interface GameApi {
    String URL = CommonUrl.HOST + "/game/";
    @GET("getCommonData")
    Observable<CommonBean<GamesBean>> getCommonData();
}
