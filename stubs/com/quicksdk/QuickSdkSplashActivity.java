/* Stand-in for the QuickSDK aggregator, which no registry serves: written for this app from its callers. */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quicksdk.utility.AppConfig;

/**
 * The launcher: shows the game's background colour, has the channel run its splash (extend code
 * 120, which ends in startSplash), and opens the game's activity named in the config.
 */
public abstract class QuickSdkSplashActivity extends Activity {
    private static final long DEFAULT_SPLASH_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View background = new View(this);
        background.setBackgroundColor(getBackgroundColor());
        setContentView(background);
        Adapters.factory().adtExtend().callFunction(this, 120);
    }

    /** Called by the channel when its splash is done: the SDK's default splash first where wanted. */
    public void startSplash() {
        if (!isDefaultSplash()) {
            onSplashStop();
            return;
        }
        TextView splash = new TextView(this);
        splash.setText("QuickSDK");
        splash.setTextColor(Color.GRAY);
        splash.setGravity(Gravity.CENTER);
        splash.setBackgroundColor(getBackgroundColor());
        setContentView(splash);
        splash.postDelayed(this::onSplashStop, DEFAULT_SPLASH_MILLIS);
    }

    public void onSplashFinished() {
        startActivity(new Intent().setClassName(this, AppConfig.getInstance().getConfigValue("quicksdk_game_activity")));
    }

    public abstract int getBackgroundColor();

    public abstract boolean isDefaultSplash();

    public abstract void onSplashStop();
}
