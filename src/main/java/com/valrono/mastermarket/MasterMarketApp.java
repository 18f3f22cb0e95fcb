/*
 * The application entry point sets the static INSATNCE, then initialises the user cache, the chat
 * SDK, JPush and the game info cache when the process starts.
 */
package com.valrono.mastermarket;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.chat.Util.EMHelper;
import com.valrono.mastermarket.utlis.PreferenceUtils;

public class MasterMarketApp extends Application {

    public static MasterMarketApp INSATNCE;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because Setting and AppUtil read this static field as their context.
        INSATNCE = this;
        UserInfoCache userInfoCache = UserInfoCache.getInstance();
        userInfoCache.initCache();
        EMHelper emHelper = EMHelper.getInstance();
        emHelper.initSdk(INSATNCE, false);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(MasterMarketApp.this);
        // Game info is restored from preferences inside a try, so a failure is only logged and
        // startup continues.
        try {
            GameInfoCache.getInstance()
                    .initCache(PreferenceUtils.getGameInfo(this), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate runs.
        MultiDex.install(this);
    }
}
