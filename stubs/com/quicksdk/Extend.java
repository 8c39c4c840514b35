/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

/** The channel's extra functions by code, handed to its extend adapter, and the plugin calls. */
public class Extend {
    private static final String TAG = "QuickSDK.extend";
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public boolean isFunctionSupported(int functionCode) {
        return Adapters.factory().adtExtend().isFunctionSupported(functionCode);
    }

    public String callFunction(Activity activity, int functionCode) {
        return Adapters.factory().adtExtend().callFunction(activity, functionCode);
    }

    public void callFunctionWithParams(Activity activity, int functionCode, Object... params) {
        Adapters.factory().adtExtend().callFunctionWithParams(activity, functionCode, params);
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionCode, BaseCallBack callBack,
                                               Object... params) {
        Adapters.factory().adtExtend().callFunctionWithParamsCallBack(activity, functionCode, callBack, params);
    }

    /** Reaches the plugins registered for the code; this app registers none. */
    public void callPlugin(Activity activity, int pluginCode, Object... params) {
        Log.d(TAG, "callPlugin " + pluginCode + ": no plugin is registered");
    }
}
