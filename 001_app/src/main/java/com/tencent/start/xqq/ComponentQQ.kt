package com.tencent.start.xqq

import android.content.Context
import android.content.Intent
import app.route2.ComponentPaths
import app.tencent.TencentApi
import app.tencent.TencentSdk
import app.tencent.UiListener
import com.tencent.connect.common.Constants
import com.tencent.tauth.Tencent

/**
 * The QQ component, loaded by class name at start and found under "/component/qq": creates the
 * QQ SDK instances and passes QQ's results to their listeners.
 */
class ComponentQQ : TencentApi {
    override fun getSnapshot(): String = ComponentPaths.QQ_PATH

    override fun init() {}

    override fun handleResultData(origin: Intent?, callback: UiListener) {
        QQListenerSingle.setListener(callback)
        Tencent.onActivityResultData(Constants.REQUEST_LOGIN, 0, origin, QQListenerSingle)
    }

    override fun onActivityResultData(requestCode: Int, resultCode: Int, origin: Intent?, callback: UiListener) {
        QQListenerSingle.setListener(callback)
        Tencent.onActivityResultData(requestCode, resultCode, origin, QQListenerSingle)
    }

    /**
     * The request code that the QQ SDK names by bizType, 0 for a name it does not have.
     */
    override fun getQQRequestCodeConstant(bizType: String): Int =
        runCatching { Constants::class.java.getField(bizType).getInt(null) }.getOrDefault(0)

    override fun setIsPermissionGranted(granted: Boolean) {
        Tencent.setIsPermissionGranted(granted)
    }

    override fun setIsPermissionGranted(granted: Boolean, bizType: String) {
        Tencent.setIsPermissionGranted(granted, bizType)
    }

    override fun createTencentInstance(qqAppId: String?, ctx: Context): TencentSdk = QQTencentProxy(ctx, qqAppId)

    override fun createTencentInstance(qqAppId: String?, ctx: Context, unique: String): TencentSdk =
        QQTencentProxy(ctx, qqAppId, unique)

    override fun release() {
        QQListenerSingle.setListener(null)
    }
}
