/*
 * Keeps a most-recent-first list of live activities and handles an expired session. It wipes the
 * stored user state, then shows a dialog whose confirm button opens the login screen and finishes
 * the other tracked activities. Activities are expected to call push when they appear and pop when
 * they go away, so index 0 is the one treated as foreground. One shared instance is created lazily
 * by instence.
 */
package com.valrono.mastermarket;

import android.content.DialogInterface;
import android.content.Intent;

import com.valrono.mastermarket.base.BaseActivity;
import com.valrono.mastermarket.bean.UserBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.jpush.JpushSet;
import com.valrono.mastermarket.module.chat.Util.EMHelper;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.utlis.PreferenceUtils;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.view.CustomDialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class AppUtil {

	private AppUtil(){

	}
	private static AppUtil instance = null;
	/**
	 * Index 0 holds the most recently pushed activity, and each activity appears at most once.
	 */
	private List<BaseActivity> acitvities = new ArrayList<BaseActivity>();
	public static AppUtil instence() {
		if (instance == null) {
			instance = new AppUtil();
		} 
		return instance;
	}

	public void push(BaseActivity activity){

		// An activity already in the list stays where it is, so pushing it again does not move it
		// to the front.
		if(!acitvities.contains(activity)){
			acitvities.add(0,activity);
		}
	}

	public void pop(BaseActivity activity){
		acitvities.remove(activity);
	}

	public boolean hasForegroundActivies(){

		return !acitvities.isEmpty();
	}

	public BaseActivity getForegroundActivity(){

		return hasForegroundActivies() ? acitvities.get(0) : null;
	}

	public List<BaseActivity> getAcitvities(){
		return acitvities;
	}

	/**
	 * User data is cleared before the dialog appears, so cancel only closes the dialog and the
	 * session stays cleared.
	 */
	public void tokenInvalid(){
		resetUserData();
		if(hasForegroundActivies()){
			final BaseActivity activity = getForegroundActivity();
			if(activity != null){
				CustomDialog.Builder builder = new CustomDialog.Builder(activity);
				builder.setTitle("会话已失效，请重新登录");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						reStartApp(activity);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		}
	}

	public void resetUserData(){
		PreferenceUtils.setUserInfo(MasterMarketApp.INSATNCE,new UserBean.BaseUserInfo());
		UserInfoCache.getInstance().clearAll();
		UserManager.init();
		Setting.setButtonType(Constant.BUTTON_TYPE_MENU2);
		JpushSet.setJpushTag(1,false,null);
		EMHelper.getInstance().logout();
	}

	public void reStartApp(BaseActivity activity){
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		// LoginActivity is started before the loop, and any tracked LoginActivity is not finished.
		for(BaseActivity baseActivity : acitvities){
			if(!(baseActivity instanceof LoginActivity)){
				baseActivity.finish();
			}
		}
	}
}
