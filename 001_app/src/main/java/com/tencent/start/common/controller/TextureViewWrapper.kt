/*
 * Inflates the video layout into a caller's root, registers itself as the TextureView's surface
 * listener, and forwards surface creation and destruction to a callback. createVideoView must run
 * before any surface events can arrive, because it installs the listener. A play request made
 * before a surface exists can be stored with setRetryStateAfterCallback(true); the next available
 * surface then triggers one playVideo(false) call and clears the flag. After destroyWrapper the
 * callback is null, so later surface events change nothing.
 */
package com.tencent.start.common.controller

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import android.widget.ImageView
import com.tencent.start.R
import com.tencent.start.common.view.video.IVideoViewWrapper
import com.tencent.start.common.view.video.IVideoViewWrapperCallback
import e.m.a.j_2

class TextureViewWrapper @JvmOverloads constructor(private val context: Context, private var viewCallback: IVideoViewWrapperCallback?, private var logTag: String? = "") : IVideoViewWrapper, TextureView.SurfaceTextureListener {
    private var videoView: TextureView? = null
    private var needRetryAfterCallback: Boolean = false

    override fun createVideoView(root: ViewGroup): ImageView {
        // With a non-null root, inflate attaches the layout to root and returns root, so both
        // lookups search all of root's children.
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_start_video_view, root)
        videoView = layout.findViewById(R.id.video_view)
        val firstFrameView = layout.findViewById<ImageView>(R.id.video_first_frame)
        videoView?.isFocusable = false
        videoView?.isFocusableInTouchMode = false
        videoView?.surfaceTextureListener = this
        return firstFrameView
    }

    override fun destroyWrapper() {
        // Surface callbacks use safe calls, so once this is null they only log.
        viewCallback = null
    }

    /**
     * TextureView.SurfaceTextureListener
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        j_2.c("$logTag onSurfaceTextureAvailable")
        viewCallback?.setSurfaceTexture(surface, null)
        // Only a request stored before the surface existed is replayed; the flag is then reset at
        // the next line, so each stored request plays at most once.
        if (needRetryAfterCallback) {
            viewCallback?.playVideo(false)
        }
        setRetryStateAfterCallback(false)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        j_2.c("$logTag onSurfaceTextureDestroyed")
        // A null texture tells the callback that the surface is gone.
        viewCallback?.setSurfaceTexture(null, null)
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false
    }

    override fun setRetryStateAfterCallback(retryState: Boolean) {
        needRetryAfterCallback = retryState
    }
}
