/*
 * Inflates the video layout into a given root, keeps its SurfaceView and reports that surface's
 * holder to the callback as the surface is created and destroyed. A flag set through
 * setRetryStateAfterCallback makes the next surfaceCreated call playVideo(false) and then clear
 * itself. destroyWrapper removes the holder callback that createVideoView added and drops the
 * callback reference.
 */
package com.tencent.start.common.view.video

import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.util2.Logger2 as AppLogger
import base.res.app.R.LayoutIds
import base.res.app.R.ViewIds
import kotlin.jvm.JvmOverloads

/**
 * SurfaceView 的包装类
 */
class SurfaceViewWrapper @JvmOverloads constructor(private val context: Context,
                                                   private var viewCallback: IVideoViewWrapperCallback?,
                                                   private var logTag: String? = "") : IVideoViewWrapper {
    private var videoView: SurfaceView? = null
    private var mSHCallback: SurfaceHolder.Callback? = null
    private var needRetryAfterCallback: Boolean = false

    override fun createVideoView(root: ViewGroup): ImageView {
        // With root passed, inflate attaches the layout to root and returns root, so the lookups
        // below search the whole root.
        val view: View = LayoutInflater.from(context).inflate(LayoutIds.layout_start_video_view_s, root)

        videoView = view.findViewById(ViewIds.video_view)
        val firstVideoFrameView = view.findViewById<ImageView>(ViewIds.video_first_frame)

        videoView?.isFocusable = false
        videoView?.isFocusableInTouchMode = false

        mSHCallback = object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                AppLogger.log("$logTag surfaceCreated")
                // Only the holder is passed; the texture argument is always null here.
                viewCallback?.setSurfaceTexture(null, holder)
                if (needRetryAfterCallback) {
                    viewCallback?.playVideo(false)
                }
                // Cleared on every creation, so one setRetryStateAfterCallback(true) triggers at
                // most one replay.
                setRetryStateAfterCallback(false)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // do nothing
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                AppLogger.log("$logTag surfaceDestroyed")
                // Passing null for both tells the callback that no surface is available.
                viewCallback?.setSurfaceTexture(null, null)
            }
        }

        videoView?.holder?.addCallback(mSHCallback)

        return firstVideoFrameView
    }

    override fun destroyWrapper() {
        videoView?.holder?.removeCallback(mSHCallback)
        // Any event arriving after this finds a null callback and is ignored by the safe calls.
        viewCallback = null
    }

    override fun setRetryStateAfterCallback(needRetryAfterCallback: Boolean) {
        this.needRetryAfterCallback = needRetryAfterCallback
    }
}
