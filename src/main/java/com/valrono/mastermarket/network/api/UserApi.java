/*
 * Retrofit interface for user calls under /user/: login, profile reads and updates, ID card data,
 * the mine page and skill submission. Each returns an Observable of the CommonBean envelope. Login
 * and profile updates are sent as form fields, and the others use query parameters, with an
 * optional raw body.
 */
package com.valrono.mastermarket.network.api;

import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.bean.IDCardData;
import com.valrono.mastermarket.bean.MinePageBean;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.bean.TagRecommendBean;
import com.valrono.mastermarket.bean.UserBean;
import com.valrono.mastermarket.bean.UserInfoBean;
import com.valrono.mastermarket.network.CommonUrl;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UserApi {

    String URL = CommonUrl.HOST + "/user/";

    @FormUrlEncoded
    @POST("updateUserInfo")
    Observable<CommonBean<NullBean>> UpdateUserInfo(@FieldMap Map<String, String> map);


    @GET("getUserInfo")
    Observable<CommonBean<UserInfoBean>> UserInfo(@Query("loginUserId") String loginUserId);

    @FormUrlEncoded
    @POST("login")
    Observable<CommonBean<UserBean>> login(@Field("mobilePhone") String phone, @Field("code") String code,
                                           @Field("deviceId") String deviceId, @Field("deviceType") String deviceType);


    @GET("getIdCardInfo")
    Observable<CommonBean<IDCardData>> getIdCardInfo(@Query("loginUserId") String loginUserId);

    @GET("getPageData")
    Observable<CommonBean<MinePageBean>> minePageData(@Query("loginUserId") String loginUserId);

    @POST("postIDCardInfo")
    Observable<CommonBean<NullBean>> postIDCardInfo(@Query("loginUserId") String loginUserId, @Body RequestBody body);


    /**
     * Paging values are typed as String here, unlike the int paging in the other APIs.
     */
    @GET("getRecommends")
    Observable<CommonBean<TagRecommendBean>> getRecommendInfo(@Query("pageNo")String pageNo,@Query("pageSize")String pageSize);


    /**
     * A POST with no body: every argument travels in the query string, and a null one is left out.
     */
    @POST("postSkillInfo")
    Observable<CommonBean<NullBean>> postSkillInfo(@Query("loginUserId") String loginUserId,
                                                   @Query("gameId") String gameId,
                                                   @Query("roleName") String roleName,
                                                   @Query("areaId") String areaId,
                                                   @Query("areaName") String areaName,
                                                   @Query("skillImg") String skillImg);

}
