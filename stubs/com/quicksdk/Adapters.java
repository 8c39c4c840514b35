/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk;

import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.utility.AppConfig;

/** Loads com.quicksdk.apiadapter.<quicksdk_channel_name>.AdapterFactory once, for the SDK's calls. */
final class Adapters {
    private static IAdapterFactory factory;

    private Adapters() {
    }

    static synchronized IAdapterFactory factory() {
        if (factory == null) {
            String channel = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
            try {
                factory = (IAdapterFactory) Class.forName("com.quicksdk.apiadapter." + channel + ".AdapterFactory")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no adapter for channel " + channel, e);
            }
        }
        return factory;
    }
}
