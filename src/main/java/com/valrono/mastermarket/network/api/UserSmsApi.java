/*
 * Retrofit interface that asks the server to send an SMS; sendByRegister posts the phone number
 * and a caller-chosen type as form fields to sendSms.
 */
package com.valrono.mastermarket.network.api;

import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.network.CommonUrl;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UserSmsApi {

    String URL = CommonUrl.HOST + "/sms/";

    @FormUrlEncoded
    @POST("sendSms")
    Observable<CommonBean<NullBean>> sendByRegister(@Field("mobilePhone") String phone,
                                                    @Field("type") String type);
}
