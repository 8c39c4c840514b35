/*
 * Passes extension calls from the host SDK to the channel SDK and reports the player's real-name
 * and age state. UserAdapter's login flow stores that state through the two setters.
 * getVerifiedInfo later packs it, with the logged-in uid, into a JSON object for the caller. When
 * a user is logged in, it also copies the state onto the shared UserInfo and forwards that object
 * to plugin code 10086. Code 120 runs channel initialization before the splash activity continues.
 */
package com.quicksdk.apiadapter.dorrevik;

import android.app.Activity;
import android.util.Log;

import com.dorrevik.Dorrevik;
import com.dorrevik.InitListener;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.utility.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter{

	private final String TAG = ActivityAdapter.TAG;

	// 标识用户是否已实名认证
	private boolean adultChannel;
	// 用户年龄，未知时为0
	private int ageChannel;
	public void setAdultChannel(boolean adultChannel) {
		this.adultChannel = adultChannel;
		Log.d(TAG, "adultChannel=======" + adultChannel);
	}
	public void setAgeChannel(int ageChannel) {
		this.ageChannel = ageChannel;
		Log.d(TAG, "ageChannel=======" + ageChannel);
	}

	@Override
	public boolean isFunctionSupported(int functionCode) {
		// Only codes 102 and 105 are reported as supported, yet callFunction also handles 120, so
		// answering false here does not stop 120 from working.
		switch (functionCode) {
		case 102:
		case 105:
			return true;
		default:
			break;
		}
		return false;
	}

	@Override
	public String callFunction(final Activity activity, int functionCode) {
		switch (functionCode) {
		// The cast is unchecked, so passing any Activity that is not a QuickSdkSplashActivity
		// throws ClassCastException.
		case 120:
			startChannelSplash((QuickSdkSplashActivity) activity);
			return "";
		case 102:
			// 调用用户中心
			 Dorrevik.getInstance().openMemberCenterDialog(activity);
			return "";
		default:
			break;
		}

		// This string is returned only for codes that are not handled.
		return "faled, no such function";
	}

	public void startChannelSplash(final QuickSdkSplashActivity activity) {
		Log.d(TAG, "startChannelSplash");
		// 渠道sdk初始化完成后再启动闪屏
		String MERCHANTID = AppConfig.getInstance().getConfigValue("channel_merchant_id");
		String APPID = AppConfig.getInstance().getConfigValue("channel_app_id");
		String SERVERSEQNUM = AppConfig.getInstance().getConfigValue("channel_server_seq_num");
		String APPKEY = AppConfig.getInstance().getConfigValue("channel_app_key");

		// startSplash is called only from the init-complete listener, so the splash waits for
		// channel initialization and never starts if the listener does not fire.
		Dorrevik.initDorrevik(activity, MERCHANTID, APPID, SERVERSEQNUM, APPKEY,
				new InitListener() {
					@Override
					public void onInitComplete() {
						activity.startSplash();
					}
				});


	}

	public static ExtendAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	private static class AdapterHolder {
		private static ExtendAdapter adapter = new ExtendAdapter();
	}

	@Override
	public void callFunctionWithParams(Activity activity, int functionCode,
			Object... params) {

		Log.d(TAG, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType==="
				+ functionCode);
		// Only code 105 does anything here; the null callback means the result is only logged and
		// pushed to the plugin.
		if(functionCode == 105){
			getVerifiedInfo(activity, null);
		}

	}

	@Override
	public void callFunctionWithParamsCallBack(Activity activity,
			int functionCode, BaseCallBack callBack, Object... params) {

		Log.d(TAG, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType==="
				+ functionCode);
		if(functionCode == 105){
			getVerifiedInfo(activity, callBack);
		}
	}

	/**
	 * Reads the fields last set by the login flow, which hold false and 0 before any login;
	 * resumeGame is always true and other is always empty.
	 */
	private void getVerifiedInfo(final Activity activity, final BaseCallBack callBack){

		JSONObject json = new JSONObject();
		boolean resumeGame = true; //游戏是否暂停
		boolean realName = adultChannel; //实名
		int age = ageChannel;  //年龄
		String other = "";
		// getUserInfo returns null before login or after logout; the uid is then empty and the
		// user info is not updated.
		UserInfo userInfo = UserAdapter.getInstance().getUserInfo(activity);
		try {
			json.put("uid", userInfo == null ? "" : userInfo.getUID());
			json.put("age", age);
			json.put("realName", realName);
			json.put("resumeGame", resumeGame);
			json.put("other", other);
		} catch (JSONException e) {
		}

		Log.d(TAG, json.toString());

		// The callback is answered before the null-user check, so a caller gets the JSON whether
		// or not anyone is logged in.
		if (callBack != null) {
			callBack.onSuccess(json);
		}

		if (userInfo == null) {
			return;
		}
		//把realName和age设置到userInfo中
		userInfo.setRealName(realName?"1":"0");
		// Age is reduced to two values: 20 or 18 becomes "18", while 17 or the unknown 0 becomes
		// "0".
		userInfo.setAge(age >=18?"18":"0");

		Extend.getInstance().callPlugin(activity, 10086, userInfo);
	}


}
