/*
 * Activity base that drives one LoginApi at a time. setLoginApi releases any previous API and
 * registers this activity as its listener, and executeLoginAction starts the login. Each success,
 * failure or cancellation is logged, passed to the optional extra listener, and then both the API
 * and that listener are released. Because releasing clears the extra listener, setLoginListener
 * has to be called after setLoginApi.
 */
package com.tencent.start.ui

import android.content.Intent
import androidx.annotation.CallSuper
import app.util2.Logger2
import login2.LoginApi
import login2.LoginListener
import login2.LoginResult
import login2.LoginType
import app.route.StartRoute
import app.tencent.TencentApi

/**
 * 支持登录基类
 */
open class BaseSupportLoginActivity : RecoverableActivity(), LoginListener {

    companion object {
        const val TAG = "BaseSupportLoginActivity"
    }

    private var loginApi: LoginApi? = null
    private var loginListener: LoginListener? = null

    fun setLoginListener(loginListener: LoginListener) {
        this.loginListener = loginListener
    }

    fun executeLoginAction(extraSdkInfo: Map<String, String>? = null) {
        // Does nothing until setLoginApi has supplied an API.
        loginApi?.login(this@BaseSupportLoginActivity, extraSdkInfo)
    }

    fun setLoginApi(loginApi: LoginApi) {
        releaseLoginApi()
        this.loginApi = loginApi
        loginApi.setListener(this)
    }

    private fun releaseLoginApi() {
        // The API is recycled before the field is cleared, and loginListener is cleared too, so it
        // has to be set again for each new login.
        loginApi?.recycle()
        loginApi = null
        loginListener = null
    }

    @CallSuper
    override fun onLoginFailed(loginType: LoginType, e: Exception) {
        Logger2.info("$TAG onLoginFailed message=${e.message}")
        loginListener?.onLoginFailed(loginType, e)
        releaseLoginApi()
    }

    @CallSuper
    override fun onLoginSucceeded(loginResult: LoginResult) {
        Logger2.info("$TAG onLoginSuccess loginResult = $loginResult")
        loginListener?.onLoginSucceeded(loginResult)
        releaseLoginApi()
    }

    @CallSuper
    override fun onLoginCancelled() {
        Logger2.info("$TAG onLoginCancel")
        loginListener?.onLoginCancelled()
        releaseLoginApi()
    }

    override fun onDestroy() {
        releaseLoginApi()
        super.onDestroy()
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When no API is held, the result goes straight to super.
        loginApi?.let { api ->
            val tencentComponent = StartRoute.getComponentSnapshot("/component/qq")
            // If the "/component/qq" component is not a TencentApi, the expected code falls back
            // to 0, so only a result with request code 0 would be forwarded.
            val requestLoginCode = if (tencentComponent is TencentApi) {
                tencentComponent.getQQRequestCodeConstant("REQUEST_LOGIN")
            } else {
                0
            }
            Logger2.info("$TAG onActivityResult requestCode=$requestCode requestLoginCode=$requestLoginCode resultCode=$resultCode")
            // Forwarding happens before the super call, so the base class handles the result only
            // after the login API has seen it.
            if (requestCode == requestLoginCode) {
                api.onActivityResult(requestCode, resultCode, data)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
