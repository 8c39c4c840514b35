/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk;

/** The result of an extend function that answers through a callback. */
public interface BaseCallBack {
    void onSuccess(Object result);
}
