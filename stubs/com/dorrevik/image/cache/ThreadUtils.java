/* Stand-in for the Dorrevik channel SDK's network layer, only what ImageLoader compiles against; nothing reaches ImageLoader. */
package com.dorrevik.image.cache;

import android.os.Looper;

final class ThreadUtils {
    private ThreadUtils() {
    }

    static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be invoked from the main thread.");
        }
    }
}
