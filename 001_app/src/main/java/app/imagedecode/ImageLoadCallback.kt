package app.imagedecode

import android.graphics.drawable.Drawable
import android.view.View

/**
 * Told when StartImageLoader has loaded an image (keyed by its url) or failed to.
 */
interface ImageLoadCallback {
    fun onResourceReady(key: String?, view: View?, drawable: Drawable?)

    fun onLoadFailed(key: String?, e: Exception?)
}
