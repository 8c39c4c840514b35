/* Stand-in for the Dorrevik channel SDK's network layer, only what ImageLoader compiles against; nothing reaches ImageLoader. */
package com.dorrevik.net.http;

import java.util.ArrayList;
import java.util.List;

public class RequestQueue {
    private final List<Request<?>> requests = new ArrayList<Request<?>>();

    public <T> Request<T> add(Request<T> request) {
        requests.add(request);
        return request;
    }
}
