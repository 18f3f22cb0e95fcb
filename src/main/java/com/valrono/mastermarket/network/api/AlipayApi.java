/*
 * Declares the payment endpoints: one fetches Alipay prepay data for an order, the other queries
 * the result of a trade.
 */
package com.valrono.mastermarket.network.api;

import com.valrono.mastermarket.bean.AlipayOrderBean;
import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.bean.PayResultBean;
import com.valrono.mastermarket.network.CommonUrl;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Describe:付款相关接口
 */
public interface AlipayApi {

    String URL = CommonUrl.HOST + "/alipay/";

    /**
     * Form-encoded POST of the user id, order id and order type; the reply is unwrapped as an
     * AlipayOrderBean.
     */
    @FormUrlEncoded
    @POST("orderPrepay")
    Observable<CommonBean<AlipayOrderBean>> getAlipayOrder(@Field("loginUserId") String loginUserId,
                                                           @Field("orderId") String orderId,
                                                           @Field("orderType") String orderType);

    /**
     * Queries by tradeNo plus order type under /alipay/; OrderApi has a getPayResult of the same
     * name under /order/ that takes no orderType.
     */
    @GET("getPayResult")
    Observable<CommonBean<PayResultBean>> getPayResult(
            @Query("loginUserId") String userId,
            @Query("tradeNo") String tradeNo,
            @Query("orderType") String orderType);

}
