/*
 * Declares the order endpoints under HOST + /order/: creating a quick or provider-directed order,
 * reading one order, a user's paged list or the open orders to grab, and the state changes that
 * follow (start, cancel, complete, complain, comment, grab and four refund actions). Every call
 * emits an Observable of the CommonBean wrapper; the action calls carry a NullBean payload, so
 * callers only need the code. Most values are Strings the caller formats; pageSize, the three
 * scores and the anonymous flag are ints, which Retrofit writes out as decimal text.
 */
package com.valrono.mastermarket.network.api;

import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.bean.OrderDetialData;
import com.valrono.mastermarket.bean.OrderListData;
import com.valrono.mastermarket.bean.PayResultBean;
import com.valrono.mastermarket.bean.QuickCreateBean;
import com.valrono.mastermarket.network.CommonUrl;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Describe:订单相关接口
 */
public interface OrderApi {
    String URL = CommonUrl.HOST + "/order/";

    /**
     * Form-encoded POST of nine String fields whose reply is unwrapped as a QuickCreateBean; the
     * caller formats roundPrice, productNum and totalFee as text, and Retrofit leaves a field with
     * a null argument out of the body rather than sending it empty.
     */
    @POST("quickCreate")
    @FormUrlEncoded
    Observable<CommonBean<QuickCreateBean>> getServiceOrder(@Field("loginUserId") String loginUserId,
                                                            @Field("gameId") String gameId,
                                                            @Field("areaId") String areaId,
                                                            @Field("areaName") String areaName,
                                                            @Field("rankId") String rankId,
                                                            @Field("rankName") String rankName,
                                                            @Field("roundPrice") String roundPrice,
                                                            @Field("productNum") String productNum,
                                                            @Field("totalFee") String totalFee);

    /**
     * Overload that posts to the same quickCreate path and adds a tenth field, modelName; Java
     * picks it by argument count, so callers with no model name use the nine-argument form.
     */
    @POST("quickCreate")
    @FormUrlEncoded
    Observable<CommonBean<QuickCreateBean>> getServiceOrder(@Field("loginUserId") String loginUserId,
                                                            @Field("gameId") String gameId,
                                                            @Field("areaId") String areaId,
                                                            @Field("areaName") String areaName,
                                                            @Field("rankId") String rankId,
                                                            @Field("rankName") String rankName,
                                                            @Field("roundPrice") String roundPrice,
                                                            @Field("productNum") String productNum,
                                                            @Field("totalFee") String totalFee,
                                                            @Field("modelName") String modelName
    );

    /**
     * Directed order for a chosen providerId, posted to create rather than quickCreate; it sends
     * unit and price instead of the area and rank fields and still returns a QuickCreateBean.
     */
    @POST("create")
    @FormUrlEncoded
    Observable<CommonBean<QuickCreateBean>> getDirectionalOrder(@Field("loginUserId") String loginUserId,
                                                                @Field("providerId") String providerId,
                                                                @Field("gameId") String gameId,
                                                                @Field("unit") String unit,
                                                                @Field("price") String price,
                                                                @Field("productNum") String productNum,
                                                                @Field("totalFee") String totalFee);

    /**
     * 获取指定的订单详情
     */
    @GET("get")
    Observable<CommonBean<OrderDetialData>> getOrder(@Query("loginUserId") String uid, @Query("orderId") String orderId);

    /**
     * 获取用户的订单列表
     */
    @GET("getByUserId")
    Observable<CommonBean<OrderListData>> getByUserId(@Query("loginUserId") String uid, @Query("orderGroupCode") String groupCode, @Query("pageLastId") String lastId, @Query("pageSize") int pageSize);

    /**
     * 获取抢单
     */
    @GET("getNoGraps")
    Observable<CommonBean<OrderListData>> getNoGrabs(@Query("loginUserId") String uid);

    /**
     * 获取订单支付结果
     */
    @GET("getPayResult")
    Observable<CommonBean<PayResultBean>> getPayResult(@Query("loginUserId") String uid, @Query("tradeNo") String tradeNo);

    /**
     * 确认开始打游戏
     */
    @POST("startGame")
    @FormUrlEncoded
    Observable<CommonBean<NullBean>> startGame(@Field("loginUserId") String loginUserId, @Field("orderId") String orderId);

    /**
     * 取消订单
     */
    @POST("cancel")
    @FormUrlEncoded
    Observable<CommonBean<NullBean>> cancel(@Field("loginUserId") String loginUserId, @Field("orderId") String orderId);

    /**
     * 完成订单，确认验收
     */
    @POST("complete")
    @FormUrlEncoded
    Observable<CommonBean<NullBean>> complete(@Field("loginUserId") String loginUserId, @Field("orderId") String orderId);


    /**
     * 订单投诉
     */
    @POST("complain")
    @FormUrlEncoded
    Observable<CommonBean<NullBean>> complain(@Field("loginUserId") String loginUserId,
                                              @Field("orderId") String orderId,
                                              @Field("content") String content);

    /**
     * 评价订单
     */
    @POST("comment")
    @FormUrlEncoded
    Observable<CommonBean<NullBean>> comment(@Field("loginUserId") String loginUserId,
                                             @Field("orderId") String orderId,
                                             @Field("content") String content,
                                             @Field("skillScore") int skillScore,
                                             @Field("serviceScore") int serviceScore,
                                             @Field("responseScore") int responseScore,
                                             @Field("anonymous") int anonymous);

    /**
     * 确认抢单
     */
    @POST("grap")
    @FormUrlEncoded
    Observable<CommonBean<NullBean>> grab(@Field("loginUserId") String loginUserId, @Field("orderId") String orderId);

    /**
     * 申请退款
     */
    @POST("applyRefund")
    @FormUrlEncoded
    Observable<CommonBean<NullBean>> applyRefund(@Field("loginUserId") String loginUserId, @Field("orderId") String orderId);

    /**
     * 取消退款
     */
    @POST("cancelRefund")
    @FormUrlEncoded
    Observable<CommonBean<NullBean>> cancelRefund(@Field("loginUserId") String loginUserId, @Field("orderId") String orderId);

    /**
     * 拒绝退款
     */
    @POST("refuseRefund")
    @FormUrlEncoded
    Observable<CommonBean<NullBean>> refuseRefund(@Field("loginUserId") String loginUserId, @Field("orderId") String orderId);

    /**
     * 同意退款
     */
    @POST("agreeRefund")
    @FormUrlEncoded
    Observable<CommonBean<NullBean>> agreeRefund(@Field("loginUserId") String loginUserId, @Field("orderId") String orderId);

}
