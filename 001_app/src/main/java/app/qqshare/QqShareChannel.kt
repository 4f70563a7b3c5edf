/*
 * Shares content to QQ through a Tencent API instance taken from the "/component/qq" route
 * component at construction, with the nested Factory supplying ids from the global share config.
 * The first share builds a QqShareHandler around that instance and reuses it. onActivityResult
 * later passes returned data to that handler's result listener. If the component is missing,
 * tencentApi stays null, isAvailable is false and share does nothing.
 */
package app.qqshare

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.tencent.TencentSdk as QqApi
import app.route.StartRoute
import app.share.MediaPaths
import app.share.SocialGoConfig as ShareConfig
import app.share.SocialShare
import app.share2.BaseShareAction
import app.share2.ShareHandler
import app.share2.ShareHandlerFactory
import share.ShareHandler as ShareListener
import app.tencent.TencentApi
import com.tencent.start.common.share.model.ShareEntity
import com.tencent.start.common.share.qq.QQActionActivity
import wechat.WechatAuthProxy

class QqShareChannel(
    context: Context,
    title: String?,
    description: String?,
    authority: String
) : BaseShareAction(title, description) {
    /**
     * Null when the route yields no TencentApi, so every use goes through a safe call.
     */
    @JvmField
    var tencentApi : QqApi? = null
    /**
     * Created on the first share rather than in init, then reused; it stays null while tencentApi
     * is null.
     */
    @JvmField
    var shareHandler : QqShareHandler? = null

    init{
        // When built by Factory, the title passed here is the configured QQ app id.
        val tencentApiBean = StartRoute.getComponentSnapshot("/component/qq")
        if (tencentApiBean is TencentApi) {
            tencentApi = tencentApiBean.createTencentInstance(title, context, authority)
        }
    }

    override fun getActivityClass() : Class<*> {
        // Applies auth state 1 as a side effect every time the activity class is requested.
        WechatAuthProxy.applyAuthState(1)
        return QQActionActivity::class.java
    }

    override fun share(activity: Activity, requestCode: Int, entity: ShareEntity, listener: ShareListener) {
        if (shareHandler == null) {
            val tencentApiBean = StartRoute.getComponentSnapshot("/component/qq")
            if (tencentApiBean is TencentApi) {
                // Marks permission as granted only on the first share, just before the handler is
                // built.
                tencentApiBean.setIsPermissionGranted(true)
            }
            tencentApi?.run {
                shareHandler = QqShareHandler(this, description)
            }
        }
        shareHandler?.share(activity, requestCode, entity, listener)
    }

    override fun isAvailable(context: Context): Boolean {
        // Reports false when no Tencent instance was created at construction.
        return (tencentApi ?.isQQInstalled(context)) ?: false
    }

    override fun onActivityResult(resultCode: Int, RequestCode: Int, data: Intent?) {
        val tencentApiBean = StartRoute.getComponentSnapshot("/component/qq")
        if (tencentApiBean is TencentApi) {
            val REQUEST_QQ_SHARE = tencentApiBean.getQQRequestCodeConstant("REQUEST_QQ_SHARE")
            val REQUEST_QZONE_SHARE = tencentApiBean.getQQRequestCodeConstant("REQUEST_QZONE_SHARE")
            if (resultCode == REQUEST_QQ_SHARE || resultCode == REQUEST_QZONE_SHARE) {
                // Before any share there is no handler, so the result data is dropped.
                shareHandler?.resultListener?.let {
                    tencentApiBean.handleResultData(data, it)
                }
            }
        }
    }

    override fun recycle() {

    }

    class Factory : ShareHandlerFactory {
        override fun create(context: Context, type: Int): ShareHandler {

            val config: ShareConfig = SocialShare.config
            // Throws before any channel is built when hasBlank flags the QQ app id or app name.
            if (MediaPaths
                .hasBlank(config.qqAppId, config.appName)
            ) {
                throw IllegalArgumentException("请先配置好QQ_ID")
            }
            // The type argument is unused; qqAppId goes in as title and appName as description.
            return QqShareChannel(
                context,
                config.qqAppId,
                config.appName,
                config.authorities)
        }
    }
}
