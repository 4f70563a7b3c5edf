/*
 * Bridges login and account features to the host: a blocking token lookup, plus asynchronous
 * logout, user info, VIP info, login page and account binding calls. Each asynchronous reply that
 * is read is routed through a private companion handler, which turns the raw JSON into the
 * caller's type before calling back. Callers receive those results only through these callbacks.
 */
package app.model2

import app.model.VipInfo
import app.style.DownloadManager
import app.style.InsetStyle
import app.style.UserInfo
import qm.LoginOpenType
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

class UserModule : BaseModule() {

    companion object {
        const val MODULE_NAME = "StartUserModule"
        const val LOGOUT = "logout"
        const val GET_USER_INFO = "getUserInfo"
        const val OPEN_LOGIN_PAGE = "openLoginPage"
        const val BIND_ACCOUNT = "bindAccount"
        const val GET_START_TOKEN = "getStartToken"
        const val GET_USER_VIP_INFO = "getUserVipInfo"

        private fun handleBindResult(
            callback: (Boolean, String) -> Unit,
            json: JsonObject2?
        ) {
            val success = json?.getBoolean("success")
            val message = json?.getString("message")
            // A missing success flag, which includes a null reply, is reported as a failure with a
            // fixed message. A present flag is passed on, with fallback text when message is
            // absent.
            if(success != null) {
                callback.invoke(success, message?: "module请求返回缺少message")
            } else {
                //没有data说明module请求没有成功
                callback.invoke(false, "module请求失败")
            }
        }

        private fun handleUserInfo(
            callback: (UserInfo?) -> Unit,
            json: JsonObject2?
        ) {
            var userInfo: UserInfo? = null
            // A null reply yields a null UserInfo; otherwise all eight fields are read with the
            // single-argument getters and passed in order.
            if(json != null) {
                val userId = json.getString("userId")
                val startToken = json.getString("startToken")
                val userOpenType = json.getInt("userOpenType")
                val loginPlatform = json.getInt("loginPlatform")
                val userType = json.getInt("userType")
                val userOpenId = json.getString("userOpenId")
                val nickName = json.getString("nickName")
                val avatar = json.getString("avatar")

                userInfo = UserInfo(
                    userId,
                    startToken,
                    userOpenType,
                    loginPlatform,
                    userType,
                    userOpenId,
                    nickName,
                    avatar
                )
            }
            callback.invoke(userInfo)
        }

        private fun handleVipInfo(
            callback: (InsetStyle?) -> Unit,
            json: JsonObject2?
        ) {
            var insetStyle: InsetStyle? = null
            if(json != null) {
                val vipJson = json.getJsonObject("vip")
                val svipJson = json.getJsonObject("svip")
                // vip and svip each become a DownloadManager built from closeTs, expireDays,
                // openTs and vipFlag, each defaulting to 0, or null when the sub-object is absent.
                val vip =
                    if(vipJson != null) DownloadManager(vipJson.getInt("closeTs", 0), vipJson.getInt("expireDays", 0), vipJson.getInt("openTs", 0), vipJson.getInt("vipFlag", 0))
                    else null
                val svip =
                    if(svipJson != null) DownloadManager(svipJson.getInt("closeTs", 0), svipJson.getInt("expireDays", 0), svipJson.getInt("openTs", 0), svipJson.getInt("vipFlag", 0))
                    else null
                val originInfoJson = json.getJsonObject("originInfo")
                var originInfo: VipInfo? = null
                if (originInfoJson != null) {
                    originInfo = VipInfo.fromJsonObject(originInfoJson)
                }
                // vip fills startInset, svip fills endInset and the parsed originInfo fills
                // border; any of these may be null while insetStyle itself is non-null.
                insetStyle = InsetStyle(startInset = vip, endInset = svip, border = originInfo)
            }
            callback.invoke(insetStyle)
        }

        private fun handleLoginPageResult(
            callback: ((JsonObject2?) -> Unit)?,
            json: JsonObject2?
        ) {
            // The reply is handed on unchanged; when no callback is supplied, the result is
            // dropped.
            callback?.invoke(json)
        }
    }

    override fun moduleName(): String {
        return MODULE_NAME
    }

    fun getStartToken(): String {
        // Returns the host's reply string without parsing or checks.
        return callSync(GET_START_TOKEN, null, null)
    }

    fun logout() {
        // Sends no parameters and ignores any reply.
        invokeAsync(LOGOUT, null, null)
    }

    fun getUserInfo(callback: (UserInfo?) -> Unit) {
        // The handler runs inside the bridge callback, so callback is called only when the host
        // replies.
        invokeAsync(GET_USER_INFO, null) {
            handleUserInfo(callback, it)
        }
    }

    fun getUserVipInfo(callback: (InsetStyle?) -> Unit) {
        invokeAsync(GET_USER_VIP_INFO, null) {
            handleVipInfo(callback, it)
        }
    }

    /**
     * 打开登录页面，回调返回 JsonObject2 结果
     */
    fun openLoginPage(
        loginSceneType: String = "",
        callback: ((JsonObject2?) -> Unit)? = null
    ) {
        val o = JsonObject2()
        // An empty scene type is sent when the caller gives none.
        o.putString("loginSceneType", loginSceneType)
        invokeAsync(OPEN_LOGIN_PAGE, o) {
            handleLoginPageResult(callback, it)
        }
    }

    /**
     * 触发绑定账号流程
     * 完成账号绑定后回调返回是否成功绑定及原因
     * @param accountType 账号类型
     */
    fun bindAccount(
        accountType:LoginOpenType,
        callback: (Boolean, String) -> Unit
    ) {
        val o = JsonObject2()
        // The account type is sent as its enum integer value.
        o.putInt("bindAccountType", accountType.value)
        invokeAsync(BIND_ACCOUNT, o) {
            handleBindResult(callback, it)
        }
    }
}
