/*
 * Channel Application that keeps DorrevikApplication's behavior and adds a log line once the base
 * context is attached.
 */
package com.quicksdk.apiadapter.dorrevik;

import android.content.Context;
import android.util.Log;

import com.dorrevik.DorrevikApplication;

public class ChannelApplication extends DorrevikApplication {

    private static final String TAG = "channel.dorrevik";

    @Override
    protected void attachBaseContext(Context base) {
        // Parent setup runs before logging.
        super.attachBaseContext(base);
        Log.d(TAG, "attachBaseContext()=====");
    }

}
