package app.errormsg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Blurred captures of a view, for the backgrounds of dialogs.
 */
object BlurHelper {
    /**
     * The size of the capture, the blur radius (in pixels of the scaled capture) and how many times
     * smaller the capture is drawn before blurring.
     */
    class BlurOptions {
        var width = 0
        var height = 0
        var radius = 0
        var scale = 1
    }

    fun blur(view: View, options: BlurOptions, densityDpi: Int): Bitmap {
        val scale = options.scale.coerceAtLeast(1)
        val width = (options.width / scale).coerceAtLeast(1)
        val height = (options.height / scale).coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.density = densityDpi
        val canvas = Canvas(bitmap)
        canvas.scale(1f / scale, 1f / scale)
        view.draw(canvas)
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        boxBlur(pixels, width, height, options.radius, horizontal = true)
        boxBlur(pixels, width, height, options.radius, horizontal = false)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Each pixel becomes the average of the pixels within radius of it along one direction.
     */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean) {
        if (radius <= 0) return
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[if (horizontal) l * width + i else i * width + l]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (j in (i - radius).coerceAtLeast(0)..(i + radius).coerceAtMost(length - 1)) {
                    val c = line[j]
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
                }
                pixels[if (horizontal) l * width + i else i * width + l] =
                    ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
