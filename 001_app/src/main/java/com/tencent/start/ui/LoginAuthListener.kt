/*
 * Receives the result of an authorization request and passes it on to a WelfareCenterActivity. On
 * failure the activity is told the codes, given result code 10002 and finished. On success only
 * the VIP flag is saved and the call is logged.
 */
package com.tencent.start.ui

import c.m.h.l.m.AppLogger
import com.tencent.start.sdk.listener.CGAuthorizedResultListener
import j.e.a.m
import j.e.a.v

/**
 * 登录信息接口
 */
class LoginAuthListener(
    private val ankoContext: m<WebViewActivity>,
    private val activity: WelfareCenterActivity
) : CGAuthorizedResultListener {
    /**
     * @param subCode 错误码
     * @param extra details info
     */
    override fun onError(module: Int, errorCode: Int, subCode: Int, extra: String) {
        AppLogger.b("WelfareCenterActivity", "loginAuthByToken onError: module = $module, errorCode = $errorCode, subCode=$subCode")
        // The activity is told about the failure before setResult and finish, so it can act on the
        // codes before it closes.
        v.b(ankoContext) {
            //登录失败
            activity.onLoginError(module, errorCode, subCode)
            activity.setResult(10002)
            activity.finish()
        }
    }

    /**
     * callback onSuccess
     */
    override fun onSuccess(userId: String, startToken: String, userType: Int, openType: Int, vipFlag: Int, startOpenId: String) {
        //已登录
        WelfareCenterActivity.saveVipFlag(activity, vipFlag)
        // The start token is logged as *** so its value never reaches the log, and startOpenId is
        // left out of the log entirely.
        AppLogger.a("WelfareCenterActivity", "loginAuthByToken onSuccess() called with: userId = $userId, startToken = ***, userType = $userType, openType = $openType, vipFlag = $vipFlag")
    }
}
