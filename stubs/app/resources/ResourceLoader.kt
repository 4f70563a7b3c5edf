// Stand-in for the APNG image-loader library (not served): loads a png or apng through Glide.
package app.resources

import android.content.Context
import android.widget.ImageView
import app.imagedecode.StartImageLoader

/**
 * Loads a png or apng picture of an operating dialog into its view, through the app's image loader
 * (Glide), which shows a png and an apng's first frame; [LoadOptions] says how an apng plays (its
 * play count, -1 for ever, whether it stops on its last frame, whether it starts by itself).
 */
class ResourceLoader private constructor() {

    data class LoadOptions(val playTimes: Int, val showLastFrame: Boolean, val autoPlay: Boolean)

    private var context: Context? = null

    /** Keeps the app's context, which the loads go through (APNGManager.initApng gives it). */
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun loadImage(url: String, view: ImageView, options: LoadOptions) {
        StartImageLoader.loadInto(context ?: view.context, url, view)
    }

    companion object {
        private val loader = ResourceLoader()

        fun instance() = loader
    }
}
