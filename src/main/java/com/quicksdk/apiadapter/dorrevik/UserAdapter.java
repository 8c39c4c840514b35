/*
 * Runs channel login and logout and turns their results into the host SDK's user state and
 * notifications. login registers this object as both the logout listener and the login callback. A
 * 2000 login result builds a static UserInfo and passes it through Connect; only Connect's success
 * reaches the host login notifier, after the real-name and age values are parsed and pushed into
 * ExtendAdapter. setGameRoleInfo normalizes the role creation time and submits the role data to
 * the channel. Logout success clears the stored user and notifies the host one second later on the
 * UI thread of the activity saved at login.
 */
package com.quicksdk.apiadapter.dorrevik;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dorrevik.CallbackListener;
import com.dorrevik.Dorrevik;
import com.dorrevik.LoginInfo;
import com.dorrevik.LogoutListener;
import com.dorrevik.ResultListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.net.Connect;
import com.quicksdk.notifier.LoginNotifier;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 此类接入登陆功能
 *
 */

public class UserAdapter implements IUserAdapter, CallbackListener<LoginInfo>, LogoutListener {
    private final String TAG = ActivityAdapter.TAG;
    /**
     * Static and read through getUserInfo by PayAdapter and ExtendAdapter; null until a 2000 login
     * result and again after logout success.
     */
    private static UserInfo userInfo = null;
    /**
     * Set from the channel umid at login and not cleared on logout, so it keeps the last logged-in
     * value.
     */
    private String mUid;
    /**
     * Needed later by the Connect call and the delayed logout notification, so login must have run
     * before either callback arrives.
     */
    private Activity mActivity;

    public String getUid() {
        return mUid;
    }

    @Override
    public void login(final Activity activity) {
        Log.d(TAG, "login");
        // Saved before the dialog opens because the login callback and the logout listener receive
        // no Activity from the channel.
        mActivity = activity;
        try {
            Dorrevik.getInstance().setLogoutListener(this);
            Dorrevik.getInstance().openLoginDialog(activity, this);
        } catch (Exception e) {
            Log.e(TAG, "login Exception = " + e.toString());
            ExUtils.printThrowableInfo(e);
            // 异常收集总结点
            ExCollector.reportError(e, ExNode.LOGIN);
            if (QuickSDK.getInstance().getLoginNotifier() != null) {
                // 登陆失败提示
                QuickSDK
                        .getInstance()
                        .getLoginNotifier()
                        .onFailed(e.getMessage(), Log.getStackTraceString(e));
            }
        }

    }

    @Override
    public void logout(Activity activity) {
        Log.d(TAG, "logout");
        try {
            // Exceptions here are only logged and reported; the host logout notifier is called
            // from the listener methods below, not from this method.
            Dorrevik.getInstance().logout(activity);
        } catch (Exception e) {
            Log.e(TAG, "logout Exception = " + e.toString());
            ExUtils.printThrowableInfo(e);
            // 异常收集总结点
            ExCollector.reportError(e, ExNode.LOGOUT);
        }
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }

    @Override
    public void setGameRoleInfo(final Activity activity,
                                final GameRoleInfo gameRoleInfo, boolean createRole) {
        Log.d(TAG, "setGameRoleInfo");
        // Stored first so the CheckGameRoleInfo getters used below, and later pay calls, read this
        // role.
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
        // Fallback creation time, used if the normalized string below cannot be parsed as a long.
        long roleCTimeDefault = System.currentTimeMillis();
        String roleCTime = System.currentTimeMillis() + "";
        String tempRoleCTime = gameRoleInfo.getRoleCreateTime();
        if (tempRoleCTime != null
                && !TextUtils.isEmpty(tempRoleCTime)) {
            // A 10-digit value is treated as seconds and padded to milliseconds, so "1234567890"
            // becomes "1234567890000"; other lengths pass through unchanged.
            if (tempRoleCTime.length() == 10) {
                // 秒级时间戳转为毫秒
                roleCTime = tempRoleCTime + "000";
            } else {
                roleCTime = tempRoleCTime;
            }
        }
        // The level time is always the current time in milliseconds, so its parse below succeeds.
        String roleLevelMTime = System.currentTimeMillis() + "";
        int eventType = createRole ? 2 : 1; // 2 创建角色，1 进入游戏
        Log.e(TAG, CheckGameRoleInfo.getServerID());
        Log.e(TAG, CheckGameRoleInfo.getServerName());
        Log.e(TAG, CheckGameRoleInfo.getGameRoleID());
        Log.e(TAG, CheckGameRoleInfo.getGameRoleName());
        Log.e(TAG, roleCTime);
        Log.e(TAG, roleLevelMTime);
        Log.e(TAG, CheckGameRoleInfo.getGameRoleLevel());
        Log.e(TAG, eventType +  "");
        // A failing submit is only logged; no notifier is called and the caller is not told.
        try {
            Log.e(TAG, "" + roleCTime);
            Dorrevik
                    .getInstance()
                    .submitGameRoleData(
                            CheckGameRoleInfo.getServerID(), // 服务器Id
                            CheckGameRoleInfo.getServerName(), // 服务器名字
                            CheckGameRoleInfo.getGameRoleID(), // 角色Id
                            CheckGameRoleInfo.getGameRoleName(), // 游戏角色名
                            Utiles.stringToLong(
                                    roleCTime,
                                    roleCTimeDefault), // 角色创建时间，毫秒
                            Utiles.stringToLong(roleLevelMTime,
                                    System.currentTimeMillis()), // 角色等级升级时间
                            CheckGameRoleInfo.getGameRoleLevel(), // 角色等级
                            gameRoleInfo.getVipLevel(), // Vip等级
                            gameRoleInfo.getGameRolePower(), // 游戏角色战力
                            null,
                            eventType,
                            new ResultListener() {
                                @Override
                                public void onResult(Object result) {
                                    Log.e("submitResult-------->",
                                            result
                                                    .toString());
                                }
                            });
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void callback(int status, LoginInfo data) {
        Log.d(TAG, "login callback status = " + status);
        // A result with null data is ignored whatever its status, as is any status other than
        // 2000, 2001 and 2002.
        if (status == 2000 && data != null) {
            Log.d(TAG, "login callback success");
            // The new user is stored before the Connect check, so getUserInfo already returns it
            // while that check is pending and even if it fails.
            userInfo = new UserInfo();
            userInfo.setUID(data.getUmid());
            userInfo.setUserName(data.getUserName());
            userInfo.setToken(data.getToken());
            mUid = data.getUmid();
            Log.e("channel.callback.uid",""+userInfo.getUID());
            // Connect.login receives the activity saved by login; the host notifier hears of
            // success only from onSuccess below.
            Connect.getInstance()
                    .login(mActivity, userInfo,
                            new LoginNotifier() {
                                @Override
                                public void onCancel() {

                                    // Cancel and failure from Connect are forwarded unchanged; the
                                    // stored userInfo is not cleared in either case.
                                    if (QuickSDK
                                            .getInstance()
                                            .getLoginNotifier() != null) {
                                        QuickSDK
                                                .getInstance()
                                                .getLoginNotifier()
                                                .onCancel();
                                    }

                                }

                                @Override
                                public void onFailed(
                                        String code, String msg) {
                                    Log.d(TAG, "login callback fail");
                                    if (QuickSDK
                                            .getInstance()
                                            .getLoginNotifier() != null) {
                                        QuickSDK
                                                .getInstance()
                                                .getLoginNotifier()
                                                .onFailed(
                                                        code,
                                                        msg
                                                );
                                    }

                                }

                                @Override
                                public void onSuccess(
                                        UserInfo user) {
                                    Log.d(TAG,
                                            "user.getUID()======="
                                                    + user.getUID());
                                    Log.d(TAG,
                                            "user.getUserName()======="
                                                    + user.getUserName());
                                    Log.d(TAG,
                                            "user.getToken()======="
                                                    + (user.getToken() != null ? "***" : "null"));
                                    Log.d(TAG,
                                            "user.getChannelToken()======="
                                                    + (user.getChannelToken() != null ? "***" : "null"));
                                    // 读取登陆返回的实名和年龄信息
                                    Log.d(TAG,
                                            "user.getRealName()======="
                                                    + user.getRealName());
                                    Log.d(TAG,
                                            "user.getAge()======="
                                                    + user.getAge());
                                    Log.d(TAG,
                                            "user.getExtra()======="
                                                    + user.getExtra());

                                    boolean adultChannel = false;
                                    int ageChannel = 0;
                                    // Only a realName of exactly "1" counts as verified; null,
                                    // empty or any other value leaves it false.
                                    if(!TextUtils.isEmpty(user.getRealName())&& user.getRealName().equals("1")){
                                        adultChannel = true;

                                    }
                                    // The age is read from getExtra only when getAge is "1"; extra
                                    // "16" gives 16, while non-numeric extra such as "abc" falls
                                    // back to 18.
                                    if(!TextUtils.isEmpty(user.getExtra())&& user.getAge().equals("1")){
                                        try {
                                            ageChannel = Integer.valueOf(user.getExtra());
                                        }catch (Exception e){
                                            ageChannel = 18;
                                        }
                                    }

                                    //把realName和age设置到userInfo中
                                    userInfo.setAge(ageChannel >=18?"18":"0");
                                    userInfo.setRealName(user.getRealName());
                                    // 是否已实名
                                    ExtendAdapter.getInstance()
                                            .setAdultChannel(adultChannel);

                                    // 用户年龄
                                    ExtendAdapter.getInstance()
                                            .setAgeChannel(ageChannel);


                                    if (QuickSDK
                                            .getInstance()
                                            .getLoginNotifier() != null) {
                                        // The host receives the UserInfo returned by Connect, not
                                        // the stored userInfo that was just updated.
                                        QuickSDK
                                                .getInstance()
                                                .getLoginNotifier()
                                                .onSuccess(user);
                                    }

                                }
                            });
        } else if (status == 2001 && data != null) {
            // The channel message goes in the first argument and the status text in the second.
            Log.d(TAG, "login callback fail");
            if (QuickSDK.getInstance().getLoginNotifier() != null) {
                QuickSDK.getInstance().getLoginNotifier()
                        .onFailed(data.getMsg(), "status = " + status);
            }
        } else if (status == 2002 && data != null) {
            Log.d(TAG, "login callback cancel");
            if (QuickSDK.getInstance().getLoginNotifier() != null) {
                QuickSDK.getInstance().getLoginNotifier().onCancel();
            }
        }
    }

    @Override
    public void onLogoutError(String message) {

        Log.d(TAG, "onLogoutError error");

        // The stored user is kept on a logout error, so getUserInfo still returns it.
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier()
                    .onFailed(message, "");
        }

    }

    @Override
    public void onLogoutSuccess() {

        Log.d(TAG, "onLogoutSuccess success");
        // Cleared at once, so getUserInfo returns null during the one-second delay before the host
        // is told.
        userInfo = null;
        // The task runs once after 1000 ms and posts to mActivity's UI thread, where the timer is
        // cancelled so its thread ends after that single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (QuickSDK.getInstance()
                                .getLogoutNotifier() != null) {
                            // 登出成功
                            QuickSDK
                                    .getInstance()
                                    .getLogoutNotifier()
                                    .onSuccess();
                        }
                        timer.cancel();
                    }
                });
            }
        }, 1000);

    }

    @Override
    public UserInfo getUserInfo(Activity activity) {
        // The activity argument is ignored; every caller gets the same static user.
        return userInfo;
    }

}
