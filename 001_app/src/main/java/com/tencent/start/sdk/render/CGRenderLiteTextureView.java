/*
 * A TextureView adapter that, unlike its parent, does not keep the SurfaceTexture across
 * destruction. Each time the view becomes available, it builds a fresh Surface on the delivered
 * texture. On destruction, it lets the view release that texture. Size changes and frame updates
 * keep the parent's handling, which records the new size and forwards to the listener.
 */
package com.tencent.start.sdk.render;

import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.tencent.start.sdk.report.CGLogger;

public class CGRenderLiteTextureView extends CGRenderTextureView
{
    public CGRenderLiteTextureView(TextureView textureView)
    {
        // The no-argument parent constructor leaves surfaceTexture null, and no texture listener
        // is registered here; registration happens only when setListener is called.
        super();
        CGLogger.cglogi("CGRenderLiteTextureView init");
        if (textureView.isAvailable()) {
            width = textureView.getWidth();
            height = textureView.getHeight();
        }

        this.textureView = textureView;
        // Views may only be touched on the main thread, so the parent background is painted black
        // only when this runs there.
        View parent = (View) (textureView.getParent());
        if (parent != null && Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            parent.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * This class never assigns surfaceTexture itself, so this returns the Surface made in
     * onSurfaceTextureAvailable unless setSurfaceTexture was called first.
     */
    public Surface getSurface()
    {
        if ((surface == null) && (surfaceTexture != null)) {
            surface = new Surface(surfaceTexture);
        }

        return surface;
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        CGLogger.cglogi("CGRenderLiteTextureView onSurfaceTextureAvailable " + surface);
        // Each availability wraps the incoming texture in a new Surface, releasing and replacing
        // the previous one.
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = new Surface(surface);
        this.width = width;
        this.height = height;
        if (listener != null) {
            listener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        if (listener != null) {
            listener.onSurfaceTextureDestroyed(surface);
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }
}
