/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String cpOrderID, String quickOrderID, String extrasParams);

    void onFailed(String cpOrderID, String quickOrderID, String errorMsg);

    void onCancel(String cpOrderID);
}
