package login2

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * One sign-in channel. Koin holds each under the name of its LoginType; the result of a login
 * reaches the listener that was set.
 */
interface LoginApi {
    fun initialize(context: Context) {}

    fun isAvailable(context: Context): Boolean

    fun isSupported(context: Context): Boolean = isAvailable(context)

    fun setListener(listener: LoginListener)

    fun setListeners(listener: LoginListener, qrListener: QrCodeListener) {}

    fun setQrListener(listener: QrCodeListener) {}

    fun setQrCodeListener(listener: QrCodeListener) = setQrListener(listener)

    fun login(activity: Activity?, params: Map<String, String>? = null)

    fun loginWithQrCode(listener: LoginListener, qrListener: QrCodeListener) {}

    fun loginByQrCode(listener: LoginListener, qrCodeListener: QrCodeListener) =
        loginWithQrCode(listener, qrCodeListener)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun logout(context: Context) {}

    fun recycle()
}
