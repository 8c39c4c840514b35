/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.utility.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Places an order: gives it an id and the channel order string
 * "cporderid|ext|total|role_id|extra_param@@@channelsign", signed with the product key, for the
 * channel's pay adapter.
 */
public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        IAdapterFactory adapters = Adapters.factory();
        if (adapters.adtUser().getUserInfo(activity) == null) {
            if (QuickSDK.getInstance().getPayNotifier() != null) {
                QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "", "用户未登录");
            }
            return;
        }
        String orderID = UUID.randomUUID().toString().replace("-", "");
        String roleID = gameRoleInfo.getGameRoleID() + "@quick_" + AppConfig.getInstance().getConfigValue("channel_type");
        String order = orderInfo.getCpOrderID() + "|" + orderInfo.getExtrasParams() + "|" + orderInfo.getAmount()
                + "|" + roleID + "|" + adapters.adtPay().getPayParams();
        String channelOrderID = order + "@@@" + md5(order + Sdk.getInstance().getProductKey());
        adapters.adtPay().pay(activity, orderID, channelOrderID, orderInfo, gameRoleInfo);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
