/*
 * Static helpers over PreferenceUtils for the server clock offset, the menu button type and the
 * chat message switch, using the application instance as context.
 */
package com.valrono.mastermarket;

import com.valrono.mastermarket.utlis.PreferenceUtils;

public class Setting {

	public static void setServerTime(String strTime){
		try {
			// A non-numeric string throws here and is only logged, so neither stored time changes.
			long lTime = Long.parseLong(strTime);
			PreferenceUtils.setServerTime(MasterMarketApp.INSATNCE,lTime);
			PreferenceUtils.setLocalTime(MasterMarketApp.INSATNCE,System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static long getServerTime(){
		long serverTime = PreferenceUtils.getServerTime(MasterMarketApp.INSATNCE);
		long localTime = PreferenceUtils.getLocalTimestamp(MasterMarketApp.INSATNCE);
		long currentTime = System.currentTimeMillis();
		// Server time advances with the local clock: a stored server time of 1000, a local time of
		// 400 and a current time of 700 give 700 - 400 + 1000 = 1300.
		long serverCurrentTime = currentTime - localTime+serverTime;

		return serverCurrentTime;
	}

	public static void setButtonType(int type){
		PreferenceUtils.setButtonType(MasterMarketApp.INSATNCE,type);
	}

	public static int getButtonType(){
		return PreferenceUtils.getButtonType(MasterMarketApp.INSATNCE);
	}

	public static boolean isMessageOn(){
		return PreferenceUtils.getChatMessage(MasterMarketApp.INSATNCE);
	}
}
