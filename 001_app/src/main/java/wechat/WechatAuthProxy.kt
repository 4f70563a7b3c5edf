/*
 * Wraps the WeChat Open SDK for sign-in: login sends an authorization request, and WeChat's answer
 * later comes back as an Intent passed to handleIntent, which the SDK routes to onResp, which
 * reports cancel or completion to the stored listener. The companion's waiting field points at the
 * proxy whose login is outstanding, so the screen receiving WeChat's answer can find it, and
 * recycle clears it only if it still points here. A listener set by login or setListener receives
 * every later answer until recycle nulls it.
 */
package wechat

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util2.Logger2
import app.tencent.UiListener as LoginCallback
import auth.WXApi
import org.json.JSONObject
import org.koin.core.component.KoinComponent

class WechatAuthProxy(
    context: Context,
    val appId: String
) : WXApi, IWXAPIEventHandler, KoinComponent {
    /**
     * Created and registered with the app id once at construction; logout and recycle detach it
     * but never replace it.
     */
    private var wxApi: IWXAPI? = WXAPIFactory.createWXAPI(context, appId, true)
    private var listener: LoginCallback? = null
    init {
        wxApi?.registerApp(appId)
    }

    override fun login(
        activity: Activity?,
        param: String,
        ext: Map<String, String>?,
        listener: LoginCallback
    ) {
        this.listener = listener
        // Set before sending so the answer, which arrives through a different screen, can reach
        // this instance.
        waiting = this
        applyAuthState(STATE_IDLE)
        val request = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = param
            // A non-empty appid in ext is forwarded as JSON in extData, for example {"appid":"x"};
            // an empty or null value is only logged.
            if (ext != null && ext.containsKey(APP_ID_KEY)) {
                val thirdPartyAppId = ext[APP_ID_KEY]
                Logger2.d("$TAG thirdAppId=$thirdPartyAppId")
                if (thirdPartyAppId != null && thirdPartyAppId.isNotEmpty()) {
                    val extra = JSONObject()
                    extra.put(APP_ID_KEY, thirdPartyAppId)
                    extData = extra.toString()
                } else {
                    Logger2.e("$TAG thirdAppId is null")
                }
            }
        }
        val result = wxApi?.sendReq(request)
        // A null api and a failed send both end here, reported at once as error code 1.
        if (result != true) {
            listener.onError(1, "send request fail", "")
        }
    }

    override fun handleIntent(intent: Intent) {
        Logger2.log("$TAG onIntentData")
        wxApi?.handleIntent(intent, this)
    }

    override fun isWxInstalled(): Boolean {
        val result = wxApi?.isWXAppInstalled ?: false
        Logger2.log("$TAG isWXInstalled: $result")
        return result
    }

    override fun getApi(): IWXAPI? = wxApi

    override fun setListener(listener: LoginCallback) {
        this.listener = listener
    }

    override fun logout(context: Context) {
        wxApi?.detach()
    }

    override fun onReq(baseReq: BaseReq) {
        // Requests coming from WeChat are ignored.
    }

    override fun onResp(resp: BaseResp) {
        val errorCode = resp.errCode
        Logger2.log("$TAG onResp errCode=$errorCode ,type=${resp.type}")
        // For type 1, codes other than cancel, -3, -4 and OK fall through the when and reach no
        // callback.
        if (resp.type == 1) {
            when (errorCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL, (-3), (-4) -> {
                    listener?.onCancel()
                }

                BaseResp.ErrCode.ERR_OK -> {
                    val authResp = resp as SendAuth.Resp
                    listener?.onComplete(authResp.code)
                }
            }
        } else if (resp.type == 2) {
            // Type 2 passes the raw error code, not a code string, to onComplete.
            val errCode = resp.errCode
            listener?.onComplete(errCode)
        }
    }

    override fun recycle() {
        listener = null
        if (waiting === this) waiting = null
        wxApi?.detach()
    }

    companion object {
        const val TAG = "WXTencentProxy"
        const val APP_ID_KEY = "appid"
        const val STATE_IDLE = 0
        const val STATE_AUTHORIZING = 1

        var authState = STATE_IDLE

        /**
         * The proxy whose login waits for WeChat's answer; WeChat's entry screen hands it the answer.
         */
        @Volatile
        var waiting: WechatAuthProxy? = null

        fun applyAuthState(state: Int) {
            authState = state
        }
    }
}
