/*
 * Declares the account endpoints for balance, trade history, cash withdrawal, bond orders and the
 * withdrawal password; NetWork.getAccountApi turns the interface into a proxy whose calls emit the
 * server's CommonBean wrapper as an Observable.
 */
package com.valrono.mastermarket.network.api;

import com.valrono.mastermarket.bean.AccountBean;
import com.valrono.mastermarket.bean.BondOrderBean;
import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.bean.TradeRecordsBean;
import com.valrono.mastermarket.network.CommonUrl;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 用户账户
 */

public interface AccountApi {
    String URL = CommonUrl.HOST + "/account/";

    /*获取用户账户信息接口*/
    @GET("getBalance")
    Observable<CommonBean<AccountBean>> getAccount(@Query("loginUserId") String loginUserId);

    /**
     * 查询用户交易记录列表接口
     */
    @GET("getTradeRecords")
    Observable<CommonBean<TradeRecordsBean>> getTradeRecords(@Query("loginUserId")String loginUserId,
                                                             @Query("pageLastId")String pageLastId,
                                                             @Query("pageSize")String pageSize);

    /**
     * Form-encoded POST; all six values, including the withdrawal password, go as Strings in the
     * body, so the caller formats amounts like cashFee as text.
     */
    @POST("drawCash")
    @FormUrlEncoded
    Observable<CommonBean<NullBean>> drawCash(@Field("loginUserId") String loginUserId,
                                              @Field("cashFee") String cashFee,
                                              @Field("drawType") String drawType,
                                              @Field("payFeeAccount") String payFeeAccount,
                                              @Field("payFeeRealName") String payFeeRealName,
                                              @Field("drawPassword") String drawPassword);

    /**
     * The method name differs from the endpoint path createBondOrder; only loginUserId is sent.
     */
    @POST("createBondOrder")
    @FormUrlEncoded
    Observable<CommonBean<BondOrderBean>> getOrderNum(@Field("loginUserId") String loginUserId);

    /**
     * Form-encoded like drawCash, but it sends just the user id and the withdrawal password.
     */
    @POST("drawBond")
    @FormUrlEncoded
    Observable<CommonBean<NullBean>> drawBond(@Field("loginUserId") String loginUserId,
                                                   @Field("drawPassword") String drawPassword);

    /**
     * Unlike the form posts above, these two send their values as URL query parameters on a POST
     * that has no form body.
     */
    @POST("setDrawPassword")
    Observable<CommonBean<NullBean>> setDrawPassword(@Query("loginUserId") String loginUserId,
                                                     @Query("password") String password);

    /**
     * Sends the mobile number and its verification code together with the new password, all as
     * query parameters.
     */
    @POST("updateDrawPassword")
    Observable<CommonBean<NullBean>> updateDrawPassword(@Query("loginUserId") String loginUserId,
                                                        @Query("mobilePhone") String mobilePhone,
                                                        @Query("code") String code,
                                                        @Query("password") String password);
}
