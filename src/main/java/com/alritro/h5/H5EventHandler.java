/*
 * Receives calls from the page's JavaScript and passes them to the channel. Each method parses its
 * JSON on the calling thread, which for a WebView bridge is not the UI thread, then posts the
 * channel call to the activity's UI thread. The activity and channel are fixed at construction and
 * captured by each posted task.
 */
package com.alritro.h5;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alritro.base.Channel;
import com.alritro.base.DiwOrder;
import com.alritro.base.DiwRole;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面通过 "micro" 调用的桥：上报角色、支付、注销，都在 UI 线程交给渠道。
 */
public class H5EventHandler {

    private static final String TAG = "H5EventHandler";

    private final Activity activity;
    private final Channel channel;

    public H5EventHandler(Activity activity, Channel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @JavascriptInterface
    public void uploadRoleInfo(String json) {
        // Invalid JSON is only logged and nothing reaches the channel; valid JSON with missing
        // keys still produces a role with empty fields.
        try {
            final DiwRole diwRole = new DiwRole(new JSONObject(json));
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    channel.uploadRoleInfo(activity, diwRole);
                }
            });
        } catch (JSONException e) {
            Log.e(TAG, "uploadRoleInfo: " + json, e);
        }
    }

    @JavascriptInterface
    public void pay(String json) {
        // Same pattern as the role upload: parse first, so a bad order never reaches the channel.
        try {
            final DiwOrder diwOrder = new DiwOrder(new JSONObject(json));
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    channel.pay(activity, diwOrder);
                }
            });
        } catch (JSONException e) {
            Log.e(TAG, "pay: " + json, e);
        }
    }

    @JavascriptInterface
    public void logout() {
        // Takes no payload, so the page calls it without arguments.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                channel.logout(activity);
            }
        });
    }
}
