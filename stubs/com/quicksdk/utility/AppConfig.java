/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk.utility;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The aggregator's settings, read from assets/quicksdk_config.properties when the app starts. */
public class AppConfig {
    private static final String TAG = "QuickSDK.config";
    private static final String CONFIG_FILE = "quicksdk_config.properties";
    private static final AppConfig INSTANCE = new AppConfig();

    private final Properties values = new Properties();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        values.clear();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            values.load(in);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + CONFIG_FILE, e);
        }
    }

    public String getConfigValue(String key) {
        return values.getProperty(key);
    }
}
