/* Stand-in for the Dorrevik channel SDK (sign-in and billing), which no registry serves and which is not rebuilt. */
package com.dorrevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The channel SDK as plain dialogs: an account name signs in, and billing answers unpaid, since
 * nothing is charged here.
 */
public class Dorrevik {
    private static final String TAG = "Dorrevik";
    private static final String TITLE = "Dorrevik";
    private static final Dorrevik INSTANCE = new Dorrevik();
    /** What the billing stand-in answers to "Pay": 2001, not paid. */
    private static int payStatus = 2001;

    private String merchantId;
    private String appId;
    private String serverSeqNum;
    private String appKey;
    private LogoutListener logoutListener;
    private String account;
    private String role;

    public static Dorrevik getInstance() {
        return INSTANCE;
    }

    public static void initDorrevik(Context context, String merchantId, String appId, String serverSeqNum,
                                    String appKey, final InitListener listener) {
        INSTANCE.merchantId = merchantId;
        INSTANCE.appId = appId;
        INSTANCE.serverSeqNum = serverSeqNum;
        INSTANCE.appKey = appKey;
        Log.d(TAG, "init merchant " + merchantId + ", app " + appId + ", server " + serverSeqNum);
        new Handler(Looper.getMainLooper()).post(listener::onInitComplete);
    }

    public void openLoginDialog(Activity activity, final CallbackListener<LoginInfo> listener) {
        final EditText name = new EditText(activity);
        name.setHint("Account name");
        new AlertDialog.Builder(activity).setTitle(TITLE).setMessage("Sign in with your account name")
                .setView(name).setCancelable(false)
                .setPositiveButton("Login", (dialog, which) -> {
                    String userName = name.getText().toString().trim();
                    if (TextUtils.isEmpty(userName)) {
                        listener.callback(2001, new LoginInfo(null, null, null, "账号名为空"));
                        return;
                    }
                    account = userName;
                    String umid = UUID.nameUUIDFromBytes((appId + ":" + userName).getBytes(StandardCharsets.UTF_8))
                            .toString().replace("-", "");
                    listener.callback(2000, new LoginInfo(umid, userName, UUID.randomUUID().toString(), "ok"));
                })
                .setNegativeButton("Cancel", (dialog, which) ->
                        listener.callback(2002, new LoginInfo(null, null, null, "cancelled")))
                .show();
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void logout(Activity activity) {
        if (logoutListener == null) {
            return;
        }
        if (account == null) {
            logoutListener.onLogoutError("nobody is signed in");
            return;
        }
        account = null;
        logoutListener.onLogoutSuccess();
    }

    public void submitGameRoleData(String serverId, String serverName, String roleId, String roleName,
                                   long createTime, long levelTime, String level, String vip, String power,
                                   String extra, int eventType, ResultListener listener) {
        role = "eventType=" + eventType + ", serverId=" + serverId + ", serverName=" + serverName
                + ", roleId=" + roleId + ", roleName=" + roleName + ", createTime=" + createTime
                + ", levelTime=" + levelTime + ", level=" + level + ", vip=" + vip + ", power=" + power
                + ", extra=" + extra;
        listener.onResult("submitted " + role);
    }

    public void openPaymentDialog(Activity activity, float money, String productId, String productName,
                                  String goodsDesc, String cpOrderId, String ext, String serverId,
                                  String serverName, String roleId, String roleName, String cpSign,
                                  final CallbackListener<String> listener) {
        Log.d(TAG, "payment " + cpOrderId + " for " + productId + ", role " + roleId + "@" + serverId);
        new AlertDialog.Builder(activity).setTitle(TITLE)
                .setMessage(productName + " (" + goodsDesc + "): " + money)
                .setCancelable(false)
                .setPositiveButton("Pay", (dialog, which) ->
                        listener.callback(payStatus, payStatus == 2000 ? cpOrderId : "未支付：这里不收费"))
                .setNegativeButton("Cancel", (dialog, which) -> listener.callback(2002, cpOrderId))
                .show();
    }

    public void openExitDialog(Activity activity, final CallbackListener<String> listener) {
        new AlertDialog.Builder(activity).setTitle(TITLE).setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> listener.callback(2000, "exit"))
                .setNegativeButton("Cancel", (dialog, which) -> listener.callback(2002, "cancel"))
                .show();
    }

    public void openMemberCenterDialog(Activity activity) {
        new AlertDialog.Builder(activity).setTitle(TITLE + " member centre")
                .setMessage(account == null ? "Not signed in" : "Account: " + account + (role == null ? "" : "\nRole: " + role))
                .setPositiveButton("Close", null)
                .show();
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void showDorrevikIconAfterLogined(boolean show) {
        Log.d(TAG, "showDorrevikIconAfterLogined " + show);
    }

    public void setInitLocation(int location) {
        Log.d(TAG, "setInitLocation " + location);
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void resume(Activity activity) {
        Log.d(TAG, "resume");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void destroy() {
        Log.d(TAG, "destroy");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
