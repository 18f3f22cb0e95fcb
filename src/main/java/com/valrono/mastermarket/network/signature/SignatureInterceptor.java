/*
 * OkHttp interceptor that stamps each outgoing request with client headers and a signed
 * Authorization value, then checks the response. The timestamp comes from the server time stored
 * in Setting, which any response with a DateTime header refreshes, so later requests follow the
 * server clock. A 401 response is closed and turned into TokenInvalidException, which RxSubscriber
 * hands to the app's token-invalid handler.
 */
package com.valrono.mastermarket.network.signature;

import android.os.Build;
import android.text.TextUtils;

import com.valrono.mastermarket.MasterMarketApp;
import com.valrono.mastermarket.Setting;
import com.valrono.mastermarket.network.exception.TokenInvalidException;
import com.valrono.mastermarket.utlis.AppInfo;
import com.valrono.mastermarket.utlis.UserManager;

import java.io.IOException;
import java.security.SecureRandom;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignatureInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        long timestamp = Setting.getServerTime();

        // Zero means no server time has been stored yet, so the device clock in milliseconds is
        // used instead.
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }

        // addHeader appends, so a header of the same name already on the request is kept alongside
        // the new one.
        Request newRequest = oldRequest.newBuilder()
                .method(oldRequest.method(), oldRequest.body())
                .url(oldRequest.url())
                .addHeader("User-Agent",getUserAgent())
                .addHeader("Date", "" + timestamp)
                .addHeader("Authorization", getAuthorization(timestamp))
                .build();
        Response response = chain.proceed(newRequest);
        int code=response.code();

        // Runs before the 401 check, so even a rejected response updates the stored server time.
        if(response.header("DateTime")!=null)
            Setting.setServerTime(response.header("DateTime"));

        if(401==code){
            // Closing first releases the response, which the caller never receives once the
            // exception is thrown.
            response.close();
            throw new TokenInvalidException(401, "会话已失效");
        }

        log(newRequest, response);
        return response;
    }

    private void log(Request newRequest, Response response) throws IOException {
    }



    /**
     * 生成HTTP请求签名 HTTP header中的Authorization字段
     * nonce;token;loginUserId;signature;
     *
     * @param timestamp 当前时间戳
     * @return HTTP header中的Authorization值
     */
    private String getAuthorization(long timestamp) {
        long nonce = getRandomNum();  //随机数
        String token = UserManager.getToken();
        String loginUserId = UserManager.getUserId();
        String signature = SignatureUtil.signature(nonce, token, timestamp);
        StringBuilder sb = new StringBuilder();
        sb.append("nonce:").append(nonce).append(";");
        // Token and user id are added only when a user id exists: nonce 5 with no user gives
        // "nonce:5;signature:S;". The signature is computed from the token either way.
        if (!TextUtils.isEmpty(loginUserId)) {
            sb.append("token:").append(token).append(";").append("loginUserId:").append(loginUserId).append(";");
        }

        sb.append("signature:").append(signature).append(";");
        return sb.toString();
    }


    private String getUserAgent() {
        //os;osVer;accessMode;deviceBrand;deviceModel;appName;appVersionCode;appVersionName;userId;
        StringBuilder sb = new StringBuilder();
        sb.append("os:android;").append("osVer:").append(Build.VERSION.SDK_INT).append(";")
                .append("accessMode:app;")
                .append("deviceBrand:").append(Build.BRAND).append(";")
                .append("deviceModel:").append(Build.MODEL).append(";")
                .append("appName:").append("MasterMarket").append(";")
                .append("appVersionCode:").append(AppInfo.getAppInfo(MasterMarketApp.INSATNCE).getVersionCode()).append(";")
                .append("appVersionName:").append(AppInfo.getAppInfo(MasterMarketApp.INSATNCE).getVersionName()).append(";");
        String uid = UserManager.getUserId();
        if (!TextUtils.isEmpty(uid)) {
            sb.append("userId:").append(UserManager.getUserId()).append(";");
        }

        return sb.toString();
    }





    private static long getRandomNum() {
        // nextInt gives 0 to 2147483646, and the long literal keeps the sum a long. The offset is
        // therefore 21474836 to 2169958482, added to the current millis.
        long randomNum = new SecureRandom().nextInt(Integer.MAX_VALUE) + 21474836L;
        return System.currentTimeMillis() + randomNum;
    }


}
