/*
 * Adapts the QuickSDK channel SDK to the game's Channel base class. init registers a notifier for
 * each SDK event (init, login, logout, account switch, pay, exit) that forwards outcomes to the
 * IChannelCallback from getCallback(), then starts the SDK with a product code and key read from
 * an asset file. Login and account switch both go through callbackLogin, so the game sees a switch
 * as a fresh login. uploadRoleInfo keeps the last reported role in mLastRole, which pay requires,
 * so a role must be uploaded before any order is placed. Activity lifecycle calls are passed
 * straight through to Sdk.
 */
package com.alritro.channelh5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alritro.base.Channel;
import com.alritro.base.DiwOrder;
import com.alritro.base.DiwRole;
import com.alritro.base.IChannelCallback;
import com.alritro.base.util.ParamUtils;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChannelImpl extends Channel {


    private static final String TAG = "ChannelImpl";
    /**
     * Last role built by uploadRoleInfo; it stays null until an upload passes the ServerId check,
     * and pay places no order while it is null.
     */
    private GameRoleInfo mLastRole;

    /**
     * The callback is held by the Channel base class and read back through getCallback() inside
     * the notifiers registered in init.
     */
    public ChannelImpl(IChannelCallback callback) {
        super(callback);
    }

    /**
     * 各渠道sdk初始化
     */
    @Override
    public void init(final Activity context) {
        // Only the message reaches the game on init failure; the detail string is dropped.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                getCallback().onInitSuccess();
            }

            @Override
            public void onFailed(String message, String detail) {
                getCallback().onInitFailed(message);
            }
        });

        // A cancelled login only writes a log line, so the game gets neither a success nor a
        // failure call in that case.
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // 用户登录成功
                Log.d(TAG, "onSuccess: login");
                callbackLogin(userInfo);
            }

            @Override
            public void onFailed(String message, String detail) {

                getCallback().onLoginFailed(message);
            }

            @Override
            public void onCancel() {
                // 用户取消登录
                Log.d(TAG, "onCancel: login");
            }
        });

        // Only a successful logout reaches the game; a failed logout is ignored.
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // 注销账号成功!
                getCallback().onLoggedOut();
            }

            @Override
            public void onFailed(String message, String detail) {
                // 注销账号失败
            }
        });

        // A successful switch is reported exactly like a login through callbackLogin; failure and
        // cancel are not passed on.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // 切换帐号成功！
                callbackLogin(userInfo);
            }

            @Override
            public void onFailed(String message, String detail) {
                // 切换帐号失败
            }

            @Override
            public void onCancel() {
                // 用户取消切换帐号
            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            // The payment outcome is forwarded to the callback in each of these three cases.
            @Override
            public void onSuccess(String cpOrderID, String quickOrderID, String extrasParams) {
                // 支付成功
                getCallback().onPaySuccess();
            }

            @Override
            public void onFailed(String cpOrderID, String quickOrderID, String errorMsg) {
                // 支付失败
                getCallback().onPayFailed(errorMsg);
            }

            @Override
            public void onCancel(String cpOrderID) {
                // 支付取消
                getCallback().onPayCanceled(cpOrderID);
            }
        });

        // A successful exit lets the game close through onExited; a failed exit does nothing.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                getCallback().onExited();

            }

            @Override
            public void onFailed(String msg, String extraMsg) {
            }
        });

        // The notifiers are all set before Sdk init is called, so the init result and any early
        // events have a handler. A missing asset file or missing key skips init entirely; the toast
        // shows it and onInitFailed is called.
        try {
            //  获取初始化需要的参数 productCode productKey
            JSONObject jsonObject = ParamUtils.readAssetAsJson(context, "hx_channel_params.json");
            String productCode = jsonObject.getString("productCode");
            String productKey = jsonObject.getString("productKey");
            // The result of this call is reported through the InitNotifier set above.
            Sdk.getInstance().init(context, productCode, productKey);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "hx: 读取参数失败", Toast.LENGTH_SHORT).show();
            getCallback().onInitFailed(e.getMessage());
        }

    }

    /**
     * Copies the UID, user name and token from the SDK user into a string map and hands it to
     * onLoginSuccess together with the UID; shared by login and account switch.
     */
    private void callbackLogin(UserInfo userInfo) {

        Map<String, String> map = new HashMap<>();
        map.put("uid", userInfo.getUID());
        map.put("username", userInfo.getUserName());
        map.put("token", userInfo.getToken());

        getCallback().onLoginSuccess(userInfo.getUID(), map);
    }

    @Override
    public void login(final Activity activity) {
        // The outcome comes back through the LoginNotifier registered in init, so init must run
        // first for the game to hear about it.
        User.getInstance().login(activity);
    }

    @Override
    public void uploadRoleInfo(final Activity context, final DiwRole diwRole) {

        GameRoleInfo gameRoleInfo = new GameRoleInfo();

        // 校验 ServerId 必须为数字
        try {
            // The ServerId must parse as a number, e.g. "12" or "3.5"; "s12" or null throws, shows
            // a toast and returns before anything is sent, leaving mLastRole unchanged.
            Double.parseDouble(diwRole.getServerId());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "ServerId 错误: " + diwRole.getServerId(), Toast.LENGTH_SHORT).show();
            return;
        }

        // RoleVip 非整数时按 0 上报
        String vip = "0";
        // A VIP level that is not an integer, e.g. "v3" or null, is logged and sent as "0"; "3" is
        // sent unchanged.
        try {
            Integer.parseInt(diwRole.getRoleVip());
            vip = diwRole.getRoleVip();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "uploadRoleInfo: RoleVip 错误: " + diwRole.getRoleVip());
        }

        gameRoleInfo.setServerID(diwRole.getServerId());

        gameRoleInfo.setServerName(diwRole.getServerName());

        gameRoleInfo.setGameRoleName(diwRole.getRoleName());

        gameRoleInfo.setGameRoleID(diwRole.getRoleId());

        gameRoleInfo.setGameBalance(diwRole.getBalance());

        gameRoleInfo.setVipLevel(vip);

        gameRoleInfo.setGameUserLevel(diwRole.getRoleLevel());

        // The creation time, party ID, party role and profession ID are fixed values, not taken
        // from the role.
        gameRoleInfo.setRoleCreateTime("1473141432");// 时间戳单位为秒

        gameRoleInfo.setPartyId("0");// 帮派ID

        gameRoleInfo.setPartyName(diwRole.getPartyName());
        //角色性别
        gameRoleInfo.setGameRoleGender(diwRole.getSex());
        //角色power
        gameRoleInfo.setGameRolePower(diwRole.getFightingCapacity());
        //派别ID
        gameRoleInfo.setPartyRoleId("0");
        //角色职责名
        gameRoleInfo.setPartyRoleName("无");
        //职能id(职业id)
        gameRoleInfo.setProfessionId("0");
        //职能名称（现在可以传入角色职业）
        gameRoleInfo.setProfession(diwRole.getProfession());
        gameRoleInfo.setFriendlist("无");

        //user必须是登陆成功的用户
        if (diwRole.getUploadType().equals("3")) {
            // Only an upload type of exactly "3" passes true as the last argument; any other type
            // takes the else branch with false.
            User.getInstance().setGameRoleInfo(context, gameRoleInfo, true);
        } else {
            User.getInstance().setGameRoleInfo(context, gameRoleInfo, false);
        }
        Log.e("dfatatat--->", diwRole.getUploadType());

        // pay sends this role with each order, so the most recent upload is the one used.
        mLastRole = gameRoleInfo;
    }

    @Override
    public void pay(final Activity activity, final DiwOrder diwOrder) {

        //角色数据
        if (mLastRole == null) {
            // Without an uploaded role no order is placed and the callback is not called; only the
            // toast shows.
            Toast.makeText(activity, "无角色信息", Toast.LENGTH_SHORT).show();
        } else {
            // The count is fixed at 1, so the order money is used both as the total amount and as
            // the unit price.
            OrderInfo orderInfo = new OrderInfo();
            //cp订单号
            orderInfo.setCpOrderID(diwOrder.getBrOrderNum());
            //商品名称
            orderInfo.setGoodsName(diwOrder.getProductName());
            //购买数量
            orderInfo.setCount(1);
            //总价
            orderInfo.setAmount(diwOrder.getOrderMoney());
            //商品id
            orderInfo.setGoodsID(diwOrder.getProductId());

            String productDesc = diwOrder.getProductDesc();
            // An empty or null description falls back to the product name.
            if (!TextUtils.isEmpty(productDesc)) {
                orderInfo.setGoodsDesc(productDesc);
            } else {
                orderInfo.setGoodsDesc(diwOrder.getProductName());
            }

            //单价
            orderInfo.setPrice(diwOrder.getOrderMoney());

            //这里传入透传参数，订单返回时原样返回
            orderInfo.setExtrasParams(diwOrder.getBrOrderNum());

            //下单
            Payment.getInstance().pay(activity, orderInfo, mLastRole);
        }

    }

    @Override
    public void logout(final Activity context) {
        // The outcome arrives through the LogoutNotifier set in init.
        User.getInstance().logout(context);
    }

    /**
     * 需要添加退出判断
     */
    @Override
    public void onBackPressed(Activity context) {
        // QuickSDK.getInstance().isShowExitDialog  返回true 显示SDK退出界面
        //                                          false 请调用游戏自己退出界面
        if (QuickSDK.getInstance().isShowExitDialog()) {
            // The SDK shows its own exit dialog; its result comes back through the ExitNotifier as
            // onExited.
            Sdk.getInstance().exit(context);
        } else {
            //游戏自己退出界面
            getCallback().onExitWithGameDialog();
        }

    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Each lifecycle method below forwards to the Sdk method of the same name; onNewIntent
        // passes only the intent, not the activity.
        Sdk.getInstance().onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public String getSymbol() {
        //在底包中配置当前渠道标志
        return "danle_wd";
    }

}
