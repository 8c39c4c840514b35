/* Stand-in for the Dorrevik channel SDK's network layer, only what ImageLoader compiles against; nothing reaches ImageLoader. */
package com.dorrevik.net.http;

public class Response<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }
}
