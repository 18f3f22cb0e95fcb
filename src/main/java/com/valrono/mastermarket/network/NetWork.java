/*
 * Builds and keeps one Retrofit service per backend API, all sharing a Gson converter and an
 * RxJava call adapter so interface methods return Observables. The static block builds two OkHttp
 * clients once: a signing client used by most getters, and a signing client with a 10 MB disk
 * cache and an offline-rewrite interceptor used only by getRecommendApi. Each getter creates its
 * service on the first call from that interface's URL constant and returns the same instance
 * afterwards.
 */
package com.valrono.mastermarket.network;

import com.valrono.mastermarket.MasterMarketApp;
import com.valrono.mastermarket.network.api.AccountApi;
import com.valrono.mastermarket.network.api.AlipayApi;
import com.valrono.mastermarket.network.api.AppversionApi;
import com.valrono.mastermarket.network.api.GameApi;
import com.valrono.mastermarket.network.api.NoticeApi;
import com.valrono.mastermarket.network.api.OrderApi;
import com.valrono.mastermarket.network.api.OssApi;
import com.valrono.mastermarket.network.api.ProviderApi;
import com.valrono.mastermarket.network.api.RecommendApi;
import com.valrono.mastermarket.network.api.SearchApi;
import com.valrono.mastermarket.network.api.UserApi;
import com.valrono.mastermarket.network.api.UserSmsApi;
import com.valrono.mastermarket.network.retrofit.CachingControlInterceptor;
import com.valrono.mastermarket.network.signature.SignatureInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWork {
    /**
     * Seconds, applied to the connect, write and read timeouts of both clients.
     */
    private static final int DEFAULT_TIMEOUT = 30;

    /**
     * One converter factory and one call adapter factory are shared by every Retrofit instance
     * below; Gson parses each body into the CommonBean type the interface method declares.
     */
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    /**
     * Service proxies created lazily; each stays null until its getter runs once.
     */
    private static UserApi userApi;
    private static UserSmsApi userSmsApi;
    private static RecommendApi recommendApi;
    private static GameApi gameApi;
    private static AccountApi accountApi;
    private static AppversionApi appversionApi;
    private static OssApi ossApi;
    private static NoticeApi noticeApi;
    private static SearchApi searchApi;
    private static ProviderApi providerApi;
    private static OrderApi orderApi;
    private static AlipayApi alipayApi;

    /**
     * Used by every getter except getRecommendApi.
     */
    private static final OkHttpClient signatureClient;
    /**
     * Used only by getRecommendApi.
     */
    private static final OkHttpClient signatureClientCache;

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient
                .Builder();
        // As an application interceptor, the signer runs once per call, outside OkHttp's own retry
        // and redirect handling.
        clientBuilder.addInterceptor(new SignatureInterceptor());
        clientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        clientBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        signatureClient = clientBuilder.build();


        OkHttpClient.Builder clientBuiderCache = new OkHttpClient
                .Builder();
        // Added here as a network interceptor, so signing runs only on requests that actually
        // reach the network, not on answers served from the disk cache, while the offline-rewrite
        // interceptor below sits at application level and sees every call.
        clientBuiderCache.addNetworkInterceptor(new SignatureInterceptor());
        //设置缓存
        clientBuiderCache.addInterceptor(CachingControlInterceptor.REWRITE_RESPONSE_INTERCEPTOR_OFFLINE);
        clientBuiderCache.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        clientBuiderCache.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        clientBuiderCache.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Reads MasterMarketApp.INSATNCE during class initialization, so that instance must be set
        // before anything touches NetWork, or class loading fails.
        File httpCacheDirectory = new File(MasterMarketApp.INSATNCE.getCacheDir(),
                "OkHttpCache");
        // 10 * 1024 * 1024 = 10,485,760 bytes; OkHttp evicts older entries once the directory
        // grows past this size.
        clientBuiderCache.cache(new Cache(httpCacheDirectory, 10 * 1024 * 1024));
        signatureClientCache = clientBuiderCache.build();


    }

    /**
     * Same pattern in every getter: the first call builds a Retrofit for this interface's base URL
     * and creates the proxy, and later calls return the stored proxy unchanged.
     */
    public static UserApi getUserApi() {
        if (userApi == null) {
            // Retrofit accepts a base URL only if it ends with '/'; relative paths in the
            // interface then resolve beneath it, e.g. getBalance under .../account/.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(signatureClient)
                    .baseUrl(UserApi.URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory
                            (rxJavaCallAdapterFactory).build();
            // retrofit.create returns a dynamic proxy whose methods build each request from the
            // interface annotations.
            userApi = retrofit.create(UserApi.class);
        }
        return userApi;
    }

    public static UserSmsApi getUserSmsApi() {
        if (userSmsApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(UserSmsApi.URL)
                    .client(signatureClient)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            userSmsApi = retrofit.create(UserSmsApi.class);
        }
        return userSmsApi;
    }

    /**
     * The only getter that uses the caching client, so recommendation responses pass through the
     * 10 MB disk cache and its offline rewrite.
     */
    public static RecommendApi getRecommendApi() {
        if (recommendApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(signatureClientCache)
                    .baseUrl(RecommendApi.URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            recommendApi = retrofit.create(RecommendApi.class);
        }
        return recommendApi;
    }

    public static GameApi getGameApi() {
        if (gameApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(GameApi.URL)
                    .client(signatureClient)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory).build();
            gameApi = retrofit.create(GameApi.class);
        }
        return gameApi;
    }

    /**
     * Account calls use the non-caching signing client, so balance reads and withdrawals are never
     * answered from a local cache.
     */
    public static AccountApi getAccountApi() {
        if (accountApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AccountApi.URL)
                    .client(signatureClient)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory).build();
            accountApi = retrofit.create(AccountApi.class);

        }
        return accountApi;
    }

    /**
     * The User-Agent header passed to getAppVersion is set per request by Retrofit on top of this
     * client's settings.
     */
    public static AppversionApi getAppversionApi() {
        if (appversionApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppversionApi.URL)
                    .client(signatureClient)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory).build();
            appversionApi = retrofit.create(AppversionApi.class);
        }
        return appversionApi;
    }

    /**
     * OSS token requests also use the non-caching client, so each request goes to the server.
     */
    public static OssApi getOssApi() {
        if (ossApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(OssApi.URL)
                    .client(signatureClient)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory).build();
            ossApi = retrofit.create(OssApi.class);
        }
        return ossApi;
    }

    public static NoticeApi getNoticeApi() {
        if (noticeApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(signatureClient)
                    .baseUrl(NoticeApi.URL)
                    .addConverterFactory
                            (gsonConverterFactory)
                    .addCallAdapterFactory
                            (rxJavaCallAdapterFactory).build();
            noticeApi = retrofit.create(NoticeApi.class);
        }
        return noticeApi;
    }

    public static SearchApi getSearchApi() {
        if (searchApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(signatureClient)
                    .baseUrl(SearchApi.URL)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory
                            (rxJavaCallAdapterFactory).build();
            searchApi = retrofit.create(SearchApi.class);
        }
        return searchApi;
    }

    public static ProviderApi getProviderApi() {
        if (providerApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(signatureClient)
                    .baseUrl(ProviderApi.URL)
                    .addConverterFactory
                            (gsonConverterFactory)
                    .addCallAdapterFactory
                            (rxJavaCallAdapterFactory).build();
            providerApi = retrofit.create(ProviderApi.class);
        }
        return providerApi;
    }

    public static OrderApi getOrderApi() {
        if (orderApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(signatureClient)
                    .baseUrl(OrderApi.URL)
                    .addConverterFactory
                            (gsonConverterFactory)
                    .addCallAdapterFactory
                            (rxJavaCallAdapterFactory).build();
            orderApi = retrofit.create(OrderApi.class);
        }
        return orderApi;
    }

    /**
     * Once built, the Alipay proxy stays in the static field for the rest of the process.
     */
    public static AlipayApi getAlipayApi() {
        if (alipayApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(signatureClient)
                    .baseUrl(AlipayApi.URL)
                    .addConverterFactory
                            (gsonConverterFactory)
                    .addCallAdapterFactory
                            (rxJavaCallAdapterFactory).build();
            alipayApi = retrofit.create(AlipayApi.class);
        }
        return alipayApi;
    }
}
