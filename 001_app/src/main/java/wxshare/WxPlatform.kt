/*
 * Connects WeChat sharing to the share framework. Construction wraps the app id in a
 * WechatAuthProxy and registers this object as its listener. Share builds one WxShareHandler
 * around the proxy's IWXAPI and passes each request to it. Integer results arriving in onComplete
 * become success, cancel or failure notifications on that same handler. The nested Factory builds
 * instances from SocialShare.config.
 */
package wxshare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.tencent.start.common.share.SocialLogUtils
import app.share.SocialShare
import app.share2.BaseShareAction
import app.share2.ShareHandler
import app.share2.ShareHandlerFactory
import share.ShareHandler as ShareCallback
import app.shareresult.ShareItem
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.start.common.share.model.ShareEntity
import app.tencent.UiListener as LoginCallback
import wechat.WechatAuthProxy

/**
 * 微信分享
 */
class WxPlatform(context: Context, appId: String?, name: String?) : BaseShareAction(appId, name), LoginCallback {

    /**
     * Null until the first share that finds an IWXAPI, then reused; results arriving before that
     * are dropped.
     */
    private var handler: WxShareHandler? = null
    private var api: WechatAuthProxy? = null

    init {
        api = WechatAuthProxy(context, appId ?: "")
        api?.setListener(this)
    }

    override fun share(activity: Activity, but: Int, entity: ShareEntity, handler: ShareCallback) {

        // Without an IWXAPI the share is skipped and the callback is never used.
        api?.getApi()?.let { wxApi: IWXAPI ->

            if (this.handler == null) {
                this.handler = WxShareHandler(wxApi)
            }

            this.handler?.share(activity, but, entity, handler)
        }
    }

    override fun onComplete(response: Any?) {
        when (response) {
            is Int -> {
                when (response) {
                    // Only Int responses are mapped: 0 succeeds, -2 cancels, -3 and -4 fail with
                    // code 109, and anything else is ignored.
                    0 -> handler?.notifySuccess()
                    -2 -> handler?.notifyCancel()
                    -3 -> handler?.notifyFailure(ShareItem(109, "分享失败"))
                    -4 -> handler?.notifyFailure(ShareItem(109, "分享被拒绝"))
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onWarning(code: Int) {}

    override fun onCancel() {

    }

    override fun onError(code: Int?, message: String?, extra: String?) {

    }

    override fun onNewIntent(intent: Intent) {
        SocialLogUtils.i("WxPlatform -> handleIntent $intent")
        api?.handleIntent(intent)
    }

    override fun isAvailable(context: Context): Boolean {
        return api?.isWxInstalled() ?: false
    }

    /**
     * Returns no class; its only effect is calling applyAuthState(1).
     */
    override fun getActivityClass(): Class<*>? {
        WechatAuthProxy.applyAuthState(1)
        return null
    }

    override fun getName(context: Context): String {
        // A package of com.example gives com.example.wxapi.WXEntryActivity.
        return "${context.packageName}.wxapi.WXEntryActivity"
    }

    override fun recycle() {
        api?.recycle()
    }

    class Factory : ShareHandlerFactory {
        override fun create(context: Context, type: Int): ShareHandler {

            val config = SocialShare.config
            // isEmpty rejects both null and empty ids, so init never sees a null id from here.
            if (TextUtils.isEmpty(config.wxAppId)) {
                throw IllegalArgumentException("请先配置好微信ID")
            }

            return WxPlatform(context, config.wxAppId, config.appName)
        }
    }
}
