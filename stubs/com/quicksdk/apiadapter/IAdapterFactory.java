/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk.apiadapter;

/** The channel's adapters; QuickSDK loads com.quicksdk.apiadapter.<channel>.AdapterFactory. */
public interface IAdapterFactory {
    IActivityAdapter adtActivity();

    IPayAdapter adtPay();

    ISdkAdapter adtSdk();

    IUserAdapter adtUser();

    IExtendAdapter adtExtend();
}
