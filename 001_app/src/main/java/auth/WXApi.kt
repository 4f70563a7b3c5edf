package auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.tencent.UiListener
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * The app's WeChat link for one app id: sign-in, WeChat's answers and the SDK api.
 */
interface WXApi {
    fun login(activity: Activity?, param: String, ext: Map<String, String>?, listener: UiListener)

    fun handleIntent(intent: Intent)

    fun isWxInstalled(): Boolean

    fun getApi(): IWXAPI?

    fun setListener(listener: UiListener)

    fun logout(context: Context)

    fun recycle()
}
