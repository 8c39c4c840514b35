/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

/** Init, exit and the game activity's lifecycle, handed to the channel's adapters. */
public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    private String productKey;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        this.productKey = productKey;
        Adapters.factory().adtSdk().init(activity);
    }

    /** The product key given to init, with which Payment signs its orders. */
    String getProductKey() {
        return productKey;
    }

    public void exit(Activity activity) {
        Adapters.factory().adtSdk().exit(activity);
    }

    public void onCreate(Activity activity) {
        Adapters.factory().adtActivity().onCreate(activity);
    }

    public void onStart(Activity activity) {
        Adapters.factory().adtActivity().onStart(activity);
    }

    public void onRestart(Activity activity) {
        Adapters.factory().adtActivity().onRestart(activity);
    }

    public void onResume(Activity activity) {
        Adapters.factory().adtActivity().onResume(activity);
    }

    public void onPause(Activity activity) {
        Adapters.factory().adtActivity().onPause(activity);
    }

    public void onStop(Activity activity) {
        Adapters.factory().adtActivity().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        Adapters.factory().adtActivity().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        Adapters.factory().adtActivity().onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Adapters.factory().adtActivity().onActivityResult(activity, requestCode, resultCode, data);
    }
}
