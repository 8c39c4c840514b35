/*
 * Splash screen shown through the QuickSDK splash, with a white background and without the SDK's
 * default splash.
 */
package com.alritro.channelh5;

import android.graphics.Color;

import com.alritro.base.splash.ISplash;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity implements ISplash {

    //调用游戏的开屏结束
    @Override
    public void onSplashStop() {
        //通知渠道sdk开屏结束
        onSplashFinished();
        // onSplashFinished runs first, so the SDK is told before the activity closes.
        finish();
    }


    // 背景色 白色 (0xffffffff)
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }


    // true显示渠道sdk默认闪屏
    @Override
    public boolean isDefaultSplash() {
        return false;
    }
}
