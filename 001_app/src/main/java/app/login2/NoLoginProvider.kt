/*
 * Guest login provider that always succeeds: login immediately gives the stored listener a
 * NONE-type result with an anonymous token. It ignores the activity and arguments. Nothing is
 * delivered before setListener or after recycle, and the remaining hooks are no-ops.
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
 * 游客登录Provider
 */
internal class NoLoginProvider: LoginApi {
    private var listener: LoginListener? = null

    override fun isAvailable(context: Context) = true

    override fun setListener(listener: LoginListener) {
        this.listener = listener
    }

    override fun login(activity: Activity?, arguments: Map<String, String>?) {
        // This is synchronous, so the listener is called before login returns.
        listener?.onSuccess(result = LoginResult(loginType = LoginType.NONE,
                loginToken = AnonymousLoginToken()))
    }

    override fun loginWithQrCode(listener: LoginListener, qrListener: QrCodeListener) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun setQrListener(listener: QrCodeListener) {}

    override fun logout(context: Context) {}

    override fun recycle() {
        listener = null
    }

    /**
     * Public, unlike the other providers' token classes, so code outside this provider can build
     * it or check for it by type.
     */
    data class AnonymousLoginToken(
            override val code: String = "",
    ) : LoginToken(code = code)
}
