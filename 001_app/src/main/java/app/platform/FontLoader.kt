/*
 * Resolves a font family name to a typeface for the rendering layer and always answers through the
 * callback. Two known names map to bundled font resources, and any other name yields null.
 */
package app.platform

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.tencent.kuikly.core.render.adapter.FontLoadCallback
import app.manager.AppManager

object FontLoader: FontLoadCallback {
    override fun getTypeface(
        fontFamily: String,
        result: ((typeface: Typeface?) -> Unit)
    ) {
        // An empty name short-circuits to a null typeface without touching the app context.
        if (fontFamily.isEmpty()) {
            result.invoke(null)
            return
        }
        val typeface = when (fontFamily) {
            "StartNumber" -> {
                // If the app context is unavailable, the let block is skipped and null is
                // reported.
                AppManager.getAppContext()?.let {
                    ResourcesCompat.getFont(
                        it,
                        com.tencent.start.AppResources.FontRes.startNumber
                    )
                }
            }
            "ruizi" -> {
                AppManager.getAppContext()?.let {
                    ResourcesCompat.getFont(
                        it,
                        com.tencent.start.AppResources.FontRes.ruizi
                    )
                }
            }
            else -> {
                null
            }
        }
        result.invoke(typeface)
    }
}
