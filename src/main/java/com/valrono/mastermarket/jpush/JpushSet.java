/*
 * Keeps the push service's alias and tag set in step with the user's notification switches and
 * account type. initJpushTag rebuilds the tags from saved preferences and setJpushTag changes one
 * switch. Both pass their sets to a static Handler that calls JPushInterface.setAliasAndTags, and
 * the callbacks retry after a minute when the service times out. setJpushTag stores the pending
 * tag, switch value and save callback in static fields, and the tag callback hands them back only
 * after the service reports success.
 */
package com.valrono.mastermarket.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.valrono.mastermarket.MasterMarketApp;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.utlis.PreferenceUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class JpushSet {

	private final static String TAG = "JPush";
	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;
	private static final String SYSTEM_MESSAGE = "all_users";// 系统消息
	private static final String RECEIVE_NOTICE="jd_";//接单通知
	private static final String GRAB_NOTICE="qd_";//抢单通知
	private static final String KING_PROVIDERS="king_providers";
	private static final String LOL_PROVIDERS="lol_providers";
	private static final String ALL_PROVIDERS="all_providers";
	
	public  static final int ALL_MESSAGE_TAG=1;//接收所有消息
	public  static final int STYTEM_MESSAGE_TAG=2;//系统消息
	public  static final int RECEIVE_NOTICE_TAG=3;//接单通知
	public  static final int GRAB_NOTICE_TAG=4;    //抢单通知
	
	private final static String NO_PROVIDER = "no_provider";
	/**
	 * Read once when the class is initialized and used for every preference read and service call.
	 */
	private static Context context = MasterMarketApp.INSATNCE;
	private static ISetPreference mySetPreference;
	
	private static int myTag=-1;
	private static boolean mySwitchType;

	/**
	 * The no-argument Handler binds to the looper of the thread that first initializes this class,
	 * so every service call, including delayed retries, runs on that thread.
	 */
	private final static Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				Logger.d(TAG, "Set alias in handler.");
				JPushInterface.setAliasAndTags(context, (String) msg.obj, null, mAliasCallback);
				break;

			case MSG_SET_TAGS:
				Logger.d(TAG, "Set tags in handler.");
				JPushInterface.setAliasAndTags(context, null, (Set<String>) msg.obj, mTagsCallback);
				break;

			default:
				Logger.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};

	public final static TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
                
				// The shared fields are not cleared after use, so any later success, including one
				// from initJpushTag, reports the same tag and switch again.
				if(mySetPreference!=null){
					mySetPreference.setMessageSP(myTag, mySwitchType);
				}
                
				Logger.i(TAG, logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Logger.i(TAG, logs);
				// Resends the tags returned to the callback after 60,000 ms.
				mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Logger.e(TAG, logs);
			}
		}
	};

	public final static TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Logger.i(TAG, logs);

				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Logger.i(TAG, logs);
				
				// Retries the same alias after the same one-minute delay.
				mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Logger.e(TAG, logs);
			}
		}
	};

	/**
	 * 初始化JPUSH TAG
	 * 
	 * */
	public static void initJpushTag() {
		// LinkedHashSet keeps tags in insertion order and drops duplicates.
		Set<String> tagSet = new LinkedHashSet<String>();
        
		// 设置系统消息标签
		if (PreferenceUtils.getSystemMessage(context)) {
			tagSet.add(SYSTEM_MESSAGE);
		}

		// A provider (type "1") with user id "42" and every switch on gets all_users,
		// all_providers, jd_42 and qd_42. Other logged-in users get all_users and no_provider, and
		// with no user only all_users can appear.
		if (UserInfoCache.getInstance().getUserInfo() != null) {

			// 设置接单通知标签
			if (!TextUtils.isEmpty(UserInfoCache.getInstance().getUserInfo().getType())&&UserInfoCache.getInstance().getUserInfo().getType().equals("1")) {//如果是达人才设置
                
				//如果是达人，系统消息标签设置
				if (PreferenceUtils.getSystemMessage(context)) {
					tagSet.add(ALL_PROVIDERS);
				}
				
				//接单通知
				if (PreferenceUtils.getReceiveNotice(context)) {
					tagSet.add(RECEIVE_NOTICE + UserInfoCache.getInstance().getUserInfo().getUserId());
				}

				//抢单通知
				if (PreferenceUtils.getGrabNotice(context)) {
					tagSet.add(GRAB_NOTICE + UserInfoCache.getInstance().getUserInfo().getUserId());
				}

			} else {
				if (PreferenceUtils.getSystemMessage(context)) {
					tagSet.add(NO_PROVIDER);
				}
			}

		}

		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
		
		// When the all-messages switch is the pending change, the alias is set from the user id
		// whatever the saved reminder preference says.
		if(myTag==1){
			initJpushAlias(true);
		}else{
			initJpushAlias(PreferenceUtils.getMessageRemider(context));
		}
		
	}

	/**
	 * 设置JPUSH Alias
	 * 
	 * */
	public static void initJpushAlias(boolean result) {

		// When result is true but there is no user or the id is empty, nothing is sent. When it is
		// false, an empty alias is sent in place of the id.
		if (result) {
			if (UserInfoCache.getInstance().getUserInfo()!=null&&!TextUtils.isEmpty(UserInfoCache.getInstance().getUserInfo().getUserId())) {
				mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, UserInfoCache.getInstance().getUserInfo().getUserId()));
			}

		} else {
			mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
		}
	}

	/**
	 * 设置JPUSH TAG
	 * 
	 * @param setPreference 设置成功后用于保存设置的回调
	 * @param switchTag :True  开启  False 关闭
	 * @param mTag : 开启 或者关闭的Tag
	 * 
	 * */
	public static void setJpushTag(int mTag, boolean switchTag,ISetPreference setPreference) {
		
		mySetPreference = setPreference;
		myTag = mTag;
		mySwitchType = switchTag;
		
		// The switch being changed uses its new value and every other tag follows its saved
		// preference, because preferences are saved only after success. Turning receive notices on
		// for provider "42", with system messages saved on and grab notices off, sends all_users,
		// all_providers and jd_42.
		Set<String> tagSet = new LinkedHashSet<String>();
		//接收所有消息的开关
		if (mTag==1) {
			
			if (switchTag) {
				initJpushTag();
				return;
			} else {
				// Turning all messages off clears the alias here, then falls through to send the
				// still-empty tag set.
				initJpushAlias(false);
			}
			
		}else{
			
			//如果是开启系统消息，则要设置系统消息的标签，否则保持之前的设置
			if (mTag==STYTEM_MESSAGE_TAG) {
				if (mySwitchType) {
					tagSet.add(SYSTEM_MESSAGE);
				}
				
			} else {
				if (PreferenceUtils.getSystemMessage(context)) {
					tagSet.add(SYSTEM_MESSAGE);
				}
			}
			
			// 设置接单通知标签
			if (UserInfoCache.getInstance().getUserInfo() != null) {
				if (!TextUtils.isEmpty(UserInfoCache.getInstance().getUserInfo().getType())&&UserInfoCache.getInstance().getUserInfo().getType().equals("1")) {//如果是达人才设置
	                
					//如果是达人，系统消息标签设置
					if (mTag==STYTEM_MESSAGE_TAG) {
						if (mySwitchType) {
							tagSet.add(ALL_PROVIDERS);
						}
					} else {
						if (PreferenceUtils.getSystemMessage(context)) {
							tagSet.add(ALL_PROVIDERS);
						}
					}
					
					if (mTag==RECEIVE_NOTICE_TAG) {
						if (mySwitchType) {
							tagSet.add(RECEIVE_NOTICE + UserInfoCache.getInstance().getUserInfo().getUserId());
						}
					} else {
						if (PreferenceUtils.getReceiveNotice(context)) {
							tagSet.add(RECEIVE_NOTICE + UserInfoCache.getInstance().getUserInfo().getUserId());
						}
					}
					
					if (mTag==GRAB_NOTICE_TAG) {
						if (mySwitchType){
							tagSet.add(GRAB_NOTICE + UserInfoCache.getInstance().getUserInfo().getUserId());
						}
					} else {
						if (PreferenceUtils.getGrabNotice(context)) {
							tagSet.add(GRAB_NOTICE + UserInfoCache.getInstance().getUserInfo().getUserId());
						}
					}

				} else {
					
					// Non-provider users get no_provider under the system-message rule in place of
					// all_providers.
					if (mTag==STYTEM_MESSAGE_TAG) {
						if (mySwitchType) {
							tagSet.add(NO_PROVIDER);
						}
					} else {
						if (PreferenceUtils.getSystemMessage(context)) {
							tagSet.add(NO_PROVIDER);
						}
					}
					
				}

			}
			
		}
		
		// Reached in every case except turning all messages on, which returned after initJpushTag
		// sent its own set.
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
		
	}

	/**
	 * 
         * 接口用于标记，本地化保存
	 */
	public interface ISetPreference {
		
		/**
		 * Called by the tag callback with the pending tag number and switch value once the service
		 * confirms, so the caller can persist the switch.
		 */
		public void setMessageSP(int mTag,boolean switchTag);
		
	}
}
