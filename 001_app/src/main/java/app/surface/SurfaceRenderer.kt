/*
 * Inflates a video surface layout into a caller's root view, returns its cover ImageView, and
 * wires the SurfaceView's holder callbacks to a VideoPlayerCallback. Each time the surface is
 * created, the holder goes to the listener and playback resumes only if setImageVisible(true) was
 * called since; the flag is then cleared. On destruction the listener gets a null holder. release
 * unregisters the callback and drops the listener, and it only unregisters something if
 * createImageView ran first.
 */
package app.surface

import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.ImageView
import com.tencent.start.AppResources
import app.util2.Logger2

class SurfaceRenderer @JvmOverloads constructor(
    private val context: Context,
    //接收Surface并控制视频播放
    private var listener: VideoPlayerCallback?,
    var tag: String = "",
) : ImageHost {
    private var surfaceView: SurfaceView? = null
    private var surfaceCallback: SurfaceHolder.Callback? = null
    /**
     * Written only by setImageVisible, which does nothing else.
     */
    private var ready = false
    override fun createImageView(root: ViewGroup): ImageView {
        val inflate = LayoutInflater.from(context)
            .inflate(AppResources.LayoutIds.videoSurfaceLayout, root)

        surfaceView = inflate.findViewById(AppResources.ViewIds.videoSurface)

        val imageView = inflate.findViewById<ImageView>(AppResources.ViewIds.surfaceCover)

        surfaceView?.apply {
            isFocusable = false
            isFocusableInTouchMode = false
        }

        surfaceCallback = object : SurfaceHolder.Callback {

            override fun surfaceCreated(holder: SurfaceHolder) {
                Logger2.g("$tag surfaceCreated")
                // The holder reaches the listener before playVideo, so playback starts on this
                // surface.
                listener?.setSurface(null, holder)
                if (ready) {
                    listener?.playVideo(false)
                }
                setImageVisible(false)
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int,
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                Logger2.g("$tag surfaceDestroyed")
                listener?.setSurface(null, null)
            }

        }
        surfaceView?.holder?.addCallback(surfaceCallback)
        return imageView
    }

    override fun setImageVisible(visible: Boolean) {
        ready = visible
    }

    override fun release() {
        surfaceView?.holder?.removeCallback(surfaceCallback)
        listener = null
    }
}
