/*
 * Produces one device identifier by trying the telephony device id, then the Wi-Fi MAC address,
 * then a UUID from FileUtils, and keeps the first non-empty value in a static field.
 */
package com.valrono.mastermarket.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valrono.mastermarket.utlis.storage.FileUtils;

public class Identify {
	
	/**
	 * 唯一识别码，首先IMEI，其次Mac，最后UUID.
	 */
	private static String identify;
	
	public static String getIdentify(Context context) {
		
		// Each fallback runs only while the cached value is still empty, so after any source
		// succeeds, later calls return it without querying again.
		if (TextUtils.isEmpty(identify)) {
			identify = getIMEI(context);
		}
		if (TextUtils.isEmpty(identify)) {
			identify = getMacAddress(context);
		}
		if (TextUtils.isEmpty(identify)) {
			identify = getUuid();
		}
		return identify;
	}

	public static String getUuid() {
		return FileUtils.getUUID();
	}

	public static String getIMEI(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	public static String getMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		// Starts as "" so a missing connection info yields an empty string, which getIdentify
		// treats like null.
		String macAddress = "";
		if (info != null) {
			macAddress = info.getMacAddress();
		}
		return macAddress;
	}
}
