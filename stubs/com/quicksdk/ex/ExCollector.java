/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk.ex;

import android.util.Log;

/** Collects the adapters' errors; here they are logged. */
public class ExCollector {
    private static final String TAG = "QuickSDK.ex";

    public static void reportError(Throwable error, ExNode node) {
        Log.e(TAG, node + ": " + error);
    }
}
