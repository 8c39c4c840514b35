/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk.net;

import android.app.Activity;
import android.text.TextUtils;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

/**
 * The aggregator's sign-in check against its server, a plain stand-in: a channel user with a UID
 * and a token passes, with the channel's token kept as its channel token.
 */
public class Connect {
    private static final Connect INSTANCE = new Connect();

    public static Connect getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUID()) || TextUtils.isEmpty(userInfo.getToken())) {
            notifier.onFailed("login failed", "the channel user has no uid or token");
            return;
        }
        userInfo.setChannelToken(userInfo.getToken());
        notifier.onSuccess(userInfo);
    }
}
