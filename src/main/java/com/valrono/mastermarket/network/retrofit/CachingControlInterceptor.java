package com.valrono.mastermarket.network.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valrono.mastermarket.MasterMarketApp;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Cache rules for the client that has an OkHttp cache. Online, requests go out as they are and
 * their replies may be cached; offline, a request is answered from the cache only.
 */
public class CachingControlInterceptor {

    public static final Interceptor REWRITE_RESPONSE_INTERCEPTOR_OFFLINE = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!isNetworkAvailable()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            return chain.proceed(request);
        }
    };

    private CachingControlInterceptor() {
    }

    private static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MasterMarketApp.INSATNCE
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
