/*
 * Wraps a SurfaceView's SurfaceHolder, tracking its Surface and size and forwarding holder
 * callbacks to one SurfaceListener. This object is added as a holder callback only by setListener
 * or setSurfaceView, so no surface events reach it before one of them runs. surfaceChanged and
 * surfaceCreated update the stored state only while a listener is set. release drops the listener,
 * the Surface and the holder registration.
 */
package com.tencent.start.sdk.render;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.UiThread;

public class CGRenderSurfaceView implements SurfaceHolder.Callback
{
    public SurfaceListener listener;

    /**
     * These defaults are always overwritten by the constructor with the view's current size, which
     * is 0 before the view has been laid out.
     */
    public int width = 1920;
    public int height = 1080;
    public SurfaceHolder surfaceHolder;
    public Surface surface;
    public SurfaceView surfaceView;

    public interface SurfaceListener
    {
        @UiThread
        void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);
        @UiThread
        void onSurfaceCreated(SurfaceHolder holder);
        @UiThread
        void onSurfaceDestroyed(SurfaceHolder holder);
    }

    public CGRenderSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.width = surfaceView.getWidth();
        this.height = surfaceView.getHeight();
        this.surfaceHolder = this.surfaceView.getHolder();
        // The holder hands back its Surface object even before the surface is created, so callers
        // check isValid rather than null.
        this.surface = this.surfaceHolder.getSurface();
    }

    public SurfaceView getSurfaceView() { return surfaceView; }
    public int getHeight() { return height; }
    public int getWidth() { return width; }
    /**
     * Registers this as a callback on the new holder. The old holder's callback is removed
     * here.
     */
    public void setSurfaceView(SurfaceView surfaceView) {
        if (this.surfaceHolder != null) {
            this.surfaceHolder.removeCallback(this);
        }
        this.surfaceView = surfaceView;
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surface = this.surfaceHolder.getSurface();
        this.surfaceHolder.addCallback((SurfaceHolder.Callback)this);
    }

    public void setListener(SurfaceListener listener) {
        this.listener = listener;
        // This registration is what routes holder events here; until it happens, surfaceCreated
        // and surfaceChanged are never received.
        this.surfaceHolder.addCallback((SurfaceHolder.Callback)this);
    }
    public Surface getSurface() { return surface; }

    public boolean isValid() {
        if (surface != null) {return surface.isValid();}
        return false;
    }
    /**
     * The listener is cleared first so that no further events are forwarded. The holder reference
     * is then removed, so setSurfaceView or setListener is needed before reuse.
     */
    public void release() {
        listener = null;
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
            surfaceHolder = null;
        }
        this.surfaceView = null;
    }

    /**
     * Width and height are recorded only while a listener is attached, so with no listener
     * getWidth and getHeight keep their earlier values.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (listener != null) {
            this.width = width;
            this.height = height;
            listener.onSurfaceChanged(holder, format, width, height);
        }
    }
    /**
     * The holder's Surface is re-read here because the created surface replaces whatever
     * getSurface returned before.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if (listener != null) {
            this.surfaceHolder = holder;
            this.surface = this.surfaceHolder.getSurface();
            listener.onSurfaceCreated(holder);
        }
    }
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The Surface is cleared even when no listener is set, so isValid returns false after
        // destruction.
        this.surface = null;
        if (listener != null) {
            listener.onSurfaceDestroyed(holder);
        }
    }
}
