/* Stand-in for the Dorrevik channel SDK's network layer, only what ImageLoader compiles against; nothing reaches ImageLoader. */
package com.dorrevik.net.http;

public abstract class Request<T> {
    private boolean canceled;

    public void cancel() {
        canceled = true;
    }
}
