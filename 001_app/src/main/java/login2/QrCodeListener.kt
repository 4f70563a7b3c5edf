package login2

import android.graphics.Bitmap

/**
 * Hears a QR-code login: the code to show, then each status of the scan.
 */
interface QrCodeListener {
    fun onQrCode(bitmap: Bitmap)

    fun onStatus(status: Int)
}
