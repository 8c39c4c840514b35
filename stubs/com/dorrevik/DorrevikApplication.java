/* Stand-in for the Dorrevik channel SDK (sign-in and billing), which no registry serves and which is not rebuilt. */
package com.dorrevik;

import android.app.Application;

/** The channel's Application base, which the adapter's ChannelApplication extends. */
public class DorrevikApplication extends Application {
}
