/*
 * Collects the app's version code, version name, short version name, first signing signature and
 * channel once, and hands them out through one lazily built shared instance. getAppInfo runs init
 * on the first call, and later calls return the same object without reading the package manager
 * again.
 */
package com.valrono.mastermarket.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

public class AppInfo {
    private final static String DF_CHANNEL = "specified";

    private int versionCode;
    private String sign;
    private String channel;
    private String versionName;
    private String shortVersionName;

    private static AppInfo appInfo;

    /**
     * Fields are filled in order, so if a step throws, the empty catch leaves every later field
     * null; getChannel() then falls back to the default while the other getters return null.
     */
    private static void init(Context context) {
        appInfo = new AppInfo();
        PackageManager pkManager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pkManager.getPackageInfo(context.getPackageName(), 0);
            appInfo.versionCode = info.versionCode;
            appInfo.versionName = info.versionName;
            // The correction runs before the short name is cut, so the short name is taken from
            // the corrected value.
            appInfo.modifyVersionName();

            // Package info is read a second time with GET_SIGNATURES because the first lookup
            // asked for no extra flags.
            info = pkManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = info.signatures;
            appInfo.sign = signs[0].toCharsString();

            // Only names longer than four characters are cut, so "2.10.201604292038" becomes
            // "2.10"; a name of four characters or fewer leaves shortVersionName null.
            if (!TextUtils.isEmpty(appInfo.versionName)&&appInfo.versionName.length() > 4) {
                appInfo.shortVersionName = appInfo.versionName.substring(0, 4);
            }
            appInfo.channel = getChannel(context);
        } catch (Exception e) {
        }
    }

    //版本号为空或为‘2.10.20160503’时的修正
    private void modifyVersionName(){
        if(TextUtils.isEmpty(versionName)||versionName.contains("2.10.20160503")){
            versionName= "2.10.201604292038";
        }
    }

    private static String getChannel(Context context) {
        // An empty result and the four listed names are all reported as the default channel.
        String channel = PackerNg.getMarket(context.getApplicationContext());
        if (TextUtils.isEmpty(channel) || "youyi".equals(channel) || "muzhiwan".equals(channel)
                || "yingyonghui".equals(channel) || "liqu".equals(channel)) {
            channel = DF_CHANNEL;
        }
        return channel;
    }

    public static AppInfo getAppInfo(Context context) {
        if (appInfo == null) {
            init(context);
        }
        return appInfo;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChannel() {
        if (channel == null) {
            return DF_CHANNEL;
        }
        return channel;
    }

    public String getShortVersionName() {
        return shortVersionName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String s) {
        sign = s;
    }
}
