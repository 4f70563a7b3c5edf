/*
 * Runs as the body of an Anko async block: it initialises the game SDK, then tries to sign in with
 * a token saved for the account. After init succeeds, a saved token is passed to authByToken. If
 * that succeeds, the returned start token is stored and the activity moves on to the launch
 * screen. A missing or rejected token sends the activity back to login. If init fails, the error
 * codes are recorded and an error message is chosen from the mapper or by error category, then
 * shown on the activity.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.sdk.listener.CGAuthorizedResultListener
import com.tencent.start.sdk.listener.CGInitParam
import com.tencent.start.sdk.listener.CGInitResultListener
import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.i.GameErrorMapper
import com.tencent.start.uicomponent.m.LogUtil
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread

class InitSdkAction(
    private val activity: StartZennoRioLoginActivity,
    private val vipUser: Boolean,
    private val account: String,
    private val platform: String,
    private val openId: String
) : (AnkoAsyncContext<StartZennoRioLoginActivity>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<StartZennoRioLoginActivity>) {
        initSdk(receiver)
    }

    fun initSdk(receiver: AnkoAsyncContext<StartZennoRioLoginActivity>) {
        // The first builder argument is 0 for VIP users and 1 otherwise.
        activity.gameSdk.init(
            CGInitParam.Builder(
                if (vipUser) 0 else 1,
                "androidphone",
                3
            ).build(),
            object : CGInitResultListener {
                override fun onSuccess() {
                    val userToken = activity.userStore.get(account, "")
                    // An empty string is the default when nothing is stored for the account, so a
                    // first-time user goes straight back to the login flow.
                    if (userToken.isEmpty()) {
                        activity.restartLogin()
                    } else {
                        activity.gameSdk.authByToken(userToken, object : CGAuthorizedResultListener {
                            override fun onSuccess(
                                userId: String,
                                startToken: String,
                                userType: Int,
                                openType: Int,
                                vipFlag: Int
                            ) {
                                LogUtil.info("SDKLoginActivity", "loginAuthByToken onSuccess")
                                // The saved token is replaced by the start token from the SDK, so
                                // the next run authenticates with the newer value.
                                activity.userStore.put(account, startToken)
                                // Navigation goes through uiThread because the SDK callback may
                                // arrive off the main thread, and finishing removes the login
                                // screen from the back stack.
                                receiver.uiThread {
                                    activity.startActivity<StartZennoRioLaunchActivity>()
                                    activity.finish()
                                }
                            }

                            override fun onError(module: Int, errorCode: Int, subCode: Int) {
                                LogUtil.warn("SDKLoginActivity", "loginAuthByToken onError $module-$errorCode-$subCode")
                                // The rejected token is dropped so that the next login attempt
                                // does not retry it.
                                activity.userStore.remove(account)
                                activity.restartLogin()
                            }
                        })
                    }
                }

                override fun onError(module: Int, errorCode: Int, subCode: Int) {
                    LogUtil.error("SDKLoginActivity", "SDK init onError $module-$errorCode-$subCode")
                    activity.recordErrorCode(module, errorCode, subCode)

                    val context = activity
                    // Without a mapped message, fall back to a generic one by error category
                    val message = context.getString(
                        GameErrorMapper.codeMap[errorCode to subCode] ?: GameErrorMapper.codeMap[errorCode to GameErrorMapper.defaultSubCode]
                        ?: if (GameErrorMapper.isAuthError(context, module, errorCode, subCode)) {
                            R.string.start_cloud_game_error_auth
                        } else if (errorCode < 30000) {
                            R.string.start_cloud_game_error_launch
                        } else {
                            R.string.start_cloud_game_error_game
                        }
                    )

                    if (message.contains("")) {
                        val errorMsg = String.format(message, module, errorCode, subCode)
                        activity.setGameError(errorMsg)
                    } else {
                        activity.setGameError(message)
                    }
                }
            }
        )
    }
}
