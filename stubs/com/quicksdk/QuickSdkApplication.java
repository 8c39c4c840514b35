/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.quicksdk.utility.AppConfig;

import java.lang.reflect.Method;

/**
 * The game's Application: loads the config, creates the channel's
 * com.quicksdk.apiadapter.<channel>.ChannelApplication with the base context, and tells the
 * channel's activity adapter that the application started.
 */
public class QuickSdkApplication extends Application {
    private static final String TAG = "QuickSDK";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppConfig.getInstance().init(base);
        String channel = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        try {
            Application channelApplication = (Application) Class.forName(
                    "com.quicksdk.apiadapter." + channel + ".ChannelApplication").getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(channelApplication, base);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "no ChannelApplication for channel " + channel, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Adapters.factory().adtActivity().onApplicationInit(this);
    }
}
