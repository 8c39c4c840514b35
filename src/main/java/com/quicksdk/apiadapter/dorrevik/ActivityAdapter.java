/*
 * Forwards the host activity's lifecycle callbacks to the Dorrevik singleton, each one only after
 * inited() has been called. onApplicationInit sets the log tag and the static context that
 * getResId needs. onCreate stores the activity that onNewIntent later passes on, and onResume also
 * completes a payment flagged as pending in PayAdapter.
 */
package com.quicksdk.apiadapter.dorrevik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.dorrevik.Dorrevik;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {

	/**
	 * Built from the configured channel name in onApplicationInit.
	 */
	public static String TAG = "";
	/**
	 * Guards every forwarding callback: each returns right after logging until inited() runs.
	 */
	private boolean isInited = false;
	public void inited(){
		isInited = true;
	}
	/**
	 * Needs mContext, so onApplicationInit must run first; getIdentifier returns 0 when no
	 * resource matches.
	 */
	public static int getResId(String name,String className){
		return mContext.getResources().getIdentifier(name, className, mContext.getPackageName());
	}
    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    /**
     * Class initialization creates the single instance on the first getInstance call.
     */
    private static class AdapterHolder {

        private static ActivityAdapter adapter = new ActivityAdapter();
    }
	private static Context mContext;
	
	@Override
	public void onApplicationInit(Context app) {
		TAG = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		mContext = app;
		Log.d(TAG, "onApplicationInit");
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
		if(!isInited){
			return;
		}
		Dorrevik.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}
    /**
     * Stays null until onCreate runs after initialization.
     */
    Activity mActivity;
	@Override
	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
		if(!isInited){
			return;
		}
		mActivity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
		if(!isInited){
			return;
		}
		 Dorrevik.getInstance().destroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
		if(!isInited){
			return;
		}
		Dorrevik.getInstance().onNewIntent(mActivity, intent);
		
	}

	@Override
	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
		if(!isInited){
			return;
		}
		Dorrevik.getInstance().pause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
		if(!isInited){
			return;
		}
		Dorrevik.getInstance().onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
		if(!isInited){
			return;
		}
		Dorrevik.getInstance().resume(activity);
		// Clears the flag before reporting success, so a later resume does not report the same
		// payment again.
		if(PayAdapter.getInstance().isAtPay()){
			PayAdapter.getInstance().setAtPay(false);
			PayAdapter.getInstance().paySuccessed();
		}
	}

	@Override
	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
		if(!isInited){
			return;
		}
	  Dorrevik.getInstance().onStart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
		if(!isInited){
			return;
		}
		Dorrevik.getInstance().onStop(activity);
	}
	@Override
	public void startActivity(Intent paramIntent) {
		
	}
	@Override
	public void startActivityForResult(Intent paramIntent, int reqCode) {
		
	}
	@Override
	public void onConfigurationChanged(Configuration paramConfiguration) {
		
	}
	@Override
	public ClassLoader getClassLoader() {
		return null;
	}
	@Override
	public Resources getResources() {
		return null;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
	}

}
