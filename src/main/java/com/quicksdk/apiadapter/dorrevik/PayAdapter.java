/*
 * Runs a channel payment for one order and reports the outcome to the host SDK's pay notifier. pay
 * stores the order in fields and pulls a signature and five pipe-separated fields out of the
 * channel order id. It then opens the channel payment dialog on the UI thread, and the dialog's
 * callback maps its status to success, failure or cancel while clearing atPay. The adapter is a
 * single holder-created instance, so these fields describe only the most recent order, and
 * paySuccessed relies on them having been set by pay.
 */
package com.quicksdk.apiadapter.dorrevik;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dorrevik.CallbackListener;
import com.dorrevik.Dorrevik;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {

	private final String TAG = ActivityAdapter.TAG;
	private String cpSign;
	private String orderID;
	private OrderInfo orderInfo;
	private String roleId;

	/**
	 * Uses orderID and orderInfo stored by the latest pay call, so pay must have run first.
	 */
	public void paySuccessed() {
		Log.d(TAG, "pay success");
		if(QuickSDK.getInstance().getPayNotifier() != null){
			// 支付成功
			QuickSDK.getInstance()
					.getPayNotifier()
					.onSuccess(
							orderID,
							orderInfo.getCpOrderID(),
							orderInfo.getExtrasParams());
		}
	}
	
	/**
	 * Set just before the dialog opens and cleared only on statuses 2000, 2001 and 2002; any other
	 * status leaves it true.
	 */
	private boolean atPay = false;
	
	public boolean isAtPay() {
		return atPay;
	}

	public void setAtPay(boolean atPay) {
		this.atPay = atPay;
	}

	@Override
	public void pay(final Activity activity,
                    final String orderID, String channelOrderID,
                    final OrderInfo orderInfo, final GameRoleInfo gameRoleInfo) {

		this.orderID = orderID;
		this.orderInfo = orderInfo;
		Log.d(TAG, "pay");
		// Reset on each call so a signature from an earlier order is not carried over when the new
		// id has none.
		cpSign = "";
		String[] tempStrs = null;
		/**
		 * 渠道订单号格式:
		 * 
		 * cporderid|ext|total|role_id|extra_param@@@channelsign
		 */
		if (!TextUtils.isEmpty(channelOrderID) && channelOrderID.contains("@@@")) {
			tempStrs = channelOrderID.split("@@@");
			if (tempStrs.length==2) {
				cpSign = tempStrs[1];
			}
		}
		Log.d(TAG, "channelOrderID======" + channelOrderID);
		// Checked before anything reads orderInfo; the null case reports failure with an empty
		// order id and stops.
		if(orderInfo == null){
			if(QuickSDK.getInstance().getPayNotifier() != null){
				// 支付失败
				QuickSDK.getInstance().getPayNotifier()
						.onFailed("", "充值失败", "订单信息为空。");
			}else{
				Log.e(TAG, "充值失败，订单信息为空。");
			}
			return;
		}
		Log.e("channel.channelOrderID",""+channelOrderID);
		Log.e("channel.pay.uid",""+UserAdapter.getInstance().getUserInfo(activity).getUID());
		try {
			CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
			// If the channel order id had no "@@@", tempStrs stays null and nothing further
			// happens: no dialog opens and no notifier is called.
			if (tempStrs != null) {
				// 解析拼接的订单信息
				String[] strs = tempStrs[0].split("\\|");
				final String cporderId = strs[0];
				final String ext = strs[1];
				final float money = Float.parseFloat(strs[2]);
				roleId = strs[3];
				// Removes the "@quick_" marker plus the configured channel type; with a type of
				// "12", "r1@quick_12" becomes "r1".
				roleId = roleId.replace("@quick_" + AppConfig.getInstance().getConfigValue("channel_type"), "");
				String extraParam = strs[4];
				final String productName = orderInfo.getGoodsName();
				// The count is prefixed only when it is not 1, so count 3 with name "Gem" gives
				// "3Gem", and count 1 gives "Gem".
				final String goodsDesc = ((orderInfo.getCount() == 1) ? "" : orderInfo.getCount()) +  orderInfo.getGoodsName();
				final String productId = orderInfo.getGoodsID();// 商品方记录的ID
				Log.e("channel.productId",productId);
				Log.e("channel.cporderId",""+cporderId);
				Log.e("channel.ext",""+ext);
				Log.e("channel.money",""+money);
				Log.e("channel.roleId",""+roleId);
				atPay = true;

				// The surrounding try covers parsing and scheduling only; anything thrown later
				// inside this Runnable on the UI thread does not reach that catch.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Dorrevik.getInstance().openPaymentDialog(
								activity,
								money, // 价格
								productId, // 商品Id
								productName, // 商品名字
								goodsDesc, // 商品描述
								cporderId, // 合作商流水号
								ext, // 扩展参数
								CheckGameRoleInfo.getServerID(), // 服务器编号
								CheckGameRoleInfo.getServerName(), // 服务器名字
								roleId, // 角色ID
								CheckGameRoleInfo.getGameRoleName(), // 角色名字
								cpSign, // 签名
								new CallbackListener<String>() {
									@Override
									public void callback(int status,
											String data) {
										Log.d(TAG, "pay callback status = "
												+ status + ", transNo = "
												+ data);
										// On success the host order id orderID is reported; on
										// failure the CP order id is reported instead, together
										// with the channel's data string.
										if (2000 == status) {
											atPay = false;
											Log.d(TAG, "pay callback success");
											if(QuickSDK.getInstance().getPayNotifier() != null){
												// 支付成功
												QuickSDK.getInstance()
														.getPayNotifier()
														.onSuccess(
																orderID,
																orderInfo.getCpOrderID(),
																orderInfo.getExtrasParams());
											}
										}else if(2001 == status){
											atPay = false;
											Log.d(TAG, "pay callback fail");
											if(QuickSDK.getInstance().getPayNotifier() != null){
												// 支付失败
												QuickSDK.getInstance()
														.getPayNotifier()
														.onFailed(
																orderInfo.getCpOrderID(),
																"支付失败",
																data.toString());
											}
										}else if(2002 == status){
											atPay = false;
											Log.d(TAG, "pay callback cancel");
											if(QuickSDK.getInstance().getPayNotifier() != null){
												// 支付取消
												QuickSDK.getInstance().getPayNotifier().onCancel("支付取消");
											}
										}
										
									}
								});

					}
				});
			}
		} catch (Exception e) {
			// Any parsing or setup failure is logged, reported to the collector under the PAY node
			// and turned into a failed pay notification carrying the message and stack trace.
			Log.e(TAG, "pay Exception = " + e.toString());
			ExUtils.printThrowableInfo(e);
			// 异常收集总结点
			ExCollector.reportError(e, ExNode.PAY);
			if (QuickSDK.getInstance().getPayNotifier() != null) {
				// 充值失败提示
				QuickSDK
						.getInstance()
						.getPayNotifier()
						.onFailed(orderInfo.getCpOrderID(), e.getMessage(), Log.getStackTraceString(e));
			}
		}
	}
	
	/**
	 * The body is empty, so charge has no effect.
	 */
	@Override
	public void charge(final Activity activity, final OrderInfo orderInfo,
			final GameRoleInfo gameRoleInfo) {
		
	}

	
	public static PayAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	private static class AdapterHolder {
		private static PayAdapter adapter = new PayAdapter();
	}

	@Override
	public String getPayParams() {
		// Returns the channel uid that UserAdapter recorded at login, or null before any
		// successful login.
		return UserAdapter.getInstance().getUid();
	}

}
