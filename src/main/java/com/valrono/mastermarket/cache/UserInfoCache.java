/*
 * Holds the signed-in user's base info, backed by preferences, along with a UserInfoBean that
 * lives only in memory. initCache reads the base info from preferences, setUserInfo writes it to
 * preferences and to the field, and getUserInfo loads it lazily when the field is null.
 */
package com.valrono.mastermarket.cache;

import android.text.TextUtils;

import com.valrono.mastermarket.MasterMarketApp;
import com.valrono.mastermarket.bean.UserBean;
import com.valrono.mastermarket.bean.UserInfoBean;
import com.valrono.mastermarket.utlis.PreferenceUtils;

public class UserInfoCache {
    private static UserInfoCache cache = null;
    private UserBean.BaseUserInfo userInfo;

    /**
     * Kept in memory only and never written to preferences; it is reachable directly as well as
     * through the getter and setter.
     */
    public UserInfoBean userInfoBean;

    private UserInfoCache() {

    }

    public static UserInfoCache getInstance() {
        if (cache == null) {
            cache = new UserInfoCache();
        }
        return cache;
    }

    public void initCache() {
        // Replaces the field with whatever preferences hold, even when that is signed-out data.
        userInfo = PreferenceUtils.getUserInfo(MasterMarketApp.INSATNCE).getUserInfo();
    }

    /**
     * Signed in means info is present and its userId is non-empty.
     */
    public boolean isLogin() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUserId());
    }

    public UserBean.BaseUserInfo getUserInfo() {
        UserBean.BaseUserInfo baseUserInfo = null;
        // When nothing is loaded, an empty stored token counts as signed out and returns null.
        // Otherwise the stored info is cached and returned.
        if (userInfo == null) {
            if (PreferenceUtils.getUserInfo(MasterMarketApp.INSATNCE).getUserInfo().getToken().equals("")) {
                userInfo = null;
            } else {
                userInfo = PreferenceUtils.getUserInfo(MasterMarketApp.INSATNCE).getUserInfo();
                baseUserInfo = userInfo;
            }
        } else {
            baseUserInfo = userInfo;
        }
        return baseUserInfo;
    }

    public void setUserInfo(UserBean.BaseUserInfo userInfo) {
        PreferenceUtils.setUserInfo(MasterMarketApp.INSATNCE, userInfo);
        this.userInfo = userInfo;
    }

    /**
     * Dropping the singleton makes the next getInstance build a fresh one. Preferences are
     * untouched, and callers still holding the old instance keep its userInfo.
     */
    public void clearAll() {
        cache = null;
        userInfoBean = null;
    }


    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public void clearUserInfoBean() {
        userInfoBean = null;
    }


}
