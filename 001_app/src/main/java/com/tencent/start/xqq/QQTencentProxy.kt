/*
 * Implements the app's TencentSdk interface, imported as QQProxy, on top of one Tencent SDK
 * instance created in the constructor. Each login and share method first stores the caller's
 * listener in QQListenerSingle, then passes QQListenerSingle itself to the SDK, so SDK callbacks
 * reach the caller through that shared object. Because only one listener is held there, a new call
 * replaces the listener of any earlier pending call. Share methods turn their arguments into a
 * Bundle with a numeric req_type plus string keys, and every SDK call uses a safe call, so it is
 * skipped silently when _tencent is null.
 */
package com.tencent.start.xqq

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import com.tencent.tauth.Tencent
import app.util2.Logger2
import login.LoginKeys
import app.tencent.TencentSdk as QQProxy
import app.tencent.UiListener as QQListener

class QQTencentProxy : QQProxy {
    private var _tencent: Tencent? = null

    /**
     * A non-null authority selects the createInstance overload that also takes it; otherwise only
     * appId and context are passed.
     */
    constructor(context: Context, appId: String?, authority: String? = null) {
        if (authority == null) {
            _tencent = Tencent.createInstance(appId, context)
        } else {
            _tencent = Tencent.createInstance(appId, context, authority)
        }
    }

    /**
     * Adds each text field only when it is non-empty, so absent fields are left out of the Bundle
     * instead of being stored as null or "". cflag is set to 1 only on a match; for example,
     * shareTarget 2 with cflagTarget 2 adds cflag, while 1 and 2 adds nothing.
     */
    private fun buildCommonBundle(
        appName: String?,
        title: String?,
        summary: String?,
        targetUrl: String?,
        shareTarget: Int,
        cflagTarget: Int
    ): Bundle {
        val bundle = Bundle()
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title)
        }

        if (!TextUtils.isEmpty(summary)) {
            bundle.putString("summary", summary)
        }

        if (!TextUtils.isEmpty(targetUrl)) {
            bundle.putString("targetUrl", targetUrl)
        }

        if (!TextUtils.isEmpty(appName)) {
            bundle.putString("appName", appName)
        }

        if (shareTarget == cflagTarget) {
            bundle.putInt("cflag", 1)
        }

        return bundle
    }

    override fun delegateLogin(activity: Activity?, param: Map<String, String>, listener: QQListener) {
        // The listener is stored before the null-activity check, so it is replaced even when no
        // login starts.
        QQListenerSingle.setListener(listener)

        val bundle = LinkedHashMap<String, Any>()

        if (activity == null) {
            return
        }

        // A sensor-landscape activity asks the SDK to restore landscape after login; scope "all"
        // and QR code login are always requested.
        if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            bundle[LoginKeys.KEY_RESTORE_LANDSCAPE] = true
        }
        bundle[LoginKeys.KEY_SCOPE] = "all"
        bundle[LoginKeys.KEY_QRCODE] = true

        // appid and proxy_token are copied only when present and non-empty, so blank values never
        // reach the SDK map.
        param.get("appid")?.let {
            if (it.isNotEmpty()) {
                bundle[LoginKeys.KEY_APP_ID] = it
            }
        }

        param.get("proxy_token")?.let {
            if (it.isNotEmpty()) {
                bundle["key_proxy_token"] = it
            }
        }

        Logger2.log("Login delegateLogin map is ${bundle.keys}")

        _tencent?.login(activity, QQListenerSingle, bundle)
    }

    override fun isQQInstalled(context: Context): Boolean {
        // A null SDK instance counts as not installed. On a negative answer, the SDK's cached
        // target-app info is reset and the check is repeated, and the second result is returned.
        var hasInstallQQ = _tencent?.isQQInstalled(context) ?: false
        Logger2.log("Login isQQInstalled hasInstallQQ1: $hasInstallQQ")
        if (!hasInstallQQ) {
            Logger2.log("Login isQQInstalled resetTargetAppInfoCache")
            Tencent.resetTargetAppInfoCache()
            hasInstallQQ = _tencent?.isQQInstalled(context) ?: false
            Logger2.log("Login isQQInstalled hasInstallQQ2: $hasInstallQQ")
        }
        return hasInstallQQ
    }

    override fun login(activity: Activity?, param: String, listener: QQListener) {
        QQListenerSingle.setListener(listener)

        _tencent?.login(activity, param, QQListenerSingle)
    }

    override fun loginServerSide(activity: Activity?, param: String, listener: QQListener) {
        QQListenerSingle.setListener(listener)

        _tencent?.loginServerSide(activity, param, QQListenerSingle)
    }

    override fun logout(context: Context) {
        _tencent?.logout(context)
    }

    override fun publishToQzone(
        activity: Activity,
        shareType: Int,
        summary: String,
        thumbImagePath: String,
        mediaPath: String,
        listener: QQListener?
    ) {
        // shareType 2 发布视频 (req_type 4), 其余发布图片 (req_type 3)
        val reqType = if (shareType == 2) 4 else 3
        val bundle = Bundle()
        bundle.putInt("req_type", reqType)
        if (!TextUtils.isEmpty(summary)) {
            bundle.putString("summary", summary)
        }

        if (!TextUtils.isEmpty(thumbImagePath)) {
            val imageList = ArrayList<String>()
            imageList.add(thumbImagePath)
            bundle.putStringArrayList("imageUrl", imageList)
        }

        if (!TextUtils.isEmpty(mediaPath)) {
            bundle.putString("videoPath", mediaPath)
        }

        QQListenerSingle.setListener(listener)

        _tencent?.publishToQzone(activity, bundle, QQListenerSingle)
    }

    override fun shareToQQ(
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
        listener: QQListener?
    ) {
        // The share type is mapped to the SDK request type: 2 gives 5, 3 gives 2, and any other
        // value, such as 1 or 0, gives 1.
        val reqType = when (shareType) {
            2 -> 5
            3 -> 2
            else -> 1
        }
        // extraFlag is compared with cflagTarget to decide whether cflag is set.
        val bundle = buildCommonBundle(appName, title, summary, shareTargetUrl, extraFlag, cflagTarget)
        bundle.putInt("req_type", reqType)

        if (!TextUtils.isEmpty(thumbImagePath)) {
            // Here imageUrl is a single string, whereas the Qzone methods store it as a list.
            bundle.putString("imageUrl", thumbImagePath)
        }

        // audio_url is set for type 3 even when mediaPath is empty; mediaPath is not used for
        // other share types.
        if (shareType == 3) {
            bundle.putString("audio_url", mediaPath)
        }

        QQListenerSingle.setListener(listener)

        _tencent?.shareToQQ(activity, bundle, QQListenerSingle)
    }

    override fun shareToQzone(
        activity: Activity,
        appName: String?,
        title: String,
        summary: String,
        shareTargetUrl: String,
        thumbImagePath: String,
        listener: QQListener?
    ) {
        val imageList = ArrayList<String>()
        val bundle = Bundle()
        // Unlike buildCommonBundle, these four text fields are stored as given, even when null or
        // empty; only the thumbnail is skipped when empty.
        bundle.putInt("req_type", 1)
        bundle.putString("appName", appName)
        bundle.putString("summary", summary)
        bundle.putString("title", title)
        bundle.putString("targetUrl", shareTargetUrl)
        if (!TextUtils.isEmpty(thumbImagePath)) {
            imageList.add(thumbImagePath)
            bundle.putStringArrayList("imageUrl", imageList)
        }

        QQListenerSingle.setListener(listener)

        _tencent?.shareToQzone(activity, bundle, QQListenerSingle)
    }

}
