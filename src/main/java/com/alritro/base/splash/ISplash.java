/*
 * A single method, so a lambda or small class can implement it.
 */
package com.alritro.base.splash;

/**
 * 游戏的开屏：渠道开屏结束时调用。
 */
public interface ISplash {

    void onSplashStop();
}
