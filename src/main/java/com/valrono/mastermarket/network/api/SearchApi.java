/*
 * Retrofit interface for searching providers by keyword under /search/, paged by page number and
 * size, with the results inside the CommonBean envelope.
 */
package com.valrono.mastermarket.network.api;

import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.bean.SearchData;
import com.valrono.mastermarket.network.CommonUrl;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SearchApi {

    String URL = CommonUrl.HOST + "/search/";

    @GET("forProvider")
    Observable<CommonBean<SearchData>> forProvider(@Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("keyword") String keyword);
}
