/*
 * Adapts a TextureView to a TextureListener, recording its SurfaceTexture and size and exposing a
 * Surface built on that texture. It keeps the first SurfaceTexture it receives and refuses to let
 * the view release it on destruction. When the view becomes available again, that same texture is
 * reattached, so the Surface built on it stays usable. Events reach this object only after
 * setListener or setTextureView registers it on the view. release frees the texture and Surface it
 * holds.
 */
package com.tencent.start.sdk.render;

import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.UiThread;

import com.tencent.start.sdk.report.CGLogger;

public class CGRenderTextureView implements TextureView.SurfaceTextureListener
{
    public TextureListener listener;

    /**
     * These defaults stay in place until the view reports a size; the constructor replaces them
     * only if the view is already available.
     */
    public int width = 1920;
    public int height = 1080;

    public TextureView textureView;
    public Surface surface;
    public SurfaceTexture surfaceTexture;

    public interface TextureListener
    {
        @UiThread
        void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);
        @UiThread
        void onSurfaceTextureDestroyed(SurfaceTexture surface);
        @UiThread
        void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);
        @UiThread
        void onSurfaceTextureUpdated(SurfaceTexture surface);
    }

    public CGRenderTextureView(TextureView textureView) {
        CGLogger.cglogi("CGRenderTextureView init");
        if (textureView.isAvailable()) {
            this.surfaceTexture = textureView.getSurfaceTexture();
            this.width = textureView.getWidth();
            this.height = textureView.getHeight();
        }
        this.textureView = textureView;

        View parent = (View)textureView.getParent();
        // Views may only be touched on the main thread, so the thread IDs are compared and the
        // black background is skipped when constructed elsewhere.
        if (parent != null && Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            parent.setBackgroundColor(Color.BLACK);
        }
    }
    /**
     * This leaves textureView null, so a view must be assigned before setListener is called, which
     * dereferences it.
     */
    public CGRenderTextureView(){}
    public void setListener(TextureListener listener) {
        this.listener = listener;
        textureView.setSurfaceTextureListener(this);
    }
    public void setTextureView(TextureView textureView) {
        // A null view is ignored and the previous view is kept.
        if (textureView == null) {
            return;
        }
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(this);
    }
    public void setHeight(int height) { this.height = height; }
    public int getHeight() { return height; }
    /**
     * This replaces any Surface that getSurface built lazily from the texture.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }
    /**
     * The Surface is created from the retained texture on first request and cached; the result is
     * null while no texture has been received.
     */
    public Surface getSurface()
    {
        if ((surface == null) && (surfaceTexture != null)) {
            surface = new Surface(surfaceTexture);
        }

        return surface;
    }
    public TextureView getTextureView() { return textureView; }

    public SurfaceTexture getSurfaceTexture() { return surfaceTexture; }
    public void setSurfaceTexture(SurfaceTexture surfaceTexture){
        this.surfaceTexture = surfaceTexture;
    }

    public void setWidth(int width) {
        this.width = width;
    }
    public int getWidth() { return width; }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // On first availability the delivered texture is adopted; afterwards the retained one
        // takes precedence.
        if (surfaceTexture != null) {
            // Reattach the retained texture instead of taking the new one
            if (textureView != null && surfaceTexture != textureView.getSurfaceTexture()) {
                textureView.setSurfaceTexture(surfaceTexture);
            }
        } else {
            this.surfaceTexture = surface;
        }
        // Size is recorded before the listener runs, so a listener can read getWidth and getHeight
        // inside its callback.
        this.width = width;
        this.height = height;
        if (listener != null) {
            listener.onSurfaceTextureAvailable(surface, width, height);
        }
    }
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (listener != null) {
            listener.onSurfaceTextureDestroyed(surface);
        }
        // The destroyed texture is kept, and returning false stops TextureView from releasing it;
        // it stays alive for reattachment until release frees it.
        this.surfaceTexture = surface;
        return false;
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.width = width;
        this.height = height;
        if (listener != null) {
            listener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (listener != null) {
            listener.onSurfaceTextureUpdated(surface);
        }
    }
    /**
     * The texture is released before the Surface built on it. Afterwards getSurface returns null
     * until a new texture is supplied.
     */
    public void release() {
        listener = null;
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        textureView = null;
    }
}
