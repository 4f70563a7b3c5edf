/*
 * Encodes text into a QR code and renders it as a two-colour ARGB bitmap. The public overload
 * fixes the UTF-8 charset and opaque black on white. The private overload builds encoder hints,
 * encodes, scales the module grid through renderResult and copies the resulting matrix row by row
 * into a pixel array.
 */
package com.tencent.start.common.utils

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.annotation.ColorInt
import e.g.d.f0.e.c
import e.g.d.f0.e.f_2
import e.g.d.g_2
import e.g.d.w
import e.g.d.z.b_2
import g.d3.q
import java.util.Hashtable

object QRCodeUtil {

    private const val QUIET_ZONE_SIZE = 4

    private fun renderResult(
        qrCode: f_2,
        width: Int,
        height: Int,
        margin: Int
    ): b_2 {
        // An encoded code without a matrix throws IllegalStateException.
        val input = qrCode.c() ?: throw IllegalStateException()
        val inputWidth = input.c()
        val inputHeight = input.b()
        val outputWidth = q.a(width, inputWidth)
        val outputHeight = q.a(height, inputHeight)
        // Both ratios use integer division, so leftover pixels are dropped and each input cell
        // becomes a square of multiple by multiple.
        val multiple = q.b(outputWidth / inputWidth, outputHeight / inputHeight)

        // The output is square, sized from the input width plus the margin on both sides.
        val qrCodeWidth = margin + input.c() * multiple + margin

        val output = b_2(qrCodeWidth, qrCodeWidth)
        var yOutput = margin
        for (y in 0 until inputHeight) {
            // Write the contents of this row of the barcode
            var xOutput = margin
            for (x in 0 until inputWidth) {
                // Each cell equal to 1 is marked at its scaled position. Other cells stay unmarked
                // and become the white colour later.
                if (input.a(x, y) == 1.toByte()) {
                    output.a(xOutput, yOutput, multiple, multiple)
                }
                xOutput += multiple
            }
            yOutput += multiple
        }
        return output
    }

    /**
     * Error correction defaults to "M". The colours are opaque black and opaque white.
     */
    fun createQRCodeBitmap(
        content: String?,
        width: Int,
        height: Int,
        margin: Int,
        error_correction: String = "M"
    ): Bitmap? {
        return createQRCodeBitmap(
            content, width, height, "UTF-8", error_correction, margin, 0xFF000000.toInt(),
            0xFFFFFFFF.toInt()
        )
    }

    private fun createQRCodeBitmap(
        content: String?,
        width: Int,
        height: Int,
        character_set: String?,
        error_correction: String?,
        margin: Int,
        @ColorInt color_black: Int,
        @ColorInt color_white: Int
    ): Bitmap? {
        // Empty content or a negative size returns null before encoding. A size of zero passes.
        if (TextUtils.isEmpty(content)) {
            return null
        }
        if (width < 0 || height < 0) {
            return null
        }
        try {
            val hints = Hashtable<g_2, Any>()
            // A hint is added only when the value is non-empty. The same error correction string
            // is also parsed for the encode call.
            if (!TextUtils.isEmpty(character_set)) {
                hints[g_2.CHARACTER_SET] = character_set!!
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hints[g_2.ERROR_CORRECTION] = error_correction!!
            }

            val qr = c.a(
                content!!,
                e.g.d.f0.c.f_2.valueOf(error_correction!!), hints
            )
            val iMatrix = renderResult(qr, width, height, margin)
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            val pixels = IntArray(iMatrix.f() * iMatrix.c())
            for (y in 0 until iMatrix.c()) {
                for (x in 0 until iMatrix.f()) {
                    if (iMatrix.b(x, y)) {
                        pixels[y * iMatrix.f() + x] = color_black
                    } else {
                        pixels[y * iMatrix.f() + x] = color_white
                    }
                }
            }
            val bitmap =
                Bitmap.createBitmap(iMatrix.f(), iMatrix.c(), Bitmap.Config.ARGB_8888)
            // The stride passed equals the bitmap width because the pixel array has no padding.
            bitmap.setPixels(pixels, 0, iMatrix.f(), 0, 0, iMatrix.f(), iMatrix.c())
            return bitmap
        } catch (e: w) {
            e.printStackTrace()
        }

        return null
    }
}
