/*
 * Parses numeric strings with a caller-supplied fallback; stringToLong("abc", 5) returns 5, and
 * null or out-of-range input also returns the fallback after logging the exception.
 */
package com.quicksdk.apiadapter.dorrevik;

import android.util.Log;

/**
 * 此类仅做通用方法
 *
 */

public class Utiles {

	private static final String TAG = ActivityAdapter.TAG;

	public static long stringToLong(String data, long defaultData){
		try {
			return Long.valueOf(data);
		} catch (Exception e) {
			Log.d(TAG, "stringToLong: " + e.toString());
			return defaultData;
		}
	}
	
	public static int stringToInt(String data, int defaultData){
		try {
			return Integer.valueOf(data);
		} catch (Exception e) {
			Log.d(TAG, "stringToLong: " + e.toString());
			return defaultData;
		}
	}

}
