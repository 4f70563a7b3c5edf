/*
 * Callback contract through which a wrapper asks its owner to start playback and passes the
 * rendering surface.
 */
package com.tencent.start.common.view.video

import android.graphics.SurfaceTexture
import android.view.SurfaceHolder

interface IVideoViewWrapperCallback {

    /**
     * 播放视频
     */
    fun playVideo(resetTime: Boolean = false)

    /**
     * 设置surfaceTexture
     */
    fun setSurfaceTexture(surfaceTexture: SurfaceTexture?, surfaceHolder: SurfaceHolder?)
}
