/*
 * A front object that hides whether rendering goes to a TextureView or a SurfaceView. A
 * constructor creates at most one of textureRenderView and surfaceRenderView and registers this
 * object as that wrapper's listener. The getters check the texture wrapper first, then the surface
 * wrapper, and return 0, null or false when neither exists. Both callback families are translated
 * into the three IStartRenderViewListener events: ready, changed with width and height, and
 * destroy.
 */
package com.tencent.start.sdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

public class StartRenderView implements
        CGRenderTextureView.TextureListener,
        CGRenderSurfaceView.SurfaceListener
{
    public IStartRenderViewListener listener;
    public CGRenderTextureView textureRenderView = null;
    public CGRenderSurfaceView surfaceRenderView = null;

    /**
     * The wrapper is wired to this object first; relayed events reach listener only while it is
     * non-null, because every callback below checks it.
     */
    public StartRenderView(TextureView textureView, IStartRenderViewListener listener) {
        textureRenderView = createTextureRenderView(textureView);
        textureRenderView.setListener(this);
        this.listener = listener;
    }
    public StartRenderView(SurfaceView surfaceView, IStartRenderViewListener listener) {
        surfaceRenderView = new CGRenderSurfaceView(surfaceView);
        surfaceRenderView.setListener(this);
        this.listener = listener;
    }
    /**
     * A view of any other type leaves both wrappers and the listener null, so every getter returns
     * its empty value and no events are relayed.
     */
    public StartRenderView(View view, IStartRenderViewListener listener) {
        if (view instanceof TextureView) {
            textureRenderView = createTextureRenderView((TextureView)view);
            textureRenderView.setListener(this);
            this.listener = listener;
        } else if (view instanceof SurfaceView) {
            surfaceRenderView = new CGRenderSurfaceView((SurfaceView)view);
            surfaceRenderView.setListener(this);
            this.listener = listener;
        }
    }
    /**
     * This takes effect only when the object was built for a TextureView; the kind of view cannot
     * be switched after construction.
     */
    public void updateView(TextureView textureView) {
        if (textureRenderView != null) {
            textureRenderView.setTextureView(textureView);
        }
    }
    /**
     * This takes effect only when the object was built for a SurfaceView; the surface wrapper
     * moves its holder callback to the new view.
     */
    public void updateView(SurfaceView surfaceView) {
        if (surfaceRenderView != null) {
            surfaceRenderView.setSurfaceView(surfaceView);
        }
    }
    /**
     * The view is dispatched by its runtime type, and a view whose type differs from the existing
     * wrapper is ignored.
     */
    public void updateView(View view) {
        if (view instanceof TextureView) {
            if (textureRenderView != null) {
                textureRenderView.setTextureView((TextureView)(view));
            }
        } else if (view instanceof SurfaceView) {
            if (surfaceRenderView != null) {
                surfaceRenderView.setSurfaceView((SurfaceView)(view));
            }
        }
    }
    public final CGRenderTextureView createTextureRenderView(TextureView textureView) {
        CGRenderTextureView textureRenderView;
        // useLiteTextureView always returns false, so the plain CGRenderTextureView, which keeps
        // its texture across destruction, is the one created.
        if (useLiteTextureView(textureView)) {
            textureRenderView = new CGRenderLiteTextureView(textureView);
        } else {
            textureRenderView = new CGRenderTextureView(textureView);
        }
        return textureRenderView;
    }
    /**
     * The view argument is not examined.
     */
    public final boolean useLiteTextureView(View view) {
        return false;
    }
    public int getHeight() {
        if (textureRenderView != null) {
            return textureRenderView.getHeight();
        } else if (surfaceRenderView != null) {
            return surfaceRenderView.getHeight();
        }
        return 0;
    }
    public Surface getSurface() {
        if (textureRenderView != null) {
            // For a texture view, this Surface is created lazily from the retained SurfaceTexture
            // and is null until the view has first become available.
            return textureRenderView.getSurface();
        } else if (surfaceRenderView != null) {
            return surfaceRenderView.getSurface();
        }
        return null;
    }
    public View getView() {
        if (textureRenderView != null) {
            return textureRenderView.getTextureView();
        } else if (surfaceRenderView != null) {
            return surfaceRenderView.getSurfaceView();
        }
        return null;
    }

    public int getWidth() {
        if (textureRenderView != null) {
            return textureRenderView.getWidth();
        } else if (surfaceRenderView != null) {
            return surfaceRenderView.getWidth();
        }
        return 0;
    }
    /**
     * For a texture view, availability is the view's own state. For a surface view, the holder's
     * Surface must exist and be valid.
     */
    public boolean isAvailable() {
        if (textureRenderView != null) {
            return textureRenderView.getTextureView().isAvailable();
        } else if (surfaceRenderView != null) {
            return surfaceRenderView.getSurface() != null && surfaceRenderView.getSurface().isValid();
        }
        return false;
    }

    public boolean isSurfaceView() { return surfaceRenderView != null; }
    public boolean isTextureView() { return textureRenderView != null; }
    /**
     * The pixel format is dropped; only the new size is relayed.
     */
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (listener != null) { listener.onStartViewChanged(width, height); }
    }
    public void onSurfaceCreated(SurfaceHolder holder) {
        if (listener != null) { listener.onStartViewReady(); }
    }
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        if (listener != null) { listener.onStartViewDestroy(); }
    }
    /**
     * The size is not passed on ready. The texture wrapper has already stored it, so getWidth and
     * getHeight return it here. The surface wrapper's size arrives later through onSurfaceChanged.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (listener != null) { listener.onStartViewReady(); }
    }
    public void onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (listener != null) { listener.onStartViewDestroy(); }
    }
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (listener != null) { listener.onStartViewChanged(width, height); }
    }
    /**
     * Per-frame texture updates are not relayed.
     */
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
    /**
     * At most one wrapper exists, so only one branch ever releases anything. Each wrapper's
     * release also clears its own listener, so no events come back here afterwards.
     */
    public void release()
    {
        if (textureRenderView != null) {
            textureRenderView.release();
            textureRenderView = null;
        } else if (surfaceRenderView != null) {
            surfaceRenderView.release();
            surfaceRenderView = null;
        }
        this.listener = null;
    }
}
