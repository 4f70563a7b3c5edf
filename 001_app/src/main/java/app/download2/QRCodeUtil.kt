/*
 * Renders text as a QR code bitmap using ZXing's Encoder. createBitmap2 fixes UTF-8 with black on
 * white and delegates to createColoredBitmap. That function encodes the content into a QRCode, and
 * toBitMatrix scales the module grid by a whole-number factor and adds a margin. The matrix is
 * then copied into an ARGB_8888 Bitmap pixel by pixel. Null is returned for empty content, a
 * negative size or an encoder WriterException.
 */
package app.download2

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import androidx.annotation.ColorInt
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import com.google.zxing.qrcode.encoder.QRCode
import java.util.Hashtable

object QRCodeUtil {

    /**
     * error_correction must name an ErrorCorrectionLevel constant ("L", "M", "Q" or "H"). margin
     * is a pixel count added on each side of the scaled code.
     */
    fun createBitmap2(
        content: String?,
        widthPix: Int,
        heightPix: Int,
        margin: Int,
        error_correction: String = "M",
    ): Bitmap? {
        return createColoredBitmap(
            content,
            widthPix,
            heightPix,
            "UTF-8",
            error_correction,
            margin,
            Color.BLACK,
            Color.WHITE
        )
    }

    /**
     * 生成二维码Bitmap
     * @param content       内容
     * @param widthPix      图片宽度
     * @param heightPix     图片高度
     * @param characterSet  字符集/字符转码格式 （支持格式：[CharacterSetECI]）
     * @param errorCorrection 容错级别 （支持级别：[ErrorCorrectionLevel]）
     * @param margin        空白边距
     * @param colorBlack    黑色色块
     * @param colorWhite    白色色块
     */
    private fun createColoredBitmap(
        content: String?,
        widthPix: Int,
        heightPix: Int,
        characterSet: String?,
        errorCorrection: String?,
        margin: Int,
        @ColorInt colorBlack: Int,
        @ColorInt colorWhite: Int
    ): Bitmap? {
        //字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null
        }
        //宽和高>=0
        if (widthPix < 0 || heightPix < 0) {
            return null
        }
        try {
            /** 1.设置二维码相关配置  */
            val hints = Hashtable<EncodeHintType, Any>()
            //字符转码格式设置
            if (!TextUtils.isEmpty(characterSet)) {
                hints[EncodeHintType.CHARACTER_SET] = characterSet!!
            }
            //容错级别设置
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints[EncodeHintType.ERROR_CORRECTION] = errorCorrection!!
            }
            /** 2.将配置参数传入到Encoder的encode方法生成QRCode对象，再转换为BitMatrix(位矩阵)对象  */
            //原始的QrCode码
            val code: QRCode = Encoder.encode (content,
                ErrorCorrectionLevel.valueOf(errorCorrection!!), hints)
            //传入比例尺后的QrCode码
            val bitMatrix = toBitMatrix(
                code, widthPix, heightPix, margin
            )
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值  */
            val pixels = IntArray(bitMatrix.width * bitMatrix.height)


            for (y in 0 until bitMatrix.height) {
                for (x in 0 until bitMatrix.width) {
                    //bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (bitMatrix[x, y]) {
                        // Indexing is row-major. In a 320-pixel-wide matrix, x=5 and y=2 land at
                        // index 2*320+5=645, which matches the stride of bitMatrix.width passed to
                        // setPixels.
                        pixels[y * bitMatrix.width + x] = colorBlack //设置黑色
                    } else {
                        pixels[y * bitMatrix.width + x] = colorWhite //设置白色
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值，并返回Bitmap对象  */
            val bitmap = Bitmap.createBitmap(
                bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888
            )
            bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    // 二维码的四边空白大小
    private const val QUIET_ZONE: Int = 4


    /**
     * 渲染真实二维码
     * @param code [QRCode]
     * @param scaledWidth 期望的二维码宽度
     * @param scaledHeight 期望的二维码高度
     * @param margin 二维码周围多余间距
     */
    private fun toBitMatrix(
        code: QRCode,
        scaledWidth: Int,
        scaledHeight: Int,
        margin: Int,
    ): BitMatrix {
        // Scales each QR module to a square of multiple by multiple pixels. Example: a 25-module
        // code, 300x300 requested, margin 10. fitSize gives 300 for both sides, 300/25=12 each
        // way, multiple=12, and outputSize=25*12+20=320.
        val matrix = code.matrix ?: throw IllegalStateException()
        val width = matrix.width
        val height = matrix.height
        val outputWidth = fitSize(scaledWidth, width)
        val outputHeight = fitSize(scaledHeight, height)
        // pickScale takes the smaller of the two ratios, so the scaled code fits both requested
        // dimensions before the margin is added.
        val multiple: Int = pickScale(outputWidth / width, outputHeight / height)
        val leftPadding = margin
        val topPadding = margin
        // 输出尺寸为放大后的二维码加上两侧边距
        val outputSize = width * multiple + margin * 2
        val result = BitMatrix(outputSize, outputSize)
        var inputY = 0
        var outputY = topPadding
        while (inputY < height) {
            var inputX = 0
            var outputX = leftPadding
            while (inputX < width) {
                // Only cells holding 1 are drawn. All other cells stay unset, and
                // createColoredBitmap paints them colorWhite.
                if (matrix[inputX, inputY].toInt() == 1) {
                    result.setRegion(outputX, outputY, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }
        return result
    }


    /**
     * 扩展比例尺
     * @param size 需要被扩展的原值
     * @param outputDim 最小值
     */
    private fun fitSize(size: Int, outputDim: Int): Int {
        // Never returns less than the module count, so the division in toBitMatrix yields at least
        // 1. For example, a request of 0 or 10 pixels for a 25-module code becomes 25, and
        // multiple is 1.
        return maxOf(size, outputDim)
    }

    /**
     * 计算最大比例尺
     * @param multiple 比例尺
     */
    private fun pickScale(multiple: Int, widthMultiple: Int): Int = minOf(multiple, widthMultiple)
}
