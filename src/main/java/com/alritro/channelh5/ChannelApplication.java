package com.alritro.channelh5;

import com.quicksdk.QuickSdkApplication;

/**
 * 必须继承于 QuickSdkApplication 父类。
 */
public class ChannelApplication extends QuickSdkApplication {
}
