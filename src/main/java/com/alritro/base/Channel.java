/*
 * Base for a channel: subclasses implement the SDK operations and lifecycle hooks and report
 * results through the callback fixed at construction, while the configuration and permission hooks
 * default to doing nothing. The three settings getters share one asset JSON file, read lazily on
 * first use and cached per instance.
 */
package com.alritro.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.alritro.base.util.ParamUtils;

import org.json.JSONObject;

/**
 * 渠道基类：MainActivity 通过它驱动渠道 SDK，页面地址的设置读自 assets/hx_h5_settings.json。
 */
public abstract class Channel {

    private static final String SETTINGS_FILE = "hx_h5_settings.json";

    private final IChannelCallback callback;
    /**
     * Null until first read; after that never null, since a failed read leaves an empty object.
     */
    private JSONObject settings;

    public Channel(IChannelCallback callback) {
        this.callback = callback;
    }

    public IChannelCallback getCallback() {
        return callback;
    }

    public abstract void init(Activity context);

    public abstract void login(Activity activity);

    public abstract void uploadRoleInfo(Activity context, DiwRole diwRole);

    public abstract void pay(Activity activity, DiwOrder diwOrder);

    public abstract void logout(Activity context);

    public abstract void onBackPressed(Activity context);

    public abstract void onCreate(Activity activity, Bundle savedInstanceState);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract String getSymbol();

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
    }

    /**
     * Missing keys give the org.json defaults: false here and "" from the two string getters.
     */
    public boolean isForceUseHttp(Context context) {
        return readSettings(context).optBoolean("forceUseHttp");
    }

    public String getFixedUrl(Context context) {
        return readSettings(context).optString("fixedUrl");
    }

    public String getBrAppId(Context context) {
        return readSettings(context).optString("brAppId");
    }

    /** The settings file is read once; each login asks it up to three times. */
    private JSONObject readSettings(Context context) {
        if (settings == null) {
            try {
                settings = ParamUtils.readAssetAsJson(context, SETTINGS_FILE);
            } catch (Exception e) {
                e.printStackTrace();
                settings = new JSONObject();
            }
        }
        return settings;
    }
}
