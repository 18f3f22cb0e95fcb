/*
 * Retrofit interface for the provider endpoints. Each method maps to a path under URL and returns
 * an RxJava Observable that emits the server's CommonBean envelope around a typed payload. Most
 * calls are GETs whose arguments become query parameters, keyed by a user id and a game id. Two
 * calls post data: one sends a raw body plus query parameters, and one sends a form. The interface
 * keeps no state.
 */
package com.valrono.mastermarket.network.api;

import com.valrono.mastermarket.bean.CommentData;
import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.bean.NewProviderListData;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.bean.ProviderAuthStateData;
import com.valrono.mastermarket.bean.ProviderListData;
import com.valrono.mastermarket.bean.ProviderPageData;
import com.valrono.mastermarket.bean.ProviderSetBean;
import com.valrono.mastermarket.bean.ProviderSkillData;
import com.valrono.mastermarket.network.CommonUrl;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ProviderApi {

    /**
     * Base prefix ending in a slash; used as the Retrofit base URL, a relative path such as "get"
     * resolves to HOST/provider/get.
     */
    String URL = CommonUrl.HOST + "/provider/";

    @GET("get")
    Observable<CommonBean<ProviderPageData>> getProvider(@Query("userId") String userId);

    @GET("getSkillInfo")
    Observable<CommonBean<ProviderSkillData>> getSkillInfo(@Query("loginUserId") String loginUserId, @Query("gameId") String gameId);

    /**
     * Comments are paged with pageLastId and pageSize, unlike the pageNo paging of getNewProviders
     * and getProviders.
     */
    @GET("getSkillComments")
    Observable<CommonBean<CommentData>> getSkillComments(@Query("providerId") String providerId, @Query("gameId") String gameId,
                                                         @Query("type") int type,
                                                         @Query("pageLastId") int pageLastId, @Query("pageSize") int pageSize);

    @GET("getUserConfig")
    Observable<CommonBean<ProviderSetBean>> getUserConfig(@Query("loginUserId") String loginUserId, @Query("gameId") String gameId);

    /**
     * The RequestBody goes in the POST body and every other argument goes in the query string.
     * Each List repeats its key once per element, so heros [a, b] gives heros=a&heros=b, and a
     * null argument is left out.
     */
    @POST("updateUserConfig")
    Observable<CommonBean<NullBean>> updateUserConfig(@Query("loginUserId") String loginUserId,
                                                      @Query("gameId") String gameId,
                                                      @Body RequestBody body,
                                                      @Query("heros") List<String> heros,
                                                      @Query("positions") List<String> positions,
                                                      @Query("areas") List<String> areas,
                                                      @Query("gameAdvantage") String gameAdvantage,
                                                      @Query("roundPrice") String roundPrice,
                                                      @Query("hourPrice") String hourPrice,
                                                      @Query("ranks") List<String> ranks,
                                                      @Query("priceFloor") String priceFloor);

    /**
     * Page size goes out under the key "PageSize" with a capital P, as in getProviders.
     */
    @GET("getNewProviders")
    Observable<CommonBean<NewProviderListData>> getNewProviders(@Query("gameId") String gameId,
                                                                @Query("pageNo") int pageNo, @Query("PageSize") int pageSize);


    /**
     * All filters are strings, and Retrofit drops any passed as null from the query, so a null
     * leaves that filter unset.
     */
    @GET("getProviders")
    Observable<CommonBean<ProviderListData>> getProviders(@Query("loginUserId") String loginUserId,
                                                          @Query("gameId") String gameId, @Query("rank") String rank,
                                                          @Query("position") String position, @Query("minPrice") String minPrice,
                                                          @Query("maxPrice") String maxPrice, @Query("channel") String channel,
                                                          @Query("gender") String gender, @Query("hero") String hero,
                                                          @Query("pageNo") int pageNo, @Query("PageSize") int pageSize);

    @GET("getAuthState")
    Observable<CommonBean<ProviderAuthStateData>> getAuthState(@Query("loginUserId") String loginUserId);


    /**
     * Form-encoded, so both values travel as fields in the request body, and the payload comes
     * back as a plain String.
     */
    @FormUrlEncoded
    @POST("updateReceivingFlag")
    Observable<CommonBean<String>> updateReceivingFlag(@Field("loginUserId") String loginUserId,
                                                      @Field("gameId") String gameId);
}
