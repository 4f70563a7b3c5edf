/*
 * Login provider that reads an "authCode" string extra from the calling activity's intent and
 * passes it to the registered listener as an AUTH_CODE result. If the code is missing, it reports
 * an error instead. The only state is the listener stored by setListener; login answers
 * synchronously, and after recycle it reports nothing. The QR, activity-result and logout hooks
 * are no-ops.
 */
package app.login2

import android.app.Activity
import android.content.Context
import android.content.Intent
import login2.LoginApi
import login2.LoginListener
import login2.LoginResult
import login2.LoginToken
import login2.LoginType
import login2.QrCodeListener

/**
 * authCode登录Provider
 */
internal class AuthCodeLoginProvider: LoginApi {

    private var listener: LoginListener? = null

    override fun isAvailable(context: Context) = true

    override fun setListener(listener: LoginListener) {
        this.listener = listener
    }

    override fun login(activity: Activity?, arguments: Map<String, String>?) {
        val authCode = activity?.intent?.getStringExtra("authCode")
        // A null activity, a missing extra and an empty string all take the error branch.
        if (authCode?.isNotEmpty() == true) {
            listener?.onSuccess(result = LoginResult(loginType = LoginType.AUTH_CODE,
                    loginToken = AuthCodeLoginToken(code = authCode)))
        } else {
            listener?.onError(loginType = LoginType.AUTH_CODE,
                    error = Exception("Invalid AuthCode"))
        }
    }

    override fun loginWithQrCode(listener: LoginListener, qrListener: QrCodeListener) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun setQrListener(listener: QrCodeListener) {}

    override fun logout(context: Context) {}

    override fun recycle() {
        listener = null
    }

    /**
     * The token carries the raw code taken from the intent.
     */
    private data class AuthCodeLoginToken(override val code: String): LoginToken(code)
}
