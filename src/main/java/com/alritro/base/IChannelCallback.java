/*
 * Events a channel reports back; failures and cancels carry a message, and login success carries
 * the user id plus extra parameters.
 */
package com.alritro.base;

import java.util.Map;

/**
 * 渠道事件回调，由 MainActivity 实现。
 */
public interface IChannelCallback {

    void onInitSuccess();

    void onInitFailed(String msg);

    void onLoginSuccess(String userId, Map<String, String> params);

    void onLoginFailed(String msg);

    void onLoggedOut();

    void onPaySuccess();

    void onPayFailed(String msg);

    void onPayCanceled(String msg);

    void onExited();

    void onExitWithGameDialog();
}
