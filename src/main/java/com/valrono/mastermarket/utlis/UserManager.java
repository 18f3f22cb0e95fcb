/*
 * Exposes the logged-in user's id, token and provider flag from the info held by UserInfoCache,
 * which is loaded when the class loads and reloaded by any getter that finds it null.
 */
package com.valrono.mastermarket.utlis;

import android.text.TextUtils;

import com.valrono.mastermarket.bean.UserBean;
import com.valrono.mastermarket.cache.UserInfoCache;

public class UserManager {

    private static UserBean.BaseUserInfo userInfo;

    static {
        init();
    }

    private UserManager() {

    }

    public static void init() {
        UserInfoCache.getInstance().initCache();
        userInfo = UserInfoCache.getInstance().getUserInfo();
    }

    public static boolean isLoginUser() {
        // A user counts as logged in whenever the cached token is non-empty.
        return !TextUtils.isEmpty(getToken());
    }

    public static String getUserId() {
        if (userInfo == null) {
            init();
        }
        return userInfo.getUserId();
    }

    public static String getToken() {
        if (userInfo == null) {
            init();
        }
        return userInfo.getToken();
    }

    public static boolean isProvider() {
        if (userInfo == null) {
            init();
        }
        // Only the type string "1" counts as a provider; empty or other values give false.
        return "1".equals(userInfo.getType());
    }
}
