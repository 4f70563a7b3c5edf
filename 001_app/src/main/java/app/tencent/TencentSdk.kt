package app.tencent

import android.app.Activity
import android.content.Context

/**
 * The QQ SDK for one app id, as the QQ component creates it: sign-in and sharing.
 */
interface TencentSdk {
    fun isQQInstalled(context: Context): Boolean

    fun login(activity: Activity?, param: String, listener: UiListener)

    fun loginServerSide(activity: Activity?, param: String, listener: UiListener)

    fun delegateLogin(activity: Activity?, param: Map<String, String>, listener: UiListener)

    fun logout(context: Context)

    fun publishToQzone(
        activity: Activity,
        shareType: Int,
        summary: String,
        thumbImagePath: String,
        mediaPath: String,
        listener: UiListener?
    )

    fun shareToQQ(
        activity: Activity,
        shareType: Int,
        appName: String?,
        title: String,
        summary: String,
        extraFlag: Int,
        shareTargetUrl: String,
        thumbImagePath: String,
        mediaPath: String,
        cflagTarget: Int,
        listener: UiListener?
    )

    fun shareToQzone(
        activity: Activity,
        appName: String?,
        title: String,
        summary: String,
        shareTargetUrl: String,
        thumbImagePath: String,
        listener: UiListener?
    )
}
