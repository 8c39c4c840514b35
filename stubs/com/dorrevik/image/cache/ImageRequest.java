/* Stand-in for the Dorrevik channel SDK's network layer, only what ImageLoader compiles against; nothing reaches ImageLoader. */
package com.dorrevik.image.cache;

import android.graphics.Bitmap;
import android.widget.ImageView.ScaleType;

import com.dorrevik.net.http.Request;
import com.dorrevik.net.http.Response;

public class ImageRequest extends Request<Bitmap> {
    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
            ScaleType scaleType, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
    }
}
