/*
 * Stores and reads the app's persisted settings and session data in one private SharedPreferences
 * file: the logged-in user's fields, a Gson-serialized game object, storage credentials and
 * expirations, notification toggles, server and local times, and per-version first-open flags.
 * Each setter writes its keys with commit, which writes synchronously, and each getter supplies a
 * default when its key is absent.
 */
package com.valrono.mastermarket.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valrono.mastermarket.bean.GamesBean;
import com.valrono.mastermarket.bean.UserBean;

/**
 * SharedPreferences工具类
 * 
 */
public class PreferenceUtils {

	private static final String TAG = PreferenceUtils.class.getSimpleName();

	private final static String PREF_NAME = "masterMarketPref";

	private PreferenceUtils() {
	}


	private static SharedPreferences getPreference(Context context) {
		// The application context is used, so any activity or service context passed in resolves
		// to the same file.
		return context.getApplicationContext().getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
	}

	
	public static boolean isFirstOpen(Context context){
		com.valrono.mastermarket.device.AppInfo info = com.valrono.mastermarket.device.AppInfo.getAppInfo(context);
		// The key includes the version name from the device package's AppInfo, so each new version
		// name reads as a first open again; version "2.0" gives "firstOpen2.0".
		String key = "firstOpen" + info.getVersionName();
		return getPreference(context).getBoolean(key, true);
	}
	
	public static void setFirstOpen(Context context,boolean isFirstOpen){
		com.valrono.mastermarket.device.AppInfo info = com.valrono.mastermarket.device.AppInfo.getAppInfo(context);
		String key = "firstOpen" + info.getVersionName();
		// Storing false makes isFirstOpen return false only until the version name changes.
		getPreference(context).edit().putBoolean(key, isFirstOpen).commit();
	}

	/**
	 * 设置用户信息
	 * 
	 * @param context
	 * @param user
	 */
	public static void setUserInfo(Context context,
			UserBean.BaseUserInfo user) {

		// The tag is stored under "userTag", the same key setUserTag writes and getUserTag reads,
		// so either path changes the tag that getUserInfo returns.
		getPreference(context).edit()
				.putString("userId", user.getUserId())
				.putString("hxId", user.getHxId())
				.putString("hxPassword", user.getHxPassword())
				.putString("nickName", user.getNickName())
				.putString("headerImg", user.getHeaderImg())
				.putString("token", user.getToken())
				.putString("type", user.getType())
				.putString("accountName", user.getAccountName())
				.putString("userTag", user.getTag())
				.commit();
	}

	public static UserBean getUserInfo(Context context) {

		UserBean userInfo = new UserBean();

		// Each missing key falls back to an empty string, so before any login the user has empty
		// fields rather than null ones.
		String userId = getPreference(context).getString("userId",
				"");
		String hxId = getPreference(context).getString("hxId", "");
		String hxPassword = getPreference(context).getString("hxPassword",
				"");
		String nickName = getPreference(context).getString(
				"nickName", "");
		String headerImg = getPreference(context).getString("headerImg",
				"");
		String token = getPreference(context).getString("token", "");

		String type = getPreference(context).getString("type", "");
		String accountName = getPreference(context).getString("accountName", "");

		// This replaces the bean created above; the tag is not a constructor argument, so it is
		// set on the nested info afterwards.
		userInfo = new UserBean(new UserBean.BaseUserInfo(userId, hxId,
				hxPassword, nickName, headerImg, token, type, accountName));
		userInfo.getUserInfo().setTag(getUserTag(context));

		return userInfo;
	}
	
	public static void setGameInfo(Context context, GamesBean gameInfo){
		Gson gson = new Gson();
		String gameCacheInfo = gson.toJson(gameInfo);
		// Overwrites the whole cached game object with its JSON form.
		getPreference(context).edit().putString("gameInfo", gameCacheInfo).commit();
	}
	
	public static GamesBean getGameInfo(Context context){
		Gson gson = new Gson();
		// With nothing saved, the default is an empty string, for which Gson returns null, so
		// callers get null rather than an empty object.
		GamesBean gameInfo = gson.fromJson(getPreference(context).getString("gameInfo", ""), GamesBean.class);
		return gameInfo;
	}

	/**
	 * 重置userId,用于退出登录
	 * 
	 * @param context
	 */
	public static void resetUserId(Context context) {
		// Only userId and token are blanked; nickname, chat login and the other user fields stay
		// stored until setUserInfo overwrites them.
		getPreference(context).edit().putString("userId", "")
				.putString("token", "").commit();
	}

	/**
	 * 设置是否为新蜜托
	 * 
	 * @param context
	 */
	public static void setIsNewManito(Context context, int isNewManitoTag) {
		getPreference(context).edit()
				.putInt("isNewManito", isNewManitoTag).commit();
	}

	/**
	 * 获得是否为新蜜托
	 * 
	 * @param context
	 * @return
	 */
	public static int getIsNewManito(Context context) {
		// Returns 0 until setIsNewManito has stored a value.
		return getPreference(context).getInt("isNewManito",
				0);
	}

	/**
	 * token
	 * 
	 * @param context
	 * @return
	 */
	public static String getSecurityToken(Context context) {
		return getPreference(context).getString("securityToken",
				"");
	}

	public static void setSecurityToken(Context context, String securityToken) {
		getPreference(context).edit()
				.putString("securityToken", securityToken).commit();
	}

	/**
	 * accessKeyId
	 * 
	 * @param context
	 * @return
	 */
	public static String getAccessKeyId(Context context) {
		return getPreference(context).getString("accessKeyId",
				"");

	}

	public static void setAccessKeyId(Context context, String accessKeyId) {
		getPreference(context).edit()
				.putString("accessKeyId", accessKeyId).commit();
	}

	/**
	 * accessKeySecret
	 * 
	 * @param context
	 * @return
	 */
	public static String getAccessKeySecret(Context context) {
		return getPreference(context).getString("accessKeySecret",
				"");
	}

	public static void setAccessKeySecret(Context context,
			String accessKeySecret) {
		getPreference(context).edit()
				.putString("accessKeySecret", accessKeySecret).commit();
	}
	
	/**
	 * expiration
	 * @param context
	 * @return
	 */
	public static long getExpiration(Context context) {
		// Defaults to -1 when nothing has been saved; this key is separate from the local
		// expiration below.
		return getPreference(context).getLong("expiration",
				-1l);
	}

	public static void setExpiration(Context context, long expiration) {
		getPreference(context).edit()
				.putLong("expiration", expiration).commit();
	}
	// localExpiration
	public static long getLocalExpiration(Context context) {
		// Uses the lowercase key "localexpiration", distinct from "expiration".
		return getPreference(context).getLong("localexpiration",
				-1l);
	}

	public static void setLocalExpiration(Context context, long localExpiration) {
		getPreference(context).edit()
				.putLong("localexpiration", localExpiration).commit();
	}
	
	//设置消息通知
	public static void setMessageRemider(Context context, boolean tag) {
		getPreference(context).edit()
				.putBoolean("messageRemider", tag).commit();
	}
	
	//获取消息通知
	public static boolean getMessageRemider(Context context) {

		// Each notification toggle defaults to true, so it is on until it is explicitly turned
		// off.
		return getPreference(context).getBoolean("messageRemider", true);

	}
	//设置聊天信息
	public static void setChatMessage(Context context, boolean tag) {
		getPreference(context).edit()
				.putBoolean("chatMessage", tag).commit();
	}
	//获取聊天信息
	public static boolean getChatMessage(Context context) {

		return getPreference(context).getBoolean("chatMessage", true);

	}
	//设置系统通知
	public static void setSystemMessage(Context context, boolean tag) {
		getPreference(context).edit()
				.putBoolean("systemMessage", tag).commit();
	}
	//获取系统通知
	public static boolean getSystemMessage(Context context) {

		return getPreference(context).getBoolean("systemMessage", true);

	}
	//设置接单通知
	public static void setReceiveNotice(Context context, boolean tag) {
		getPreference(context).edit()
				.putBoolean("receiveNotice", tag).commit();
	}
	//获取接单通知
	public static boolean getReceiveNotice(Context context) {

		return getPreference(context).getBoolean("receiveNotice", true);

	}
	//设置抢单通知
	public static void  setGrabNotice(Context context, boolean tag) {
		getPreference(context).edit()
				.putBoolean("grabNotice", tag).commit();
	}
	//获取抢单通知
	public static boolean getGrabNotice(Context context) {

		return getPreference(context).getBoolean("grabNotice", true);

	}
	
	//保存当前用户标签
	public static void setUserTag(Context context,String userTag){
		getPreference(context).edit().putString("userTag",userTag).commit();
	}
	
	//获取当前用户标签
	public static String getUserTag(Context context){
		String userTag = getPreference(context).getString("userTag", "");
		return userTag;
	}
	/**
	 * serverTime
	 */
	public static void setServerTime(Context context, long time) {
		getPreference(context).edit().putLong("serverTime", time).commit();
	}
	
	/**
	 * 官方通知，查看通知的时间
	 * @param context
	 * @return
	 */
	public static String getOfficialNoticeSeeTime(Context context){
		// Returns a fixed default string when nothing has been stored, the same default the order
		// notice time uses.
		return getPreference(context).getString("officialNoticeSeeTime", "20170531104602");
	}
	public static void setOfficialNoticeSeeTime(Context context, String time) {
		getPreference(context).edit().putString("officialNoticeSeeTime", time).commit();
	}
	/**
	 * 订单消息中，订单通知查看的时间
	 * @param context
	 * @return
	 */
	public static String getOrderNoticeSeeTime(Context context){
		return getPreference(context).getString("orderNoticeSeeTime", "20170531104602");
	}
	public static void setOrderNoticeSeeTime(Context context, String time) {
		getPreference(context).edit().putString("orderNoticeSeeTime", time).commit();
	}
	
	public static long getServerTime(Context context) {
		// Returns 0 until setServerTime has stored a value.
		return getPreference(context).getLong("serverTime", 0l);
	}
	
	public static void setButtonType(Context context, int type) {
		getPreference(context).edit().putInt("button_type", type).commit();
	}
	
	public static int getButtonType(Context context) {
		return getPreference(context).getInt("button_type", 0);
	}
	
	public static long getLocalTimestamp(Context context) {
		// Reads the "localTime" key that setLocalTime writes, even though the method names differ.
		return getPreference(context).getLong("localTime", 0l);
	}
	
	public static void setLocalTime(Context context, long lTime) {
		getPreference(context).edit().putLong("localTime", lTime).commit();
	}

}
