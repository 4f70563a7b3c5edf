/*
 * Shows an ad image over a TextureView and passes that view's surface lifecycle to a video player
 * callback. createImageView must run first, because it inflates the layout into the given root and
 * registers this object as the surface listener. setImageVisible only records whether playback
 * should start. When the surface appears, it is handed to the listener, playback is requested if
 * that flag was set, and the flag is then cleared.
 */
package ad.texture

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import android.widget.ImageView
import app.surface.ImageHost
import app.surface.VideoPlayerCallback
import com.tencent.start.AppResources
import app.util2.Logger2

class TextureAdView @JvmOverloads constructor(private val context: Context,
                                              var listener: VideoPlayerCallback?,
                                              var tag: String? = ""
):
    ImageHost, TextureView.SurfaceTextureListener {
    private var textureView: TextureView? = null
    /**
     * This flag is used up once per available surface. A surface that is created again does not
     * start playback unless setImageVisible(true) runs again first.
     */
    private var playWhenReady = false

    override fun createImageView(root: ViewGroup): ImageView {
        val rootView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.texture_ad_view, root)
        textureView = rootView.findViewById<TextureView>(AppResources.ViewIds.texture_view)
        val imageView = rootView.findViewById<ImageView>(AppResources.ViewIds.image_view)

        textureView?.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            surfaceTextureListener = this@TextureAdView
        }
        return imageView
    }

    override fun setImageVisible(visible: Boolean) {
        playWhenReady = visible
    }

    /**
     * With the listener nulled, every later surface callback reaches no player.
     */
    override fun release() {
        listener = null
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Logger2.log("$tag onSurfaceTextureAvailable")
        listener?.setSurface(surface, null)
        if (playWhenReady) {
            listener?.playVideo(false)
        }
        setImageVisible(false)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Logger2.log("$tag onSurfaceTextureDestroyed")
        listener?.setSurface(null,null)
        // Returning false tells the TextureView not to release the SurfaceTexture itself; the
        // listener has already been given a null surface.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
}
