/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;

/** Sign-in, sign-out and role reports, handed to the channel's user adapter. */
public class User {
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        Adapters.factory().adtUser().login(activity);
    }

    public void logout(Activity activity) {
        Adapters.factory().adtUser().logout(activity);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean createRole) {
        Adapters.factory().adtUser().setGameRoleInfo(activity, gameRoleInfo, createRole);
    }
}
