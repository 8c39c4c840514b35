/*
 * Loads bitmaps by URL through a request queue. It answers from an ImageCache on a key hit and
 * otherwise merges callers that ask for the same URL, size and scale type onto one network
 * request. requestImage builds a cache key and calls the listener at once, with the bitmap on a
 * hit or with null on a miss so a default image can show. On a miss it joins an ImageBatch already
 * in mInFlightRequests or mBatchedResponses, or queues a new request. A finished request moves its
 * batch from the in-flight map to the batched map, and one runnable posted on the main looper
 * delivers every batched result and then empties that map.
 */
package com.dorrevik.image.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.dorrevik.net.http.Request;
import com.dorrevik.net.http.RequestError;
import com.dorrevik.net.http.RequestQueue;
import com.dorrevik.net.http.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ImageLoader {

    private final RequestQueue mRequestQueue;
    /**
     * Delay in milliseconds between the first result entering mBatchedResponses and delivery;
     * results arriving inside this window share a single post.
     */
    private int mBatchResponseDelayMs = 100;
    private final ImageCache mCache;
    /**
     * Keyed by cache key; holds batches whose request is queued but has not returned. An entry
     * leaves on success, on error, or when its last container cancels.
     */
    private final HashMap<String, ImageBatch> mInFlightRequests = new HashMap<String, ImageBatch>();
    /**
     * Batches that have a result and are waiting for the delivery runnable, which clears this map;
     * a new request for a key still here joins that batch instead of fetching again.
     */
    private final HashMap<String, ImageBatch> mBatchedResponses = new HashMap<String, ImageBatch>();
    /**
     * Bound to the main looper, so the delivery runnable runs on the main thread whatever thread
     * the result arrived on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while a delivery post is pending, so a burst of results schedules one post
     * rather than one per key.
     */
    private Runnable mRunnable;

    /**
     * Looked up with the composite key from buildCacheKey; a null return counts as a miss.
     */
    public static interface ImageCache {
        public Bitmap getBitmap(String cacheKey);

        public void clear();
    }

    /**
     * isImmediate is true for the synchronous calls made inside requestImage and false for later
     * delivery from the batch runnable; failures arrive through onErrorResponse instead.
     */
    public static interface ImageListener extends Response.ErrorListener {
        public void onResponse(ImageContainer response, boolean isImmediate);
    }

    private ImageLoader(RequestQueue queue, ImageCache imageCache) {
        mRequestQueue = queue;
        mCache = imageCache;
    }

    /**
     * A non-null bitmap replaces the image, and a null one (the immediate miss callback) shows the
     * default resource. An error shows the error resource, and a resource id of 0 leaves the view
     * unchanged.
     */
    private static ImageListener createImageListener(final ImageView view, final int defaultImageResId,
            final int errorImageResId) {
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }

            @Override
            public void onErrorResponse(RequestError error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }
        };
    }

    private boolean isCached(String requestUrl, int maxWidth, int maxHeight) {
        return isCachedScaled(requestUrl, maxWidth, maxHeight, ScaleType.CENTER_INSIDE);
    }

    /**
     * Builds the same key as requestImage, so true means requestImage with these arguments would
     * answer straight from the cache; isCached fixes the scale type to CENTER_INSIDE.
     */
    private boolean isCachedScaled(String requestUrl, int maxWidth, int maxHeight, ScaleType scaleType) {
        ThreadUtils.checkMainThread();
        String cacheKey = buildCacheKey(requestUrl, maxWidth, maxHeight, scaleType);
        Bitmap cachedBitmap = mCache.getBitmap(cacheKey);
        // if the bitmap isn't null then we have a cache hit
        if (cachedBitmap != null) {
            return true;
        }
        return false;
    }

    private ImageContainer loadImage(String requestUrl, ImageListener imageListener) {
        return loadImageCentered(requestUrl, imageListener);
    }

    private ImageContainer loadImageCentered(String requestUrl, ImageListener imageListener) {
        // Width and height 0 go unchanged into both the key and the ImageRequest.
        return requestImage(requestUrl, imageListener, 0, 0, ScaleType.CENTER_INSIDE);
    }

    /**
     * The returned container is the caller's handle for cancelRequest; on a cache hit it carries a
     * null key and listener, so canceling it does nothing.
     */
    public final ImageContainer requestImage(String requestUrl, ImageListener imageListener, int maxWidth, int maxHeight,
            ScaleType scaleType) {

        ThreadUtils.checkMainThread();

        final String cacheKey = buildCacheKey(requestUrl, maxWidth, maxHeight, scaleType);

        // Try localCache
        Bitmap cachedBitmap = mCache.getBitmap(cacheKey);
        if (cachedBitmap != null) {
            ImageContainer container = new ImageContainer(cachedBitmap, requestUrl, null, null);
            // Hit path: the listener is called once with isImmediate true and the request queue is
            // never touched.
            imageListener.onResponse(container, true);
            return container;
        }

        // The bitmap did not exist in the cache, fetch it!
        ImageContainer imageContainer = new ImageContainer(
                null, requestUrl, cacheKey, imageListener);

        // Update the caller to let them know that they should use the default
        // bitmap.
        imageListener.onResponse(imageContainer, true);

        // Check to see if a request is already in-flight.
        ImageBatch imageBatch = mInFlightRequests.get(cacheKey);
        // Both maps are checked so a caller arriving after the result came back but before
        // delivery still joins that batch rather than starting a duplicate fetch.
        if (imageBatch == null) {
            imageBatch = mBatchedResponses.get(cacheKey);
        }

        if (imageBatch != null) {
            // The joined container receives the batch's bitmap or error when the delivery runnable
            // runs.
            imageBatch.addContainer(imageContainer);
            return imageContainer;
        }

        Request<Bitmap> request = createRequest(requestUrl, maxWidth,
                maxHeight, scaleType, cacheKey);
        mRequestQueue.add(request);
        // The batch starts with this container; if it is the only one and cancels, the request
        // itself is canceled.
        mInFlightRequests.put(cacheKey, new ImageBatch(
                request, imageContainer));
        return imageContainer;
    }

    // 网络请求获得图片
    private Request<Bitmap> createRequest(String requestUrl, int maxWidth, int maxHeight, ScaleType scaleType,
            final String cacheKey) {
        // Decodes to RGB_565, two bytes per pixel without alpha; both callbacks route back through
        // the captured cacheKey, which is how the loader finds the batch again.
        return new ImageRequest(requestUrl, new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        onBitmapLoaded(cacheKey, response);
                    }
                }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        onImageError(cacheKey, error);
                    }
                });
    }

    private void setBatchDelay(int newBatchedResponseDelayMs) {
        mBatchResponseDelayMs = newBatchedResponseDelayMs;
    }

    /**
     * For a URL u, width 100, height 50, the key is "#W100#H50#S" followed by the scale type's
     * ordinal and then u. The same URL at another size or scale type gets its own entry and its
     * own request. The length passed to StringBuilder is only an initial capacity.
     */
    private static String buildCacheKey(String url, int maxWidth, int maxHeight, ScaleType scaleType) {
        return new StringBuilder(url.length() + 12).append("#W").append(maxWidth).append("#H").append(maxHeight)
                .append("#S").append(scaleType.ordinal()).append(url).toString();
    }

    /**
     * If cancelRequest already removed the batch, remove returns null and the bitmap is dropped
     * with no callbacks.
     */
    protected final void onBitmapLoaded(String cacheKey, Bitmap loadedBitmap) {
        // Remove the request from the list of in-flight requests.
        ImageBatch imageBatch = mInFlightRequests.remove(cacheKey);

        if (imageBatch != null) {
            // Update the response bitmap.
            imageBatch.bitmap = loadedBitmap;

            // Send the batched response
            batchResponse(cacheKey, imageBatch);
        }
    }

    /**
     * Each remaining container then gets this error through onErrorResponse, and no bitmap is set
     * on it.
     */
    protected final void onImageError(String cacheKey, RequestError error) {
        // Notify the ImageContainers of the error.
        ImageBatch imageBatch = mInFlightRequests.remove(cacheKey);

        if (imageBatch != null) {
            // Set the error for this batch
            imageBatch.setError(error);

            // Send the batched response
            batchResponse(cacheKey, imageBatch);
        }
    }

    private void batchResponse(String cacheKey, ImageBatch imageBatch) {
        mBatchedResponses.put(cacheKey, imageBatch);
        // If we don't already have a batch delivery runnable in flight,
        // make a new one.
        // Note that this will be used to deliver responses to all callers in mBatchedResponses.
        if (mRunnable == null) {
            // Delivers every batch queued during the delay in one pass, then clears the map and
            // resets mRunnable so the next result schedules a fresh post.
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    for (ImageBatch batch : mBatchedResponses.values()) {
                        for (ImageContainer imageContainer : batch.containers) {
                            // If one of the callers in the batched request canceled the request
                            // before it was delivered, don't respond.
                            if (imageContainer.listener == null) {
                                continue;
                            }

                            if (batch.getError() == null) {
                                // The bitmap is stored on the container before the callback so the
                                // listener can read it through getBitmap.
                                imageContainer.bitmap = batch.bitmap;
                                imageContainer.listener.onResponse(imageContainer, false);
                            } else {
                                imageContainer.listener.onErrorResponse(batch.getError());
                            }

                        }
                    }
                    mBatchedResponses.clear();
                    mRunnable = null;
                }
            };
            // Post the runnable.
            mHandler.postDelayed(mRunnable, mBatchResponseDelayMs);
        }
    }

    /**
     * Inner, non-static class so cancelRequest can reach the loader's two maps.
     */
    public final class ImageContainer {

        private Bitmap bitmap;
        private final ImageListener listener;

        private final String cacheKey;
        private final String requestUrl;

        public ImageContainer(Bitmap bitmap, String requestUrl,
                String cacheKey, ImageListener listener) {
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
            this.cacheKey = cacheKey;
            this.listener = listener;
        }

        /**
         * In flight, removing the last container cancels the request and drops the batch, so
         * onBitmapLoaded and onImageError find nothing. Already batched, the container is removed
         * so the runnable never calls it, and an emptied batch is dropped.
         */
        public final void cancelRequest() {
            ThreadUtils.checkMainThread();

            if (listener == null) {
                return;
            }

            ImageBatch request = mInFlightRequests.get(cacheKey);
            if (request != null) {
                boolean canceled = request.removeContainer(this);
                if (canceled) {
                    mInFlightRequests.remove(cacheKey);
                }
            } else {
                // check to see if it is already batched for delivery.
                request =
                        mBatchedResponses.get(cacheKey);
                if (request != null) {
                    request.removeContainer(this);
                    if (request.containers.size() == 0) {
                        mBatchedResponses.remove(cacheKey);
                    }
                }
            }
        }

        public final Bitmap getBitmap() {
            return bitmap;
        }

        public final String getRequestUrl() {
            return requestUrl;
        }
    }

    /**
     * One network request plus every container waiting on it; bitmap is set on success and error
     * on failure, and the runnable checks error first.
     */
    private static final class ImageBatch {
        public ImageBatch(Request<?> request, ImageContainer container) {
            this.request = request;
            containers.add(container);
        }

        private Bitmap bitmap;

        /**
         * Error if one occured for this response.
         */
        private RequestError error;

        /**
         * The request being tracked
         */
        private final Request<?> request;

        /**
         * The containers that are listening for this request.
         */
        private final List<ImageContainer> containers = new ArrayList<ImageContainer>();

        public final void setError(RequestError error) {
            this.error = error;
        }

        public final RequestError getError() {
            return error;
        }

        public final void addContainer(ImageContainer container) {
            containers.add(container);
        }

        /**
         * Returns true when the list becomes empty, after canceling the request, so the caller
         * knows to drop the batch.
         */
        public final boolean removeContainer(ImageContainer container) {
            containers.remove(container);
            if (containers.size() == 0) {
                request.cancel();
                return true;
            }
            return false;
        }
    }

}
