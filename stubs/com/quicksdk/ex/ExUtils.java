/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk.ex;

import android.util.Log;

public class ExUtils {
    private static final String TAG = "QuickSDK.ex";

    public static void printThrowableInfo(Throwable error) {
        Log.e(TAG, Log.getStackTraceString(error));
    }
}
