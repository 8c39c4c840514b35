/*
 * Initializes the channel SDK from four configured values and reports the result to the host SDK's
 * init notifier. It also drives the channel's exit dialog and its floating button. When init
 * completes, the adapter notifies success, calls the channel onCreate, marks ActivityAdapter as
 * inited, and makes the floating button show after login at position 0. Exit success reaches the
 * host only when the channel's exit dialog returns 2000.
 */
package com.quicksdk.apiadapter.dorrevik;

import android.app.Activity;
import android.util.Log;

import com.dorrevik.CallbackListener;
import com.dorrevik.Dorrevik;
import com.dorrevik.InitListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

public class SdkAdapter implements ISdkAdapter{
	private static final String TAG = ActivityAdapter.TAG;
	// 标识渠道是否有退出sdk框
	private boolean channelHasExitDialog = true;

	@Override
	public void init(final Activity activity) {
		try {
			Log.d(TAG, "init");
			String MERCHANTID = AppConfig.getInstance().getConfigValue("channel_merchant_id");
			String APPID = AppConfig.getInstance().getConfigValue("channel_app_id");
			String SERVERSEQNUM = AppConfig.getInstance().getConfigValue("channel_server_seq_num");
			String APPKEY = AppConfig.getInstance().getConfigValue("channel_app_key");

			// Only exceptions thrown while this call runs reach the catch, where they become an
			// init failure with the message and stack trace.
			Dorrevik.initDorrevik(activity, MERCHANTID, APPID, SERVERSEQNUM, APPKEY,
					new InitListener() {
						@Override
						public void onInitComplete() {
							// 初始化成功
							if (QuickSDK.getInstance()
									.getInitNotifier() != null) {
								// Success is notified before the channel onCreate and the inited
								// flag, so a host listener reacting to success runs ahead of those
								// steps.
								QuickSDK.getInstance()
										.getInitNotifier().onSuccess();
							}

							Dorrevik.getInstance().onCreate(activity);

							// 渠道SDK初始化完成标识
							ActivityAdapter.getInstance().inited();


							// 登录后显示悬浮按钮
							Dorrevik.getInstance().showDorrevikIconAfterLogined(true);

							// 设置悬浮按钮初始位置
							Dorrevik.getInstance().setInitLocation(0);


						}
					});
		} catch (Exception e) {
			Log.e(TAG, "init Exception = " + e.toString());
			ExUtils.printThrowableInfo(e);
			// 异常收集总结点
			ExCollector.reportError(e, ExNode.INIT);
			if (QuickSDK.getInstance().getInitNotifier() != null) {
				// 初始化失败提示
				QuickSDK
						.getInstance()
						.getInitNotifier()
						.onFailed(e.getMessage(), Log.getStackTraceString(e));
			}
		}
	}

	@Override
	public void checkUpdate(Activity activity) {
		Log.d(TAG, "checkUpdate");
	}

	@Override
	public void exit(final Activity activity) {
		Log.d(TAG, "exit");
		try {
			Dorrevik.getInstance().openExitDialog(activity, new CallbackListener<String>() {
				@Override
				public void callback(int status, String data) {
					// Any status other than 2000 is treated as the player staying in the game, and
					// the exit notifier is not called.
					if(2000 == status){
						Log.d(TAG, "exit successssssssss");
						exitSuccessed();
					}else{
						Log.d(TAG, "not exit");
					}
				}
			});
		} catch (Exception e) {
			// Unlike init, an exit exception reaches no notifier; it is only logged and reported
			// under the EXIT node.
			Log.e(TAG, "exit Exception = " + e.toString());
			ExUtils.printThrowableInfo(e);
			// 异常收集总结点
			ExCollector.reportError(e, ExNode.EXIT);
		}
	}

	public void exitSuccessed() {
		Log.d(TAG, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}
	
	/**
	 * showToolbar and hideToolbar toggle the same after-login flag that init sets to true.
	 */
	public void showToolbar() {
		// true显示悬浮按钮，false隐藏悬浮按钮
		Dorrevik.getInstance().showDorrevikIconAfterLogined(true);
	}
	
	public void hideToolbar() {
		// true显示悬浮按钮，false隐藏悬浮按钮
		Dorrevik.getInstance().showDorrevikIconAfterLogined(false);
	}

	public static SdkAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	private static class AdapterHolder {
		private static SdkAdapter adapter = new SdkAdapter();
	}

	@Override
	public String getSdkSubVersion() {
		return "35";
	}

	@Override
	public String getChannelSdkVersion() {
		return "4.9.2";
	}

	@Override
	public boolean isShowExitDialog() {
		// The field is never changed in this class, so this always returns true.
		return channelHasExitDialog;
	}


}
