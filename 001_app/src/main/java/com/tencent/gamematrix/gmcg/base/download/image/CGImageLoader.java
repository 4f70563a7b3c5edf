/*
 * Singleton that downloads an image over HTTP with a Volley request handed to the shared request
 * manager, and gives the decoded bitmap to a listener as a drawable on the view's thread. On
 * failure the error is only logged and the listener is not called.
 */
package com.tencent.gamematrix.gmcg.base.download.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.network.CGHttpReqManager;

public class CGImageLoader {
    private static final String TAG = "CGImageLoader";

    private static CGImageLoader sInstance;
    private CGImageLoader() {}

    /**
     * Creates the single instance lazily while holding the class lock, so concurrent first callers
     * all get the same object.
     */
    public static CGImageLoader get() {
        synchronized (CGImageLoader.class) {
            if (sInstance == null) {
                synchronized (CGImageLoader.class) {
                    sInstance = new CGImageLoader();
                }
            }
        }
        return sInstance;
    }

    public interface LoadListener {
        void onLoad(Drawable drawable);
    }

    public void download(final View v, final String url, final LoadListener loadListener) {
        CGLog.i(TAG, "download image: " + url);
        // Tag combines the class tag with the current milliseconds, so two downloads started in
        // the same millisecond share one tag.
        String requestTag = TAG + "@" + System.currentTimeMillis();
        // Max width and height of 0 mean Volley keeps the full size; RGB_565 decodes without alpha
        // at two bytes per pixel.
        ImageRequest imageRequest = new ImageRequest(url, response -> {
            CGLog.i(TAG, "download image success" + url);
            // Posting to the view runs the listener on its UI thread, and the view's resources set
            // the drawable's density.
            v.post(() -> loadListener.onLoad(new BitmapDrawable(v.getResources(), response)));
        },
                0,
                0,
                ImageView.ScaleType.FIT_XY,
                Bitmap.Config.RGB_565, (VolleyError error) -> {
                    CGLog.e(TAG, "load image failed:" + url);
                });
        imageRequest.setTag(requestTag);
        CGHttpReqManager.get().downLoadImage(imageRequest);
    }
}
