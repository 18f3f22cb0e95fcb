/*
 * Reads this app's version code, version name and first signing signature from PackageManager
 * once, and caches them in a static instance that getAppInfo returns; the getters only expose
 * those cached fields.
 */
package com.valrono.mastermarket.utlis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppInfo {
	private int versionCode;
	private String versionName;
	private String shortVersionName;
	private String sign;

	public String getShortVersionName() {
		return shortVersionName;
	}

	private static AppInfo appInfo;

	/**
	 * The instance is assigned before the lookups, so if either lookup throws, the exception is
	 * swallowed and getAppInfo keeps returning that object with default fields, never retrying.
	 */
	private static void init(Context context) {
		appInfo = new AppInfo();
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			appInfo.versionCode = packageInfo.versionCode;
			appInfo.versionName = packageInfo.versionName;

			packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			appInfo.sign = packageInfo.signatures[0].toCharsString();
			// Only names longer than four characters are cut, so "1.2.3" becomes "1.2."; shorter
			// or empty names leave shortVersionName null.
			if (!TextUtils.isEmpty(appInfo.versionName)
					&& appInfo.versionName.length() > 4) {
				appInfo.shortVersionName = appInfo.versionName.substring(0, 4);
			}
		} catch (Exception e) {
		}
	}


	public static AppInfo getAppInfo(Context context) {
		if (appInfo == null) {
			init(context);
		}
		return appInfo;
	}

	/**
	 * @return Returns the versionCode.
	 */
	public int getVersionCode() {
		return versionCode;
	}
	
	/**
	 * @return Returns the versionName.
	 */
	public String getVersionName() {
		
		
		return versionName;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
