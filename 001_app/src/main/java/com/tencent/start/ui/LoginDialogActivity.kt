/*
 * Shows a login screen that other activities start for a result through the companion launchers.
 * It reads its launch extras, lets the user pick the QQ_CODE or WX_CODE entry through view-model
 * commands, and runs that choice through a LoginApi that Koin resolves by the LoginType name.
 * After the platform login succeeds, it checks the account and authorizes it through
 * userAuthManager on an IO coroutine, then reports the outcome as EventBus events. Main-thread
 * subscribers receive those events, call setResult and finish. loginType is saved in instance
 * state so the LoginApi can be bound again after the activity is recreated.
 */
package com.tencent.start.ui

import app.auth.UserAuthManager
import app.ui2.DialogBuilder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.user.AuthStageResult
import base.R as BaseR
import com.tencent.start.AppResources
import com.tencent.start.R
import com.tencent.start.baselayout.utils.CompatUtil
import app.alerts.startToast
import app.binding.Pair2 as BiBindingCommand
import app.binding.BindingCommand
import app.ui.binding.LoginBinding
import device.DeviceIdProvider
import app.dialog.DialogPriority
import app.errormsg.ErrorMessages
import app.event.EventAuthFinishFinal
import app.event.EventChildProtectInstruction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.Logger2
import login2.LoginApi
import login2.LoginResult
import login2.LoginType
import app.download2.MainThreadUtils
import app.login.MultiBizSwitchLogin
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.qualifier
import app.tencent.TencentApi
import report2.BeaconApi
import app.route.StartRoute
import com.tencent.start.common.utils.ApkUtil
import com.tencent.start.common.utils.FeedbackHelper
import viewmodel2.LoginViewModel
import com.tencent.start.web.WebViewActivity.Companion.openUrl

/**
 * 登录页
 */
class LoginDialogActivity : BaseSupportLoginActivity() {

    companion object {
        const val TAG8 = "LoginDialogActivity"
        /**
         * Read into businessSource in onCreate. The value 1 shows the protect entry when multi-biz
         * switching is off, and the value is also passed to autoAuth and MultiBizSwitchLogin.
         */
        const val EXTRA_BUSINESS_SOURCE = "business_source" // 启动的业务类型
        /**
         * Read into ignoreReLogin. Only startLoginActivity sets this extra, so the scene launcher
         * always yields false.
         */
        const val EXTRA_IGNORE_RELOGIN_WHEN_SAME_TYPE = "ignoreReLoginWhenSameType"

        /**
         * The request codes count up from here: ACCOUNT is 10001 and RETRY is 10011. Inserting a
         * constant in the middle shifts every value after it.
         */
        const val REQUEST_CODE_ACCOUNT_ALERT = 10001
        const val REQUEST_CODE_LOGIN_ALERT = REQUEST_CODE_ACCOUNT_ALERT + 1
        const val REQUEST_CODE_WARNING_ALERT = REQUEST_CODE_LOGIN_ALERT + 1
        const val REQUEST_CODE_SIMPLE_ALERT = REQUEST_CODE_WARNING_ALERT + 1
        const val REQUEST_CODE_AUTH_ALERT = REQUEST_CODE_SIMPLE_ALERT + 1
        const val REQUEST_CODE_QQ_ALERT = REQUEST_CODE_AUTH_ALERT + 1
        const val REQUEST_CODE_WX_ALERT = REQUEST_CODE_QQ_ALERT + 1
        const val REQUEST_CODE_PROTECT_ALERT = REQUEST_CODE_WX_ALERT + 1
        const val REQUEST_CODE_CHILD_ALERT = REQUEST_CODE_PROTECT_ALERT + 1
        const val REQUEST_CODE_EXTRA_ALERT = REQUEST_CODE_CHILD_ALERT + 1

        const val REQUEST_CODE_RETRY_ALERT = REQUEST_CODE_EXTRA_ALERT + 1
        /**
         * The result codes run from 20001 (success) to 20007 (child protect). Callers tell
         * outcomes apart by these numbers, so their order is part of the contract.
         */
        const val RESULT_LOGIN_SUCCESS = 20001
        const val RESULT_LOGIN_FAILED = RESULT_LOGIN_SUCCESS + 1
        const val RESULT_AUTH_TOAST_FAILED = RESULT_LOGIN_FAILED + 1
        const val RESULT_AUTH_ALERT_FAILED = RESULT_AUTH_TOAST_FAILED + 1
        const val RESULT_AUTH_ERROR = RESULT_AUTH_ALERT_FAILED + 1
        const val RESULT_AUTH_RETRY = RESULT_AUTH_ERROR + 1
        const val RESULT_CHILD_PROTECT = RESULT_AUTH_RETRY + 1

        /**
         * These two values are written out, but they continue the same sequence after
         * RESULT_CHILD_PROTECT (20007).
         */
        const val RESULT_AUTH_BLOCKED = 20008
        const val RESULT_AUTH_TIMEOUT = 20009

        /**
         * Process-wide companion state shared by all instances. Each launcher overwrites it before
         * starting the activity, so the most recent launch wins.
         */
        var sceneType: String = "default"

        /**
         * Starts the screen with business_source fixed at 1 and a default source of 105. The
         * caller receives one of the RESULT_* codes in onActivityResult under requestCode.
         */
        fun Activity.startLoginActivity(
            requestCode: Int,
            source: Int = 105,
            gameId: String = "",
            activityId: String = "",
            ignoreReLoginWhenSameType: Boolean = false
        ) {
            // Reset here so a scene value from an earlier startLoginActivityWithScene call does
            // not carry over.
            sceneType = "default"
            val intent = Intent(
                this,
                LoginDialogActivity::class.java
            ).apply {
                // These literal keys must match the ones read in onCreate. "business_source" is
                // the same string as EXTRA_BUSINESS_SOURCE.
                putExtras(
                    bundleOf(
                        "source" to source,
                        "gameId" to gameId,
                        "activityId" to activityId,
                        "business_source" to 1,
                        EXTRA_IGNORE_RELOGIN_WHEN_SAME_TYPE to ignoreReLoginWhenSameType
                    )
                )
            }
            // Launched for result, so the caller's requestCode comes back together with the code
            // from setResult. If the screen finishes without setResult, the caller gets
            // RESULT_CANCELED.
            startActivityForResult(intent, requestCode)
        }

        /**
         * Scene variant: business_source is 0, source defaults to -1, and the ignore-relogin extra
         * is omitted, so it reads as false.
         */
        fun Activity.startLoginActivityWithScene(
            requestCode: Int,
            source: Int = -1,
            gameId: String = "",
            activityId: String = "",
            loginSceneType: String = "default"
        ) {
            sceneType = loginSceneType
            val intent = Intent(
                this,
                LoginDialogActivity::class.java
            ).apply {
                putExtras(
                    bundleOf(
                        "source" to source,
                        "gameId" to gameId,
                        "activityId" to activityId,
                        EXTRA_BUSINESS_SOURCE to 0
                    )
                )
            }
            startActivityForResult(intent, requestCode)
        }

        /**
         * Non-extension wrapper for callers that cannot use the Activity receiver. gameId and
         * activityId are left at their empty defaults.
         */
        fun startLoginActivity(activity: Activity, requestCode: Int, fromSource: Int) =
            activity.startLoginActivity(requestCode, fromSource)

        /**
         * The wrapper passes activityId as its empty default, so only source, gameId and the scene
         * reach the intent.
         */
        fun startLoginActivityWithScene(activity: Activity, requestCode: Int, source: Int, gameId: String, loginScene: String) =
            activity.startLoginActivityWithScene(requestCode, source, gameId, loginSceneType = loginScene)
    }

    // ================================视图模型====================================
    private val viewModel: LoginViewModel by viewModel()
    /**
     * Hands the Koin-created LoginViewModel to the base class, which works through
     * activityViewModel.
     */
    override val activityViewModel: LoginViewModel
        get() = viewModel

    // ================================成员变量====================================
    @JvmField var businessSource: Int = 0
    /**
     * 同端切换是否直接忽略登录页，不弹出弹窗
     */
    @JvmField var ignoreReLogin: Boolean = false

    // ==================================视图===================================
    private lateinit var _binding: LoginBinding

    // 启动游戏ID 需要返回
    @JvmField var source: Int = -1
    /**
     * Sent back to the caller in the success intent and passed to updateOpenType.
     */
    @JvmField var gameId: String = ""
    @JvmField var activityId: String = ""

    /**
     * The platform of the most recent login attempt. It is persisted under "LoginPlatform" so
     * setLoginApi can be called again after recreation.
     */
    @JvmField var loginType: LoginType = LoginType.NONE

    private val analytics by inject<BeaconApi>()

    // ===========================生命周期函数================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the base class has redirected, all setup below is skipped, including EventBus
        // registration and the initial view state.
        if (redirectedToSplash) return

        CompatUtil.transparentStatusBar(this)
        // The binding has to exist before viewModel is assigned, and before fillStatusBar reads
        // notchView.
        _binding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.login)
        _binding.setLifecycleOwner(this)
        _binding.viewModel = activityViewModel
        CompatUtil.fillStatusBar(this, _binding.notchView)

        // Missing extras fall back to -1, "", 0 and false, the same values as the field defaults.
        source = intent.getIntExtra("source", -1)
        gameId = intent.getStringExtra("gameId") ?: ""
        activityId = intent.getStringExtra("activityId") ?: ""
        businessSource = intent.getIntExtra(EXTRA_BUSINESS_SOURCE, 0)
        ignoreReLogin = intent.getBooleanExtra(EXTRA_IGNORE_RELOGIN_WHEN_SAME_TYPE, false)

        Logger2.info("$TAG8 onCreate savedInstanceState = $savedInstanceState ,businessSourceType=$businessSource")

        // Only present after recreation. The stored string always comes from loginType.name, so
        // valueOf finds a constant, and the "NONE" default covers a bundle without the key.
        if (savedInstanceState != null) {
            loginType = LoginType.valueOf(
                savedInstanceState.getString("LoginPlatform", "NONE")!!
            )
            if (loginType != LoginType.NONE) {
                // Binds the same platform API again so the base class can finish a login that was
                // in flight when the activity was destroyed.
                setLoginApi(getKoin().get<LoginApi>(qualifier(loginType.name)))
            }
        }

        // greenrobot EventBus throws on a second registration of the same subscriber, so the check
        // guards against registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        bindWebCallbacks()
        // Runs after the intent is read, because protectVisible depends on businessSource.
        initViewState()

        analytics.reportErrorWithPayload(28508, 0)
    }

    private fun bindWebCallbacks() {
        // Bound from the layout. The test environment opens debugUrl and every other environment
        // opens url.
        activityViewModel.openUrl = BiBindingCommand<String, String> { url, debugUrl ->
            openUrl(if (activityViewModel.startConfig.isTestEnv()) debugUrl else url)
        }
        activityViewModel.qqLogin = BindingCommand {
            doLoginWithType(LoginType.QQ_CODE)
        }
        activityViewModel.wxLogin = BindingCommand {
            // Goes through startWxLogin, which checks the package before logging in. The QQ
            // command calls doLoginWithType directly.
            startWxLogin()
        }
        activityViewModel.dismissCommand = BindingCommand {
            // Closing the dialog returns RESULT_AUTH_RETRY (20006).
            setResult(RESULT_AUTH_RETRY)
            finish()
        }
        // On each user update with a real platform, pushes the repository's current id, not a
        // field of the observed value, into the device info.
        activityViewModel.userAuthManager.observeUser(this) {
            if (it.platform != LoginType.NONE) {
                updateTgpaInfo(activityViewModel.userRepository.id)
            }
        }
    }

    /**
     * 授权码鉴权用户身份
     */
    suspend fun authUseCode(event: AuthStageResult) {
        // Runs on the IO coroutine from onLoginSucceeded or from the warning dialog. It exchanges
        // the temporary token and flag for a check-code login. Results are posted, not shown
        // directly, so the MAIN subscribers handle them on the main thread.
        val authResult = activityViewModel.userAuthManager.autoAuth(
            businessSource,
            LoginResult(LoginType.START_CHECK_CODE,
                UserAuthManager.CheckCodeLoginToken(event.tempTokenValue, event.flagValue)
            ))

        if (!authResult.success) {
            // A failure with errorCodeValue 0 posts nothing, so the screen stays open and no
            // result is set.
            if (authResult.errorCodeValue != 0) {
                EventBus.getDefault().post(authResult)
            }
        } else {
            // 鉴权成功即登录成功
            EventBus.getDefault().post(EventAuthFinishFinal(true))
        }
    }

    /**
     * Returns true when a login starts or when the same-type relogin is skipped, and false only
     * when the platform API is unavailable.
     */
    fun doLogin(type: LoginType): Boolean {
        Logger2.info("$TAG8 doLogin: $type")

        val multiBizSwitchLogin = get<MultiBizSwitchLogin>()
        val multiBizSwitchLoginEnable =
            multiBizSwitchLogin.isSwitchEnabled(this)
        // 同端切换是否直接忽略登录页，不弹出弹窗
        if (!multiBizSwitchLoginEnable && ignoreReLogin) {
            // retryCount is compared like a platform marker: 1 pairs with QQ_CODE and 0 with
            // WX_CODE, the same mapping initViewState uses.
            val loginType = activityViewModel.userRepository.retryCount
            // Example: the switch is off, ignoreReLogin is true, retryCount is 1 and type is
            // QQ_CODE. The open type is refreshed and the screen finishes without setResult, so
            // the caller sees RESULT_CANCELED.
            if (type == LoginType.QQ_CODE && loginType == 1 || type == LoginType.WX_CODE && loginType == 0) {
                Logger2.info("$TAG8 ignoreReLoginWhenSameType: $type")
                multiBizSwitchLogin.resetOpenType()
                multiBizSwitchLogin.updateOpenType(businessSource, gameId)
                this.finish()
                return true
            }
        }
        // The Koin qualifier is the enum constant's name, the same lookup that restores the API
        // after recreation.
        val api = getKoin().get<LoginApi>(qualifier(type.name))
        if (applicationContext != null && api.isAvailable(applicationContext)) {
            // Marks a login as in flight. Failure, cancellation and auth errors set it back to
            // false.
            activityViewModel.loginDismiss = true
            loginType = type
            setLoginApi(api)
            executeLoginAction()

            if (type == LoginType.QQ_CODE) {
                analytics.reportErrorWithPayload(28510, 0)
            } else if (type == LoginType.WX_CODE) {
                analytics.reportErrorWithPayload(30037, 0)
            }
            return true
        } else {
            // login_type is "0" for QQ_CODE and "1" for any other type.
            analytics.reportErrorWithPayload(28509, 0,
                mapOf("login_type" to if (type == LoginType.QQ_CODE) "0" else "1"))
            return false
        }
    }

    fun doLoginWithType(type: LoginType) {
        // If the view model says a login cannot start yet, the user only sees a wait toast and no
        // platform call is made.
        if (!activityViewModel.canStartLogin()) {
            startToast(R.string.wait_a_moment, 10)
            return
        } else if (!doLogin(type)) {
            // WX_CODE gets the WX SDK message. Every other type gets the QQ one.
            val textRes =
                if (type == LoginType.WX_CODE) R.string.wxSdk_not_support else R.string.qq_sdk_not_support
            Logger2.info("$TAG8 doLoginActionWithType failed type=$type")
            startToast(textRes, 10)
        }
    }

    fun startWxLogin() {
        Logger2.info("$TAG8 onWxClickLogin")
        // A non-official package never reaches the WX login. The user is only offered the upgrade
        // page for the current source.
        if (!ApkUtil.isOfficialPackage(this)) {
            val builder = DialogBuilder(this, R.layout.cl_login_alert_custom, BaseR.style.login_dialog,
                -1, -1, sessionManager, DialogPriority.TWO)
            builder.setTitleRes(R.string.customPkg_alert)
            builder.setMessage(getString(R.string.customPkg_message))
            builder.setFirstRes(R.string.cancel)
            builder.setSecondRes(R.string.gotoDownload)
            builder.setOutsideCancelable(true)
            // An empty callback: cancel just closes the dialog and the login screen stays open.
            builder.setFirstCallback { }
            builder.setSecondCallback {
                ApkUtil.openStartUpgradePage(source, this)
            }
            builder.build().showDialog()
            return
        }
        doLoginWithType(LoginType.WX_CODE)
    }

    /**
     * Reports result "0" for the two code-login types, clears the in-flight flag, returns
     * RESULT_LOGIN_FAILED (20002) and closes.
     */
    override fun onLoginFailed(loginType: LoginType, e: Exception) {
        super.onLoginFailed(loginType, e)
        when(loginType) {
            LoginType.QQ_CODE -> analytics.reportErrorWithPayload(28510, 1, mapOf("result" to "0"))
            LoginType.WX_CODE -> analytics.reportErrorWithPayload(30037, 1, mapOf("result" to "0"))
            else -> {}
        }
        activityViewModel.loginDismiss = false
        Logger2.error("$TAG8 onLoginFailed $loginType : ${e.message}")
        setResult(LoginDialogActivity.RESULT_LOGIN_FAILED)
        finish()
    }

    override fun onLoginSucceeded(loginResult: LoginResult) {
        Logger2.info("$TAG8 onLoginSuccess loginResult = $loginResult")
        super.onLoginSucceeded(loginResult)

        // Runs off the main thread. A success with reasonValue 0 goes straight to authUseCode. Any
        // other reason is shown through the main handler, because dialogs need the UI thread. A
        // failure goes to onAuthStageEvent.
        activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            val authResult = activityViewModel.userAuthManager.checkAccountState(loginResult)
            if (authResult.success) {
                if (authResult.reasonValue == 0) {
                    authUseCode(authResult)
                } else {
                    MainThreadUtils.getMainHandler().post {
                        showAuthErrorDialog(authResult)
                    }
                }
            } else {
                //反馈错误
                EventBus.getDefault().post(authResult)
            }
        }
    }

    fun showAuthErrorDialog(event: AuthStageResult) {
        // Only reason 1 produces a dialog. Any other nonzero reason shows nothing, and the screen
        // stays open with loginDismiss still true.
        if (event.reasonValue == 1) {
            analytics.reportErrorWithPayload(28432, 0)

            val builder = DialogBuilder(this, R.layout.cl_login_alert_warning, BaseR.style.login_dialog,
                -1, -1, sessionManager, DialogPriority.TWO)
            builder.setTitleRes(R.string.login_warning_title)
            builder.setMessage(event.messageValue)
            builder.setFirstRes(R.string.stay)
            builder.setSecondRes(R.string.continue_login)
            // "Stay" reports click 0 and finishes without calling setResult.
            builder.setFirstCallback {
                analytics.reportErrorWithPayload(28433, 0, mapOf("click" to "0"))
                activityViewModel.loginDismiss = true
                finish()
            }
            // "Continue" authorizes with the same token and flag the warning arrived with, then
            // reports click 1.
            builder.setSecondCallback {
                activityViewModel.loginDismiss = true
                activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    authUseCode(event)
                }
                analytics.reportErrorWithPayload(28433, 0, mapOf("click" to "1"))
            }
            builder.build().showDialog()
        }
    }

    /**
     * Puts the user id and the device xid into DeviceIdProvider, points analytics at the xid,
     * reports both in one event, and then stores the user id.
     */
    fun updateTgpaInfo(userId: String) {
        val xid = DeviceIdProvider.xid
        Logger2.info("updateTGPAInfo userId: $userId, xid: $xid")
        val map = HashMap<String, String>()
        map["user_id"] = userId
        map["xid"] = xid
        DeviceIdProvider.putInfo(map)
        analytics.updateDeviceId(xid)
        analytics.reportEventWithParams("EVENT_PHONE_XID_INFO", map)
        DeviceIdProvider.saveUserId(userId)
    }

    fun initViewState() {
        val loginType = activityViewModel.userRepository.retryCount
        // Platform 1 marks the QQ entry and platform 0 marks the WX entry. Any other value marks
        // neither.
        activityViewModel.qqVisible.set(loginType == 1)
        activityViewModel.wxVisible.set(loginType == 0)
        activityViewModel.loading = false
        activityViewModel.loginDismiss = false

        // With multi-biz switching on, the protect entry is always shown. Otherwise it is shown
        // only for business source 1, the value startLoginActivity sends.
        val multiBizSwitchLogin = get<MultiBizSwitchLogin>()
        val multiBizSwitchLoginEnable =
            multiBizSwitchLogin.isSwitchEnabled(this)
        if (multiBizSwitchLoginEnable) {
            activityViewModel.protectVisible.set(true)
        } else {
            activityViewModel.protectVisible.set(businessSource == 1)
        }
    }

    /**
     * A cancelled platform login only clears the in-flight flag. No result is set and the screen
     * stays open for another attempt.
     */
    override fun onLoginCancelled() {
        super.onLoginCancelled()
        Logger2.info("$TAG8 onLoginCancel")
        activityViewModel.loginDismiss = false
    }

    /**
     * Handles every posted AuthStageResult failure. It picks a result code and then either shows a
     * dialog or shows a toast and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthStageEvent(event: AuthStageResult) {
        Logger2.info("$TAG8 onAuthStageEvent $event")
        // The error is sent as "module-error-sub": module 3, error 12 and sub 5 become "3-12-5".
        analytics.reportErrorWithData(29011, source, "${event.moduleValue}-${event.errorCodeValue}-${event.subCodeValue}",)

        // 鉴权失败，将登录标记置回原状态
        activityViewModel.loginDismiss = false
        // The checks run in order and the first match wins. A code that matches both the timeout
        // check and the queueing check maps to RESULT_AUTH_TIMEOUT.
        val resultCode = if (ErrorMessages.isCode31212(event.moduleValue, event.errorCodeValue, event.subCodeValue)) {
                RESULT_AUTH_TIMEOUT
            } else if (ErrorMessages.isPreparingCode(event.moduleValue, event.errorCodeValue, event.subCodeValue))
                RESULT_AUTH_TOAST_FAILED
            else if (ErrorMessages.isRecoverableError(event.moduleValue, event.errorCodeValue, event.subCodeValue))
                RESULT_AUTH_ALERT_FAILED
            else if ( ErrorMessages.isQueueingCode(event.moduleValue, event.errorCodeValue, event.subCodeValue)) {
                RESULT_AUTH_BLOCKED
            }
            else RESULT_AUTH_ERROR

        // Set before any dialog, so the code still reaches the caller whichever button later
        // finishes the screen.
        setResult(resultCode)
        Logger2.error("$TAG8 onAuthFailed resultCode $resultCode " +
                "errorCode ${event.moduleValue}-${event.errorCodeValue}-${event.subCodeValue}")

        when (resultCode) {
            // Queueing: "stay" sends confirmAuth with 0 and closes. "Continue" sends 1 and handles
            // the result the same way authUseCode does.
            RESULT_AUTH_BLOCKED -> {
                analytics.reportErrorWithPayload(29250, source, emptyMap())
                val builder = DialogBuilder(this, R.layout.cl_login_alert_warning, BaseR.style.login_dialog,
                    -1, -1, sessionManager, DialogPriority.TWO)
                builder.setTitleRes(R.string.retry_auth_title)
                builder.setMessageRes(R.string.retry_auth_content)
                builder.setFirstRes(R.string.stay)
                builder.setSecondRes(R.string.continue_auth)
                builder.setFirstCallback {
                    activityViewModel.loginDismiss = true
                    activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                        activityViewModel.userAuthManager.confirmAuth(event.tempTokenValue, 0)
                    }
                    analytics.reportErrorWithPayload(29251, source, mapOf("user_select" to "0"))
                    finish()
                }
                builder.setSecondCallback {
                    activityViewModel.loginDismiss = true
                    activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                        val authResult = activityViewModel.userAuthManager.confirmAuth(event.tempTokenValue, 1)
                        if (!authResult.success) {
                            if (authResult.errorCodeValue != 0) {
                                // A repeated failure posts a new event, which brings the flow back
                                // into this method with the new codes.
                                EventBus.getDefault().post(authResult)
                            }
                        } else {
                            EventBus.getDefault().post(EventAuthFinishFinal(true))
                        }
                    }
                    analytics.reportErrorWithPayload(29251, source, mapOf("user_select" to "1"))
                }
                builder.build().showDialog()
            }
            // A timeout offers only an acknowledge button, which closes the screen with
            // RESULT_AUTH_TIMEOUT (20009) already set.
            RESULT_AUTH_TIMEOUT -> {
                val builder = DialogBuilder(this, R.layout.cl_login_alert_simple, BaseR.style.login_dialog,
                    -1, -1, sessionManager, DialogPriority.TWO)
                builder.setMessageRes(R.string.auth_timeout)
                builder.setFirstRes(R.string.i_know)
                builder.setFirstCallback { finish() }
                builder.build().showDialog()
            }
            RESULT_LOGIN_FAILED -> {
                val builder = DialogBuilder(this, R.layout.cl_login_alert_simple, BaseR.style.login_dialog,
                    -1, -1, sessionManager, DialogPriority.TWO)
                builder.setMessageRes(R.string.login_error_content)
                builder.setFirstRes(R.string.callMe)
                builder.setSecondRes(R.string.i_know)
                builder.setFirstCallback {
                    // The feedback screen receives the same "module-error-sub" code that is logged
                    // above.
                    val loginErrorAnalysisAction = mapOf(
                        "activity" to "LoginActivity",
                        "errorCode" to "${event.moduleValue}-${event.errorCodeValue}-${event.subCodeValue}"
                    )
                    FeedbackHelper.openFeedback(this, extras = loginErrorAnalysisAction)
                    finish()
                }
                builder.setSecondCallback { finish() }
                builder.build().showDialog()
            }
            RESULT_AUTH_TOAST_FAILED -> {
                // Toast-style failures close immediately with RESULT_AUTH_TOAST_FAILED (20003).
                // Alert-style failures do the same below with 20004.
                startToast(R.string.login_retry, 9)
                finish()

            }
            RESULT_AUTH_ALERT_FAILED -> {
                startToast(R.string.login_warning, 9)
                finish()

            }
            else -> {
                // Any unclassified error shows the three raw codes through the template and
                // returns RESULT_AUTH_ERROR (20005).
                startToast(getString(R.string.cloudgamesdk_login_failed_template,
                    event.moduleValue,
                    event.errorCodeValue,
                    event.subCodeValue), 9)

                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger2.info("$TAG8 onSaveInstanceState")
        super.onSaveInstanceState(outState)
        // Nothing is written for NONE. Restoring reads the "NONE" default in that case.
        if (loginType != LoginType.NONE) {
            outState.putString("LoginPlatform", loginType.name)
        }
    }

    // ======================================================================

    fun needLoginCheck(): Boolean {
        // A fixed answer that does not depend on any state.
        return false
    }

    override fun onDestroy() {
        Logger2.info("$TAG8 onDestroy")
        // The as? cast yields null when the route holds something else, so release runs only for a
        // TencentApi component.
        val qqComponent = StartRoute.getComponentSnapshot("/component/qq") as? TencentApi
        qqComponent?.release()

        //取消对EventBus的注册
        EventBus.getDefault().unregister(this)
        // Unregisters before the base teardown, so no event is delivered to a destroyed screen.
        super.onDestroy()
    }

    /**
     * Runs after onCreate on recreation and repeats the same restoration, so setLoginApi is called
     * a second time with the same platform.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Logger2.info("$TAG8 onRestoreInstanceState")
        super.onRestoreInstanceState(savedInstanceState)
        val loginType =
            LoginType.valueOf(
                savedInstanceState.getString("LoginPlatform", "NONE")!!)
        this.loginType = loginType
        if (loginType != LoginType.NONE) {
            setLoginApi(getKoin().get<LoginApi>(qualifier(loginType.name)))
        }
    }

    /**
     * SDK授权成功
     *
     * @param eventFinal
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSDKAuthSuccess(eventFinal: EventAuthFinishFinal) {
        Logger2.info("$TAG8 onSDKAuthSuccess $eventFinal ,loginType: $loginType")

        // With multi-biz switching off, the business source is recorded and the open type is
        // updated for this game. With it on, neither is changed.
        val multiBizSwitchLogin = get<MultiBizSwitchLogin>()
        val multiBizSwitchLoginEnable =
            multiBizSwitchLogin.isSwitchEnabled(this)
        if (!multiBizSwitchLoginEnable) {
            multiBizSwitchLogin.recordBusinessSource(businessSource)
            multiBizSwitchLogin.updateOpenType(businessSource, gameId)
        }

        // Event 29011 is also used for failures in onAuthStageEvent. Here it carries the game and
        // activity ids.
        analytics.reportErrorWithPayload(29011, source,
            mapOf("game_id" to gameId, "activity_id" to activityId))
        // The caller gets back the gameId and source it passed in, together with
        // RESULT_LOGIN_SUCCESS (20001).
        val intent = Intent()
        intent.putExtra("gameId", gameId)
        intent.putExtra("source", source)

        setResult(LoginDialogActivity.RESULT_LOGIN_SUCCESS, intent)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChildProtectInstruction(event: EventChildProtectInstruction) {
        Logger2.info("$TAG8 onChildProtectInstruction $event")
        // An empty message falls back to the default interval text.
        val msg = event.msg.ifEmpty {
            resources.getString(R.string.child_protect_interval_default_content)
        }
        // Set before the dialog, so both buttons close the screen with RESULT_CHILD_PROTECT
        // (20007). Only the first button also opens event.url.
        setResult(RESULT_CHILD_PROTECT)

        val builder = DialogBuilder(this, R.layout.cl_login_alert_simple, BaseR.style.login_dialog,
            -1, -1, sessionManager, DialogPriority.TWO, false)
        builder.setMessage(msg)
        builder.setFirstRes(R.string.ok)
        builder.setSecondRes(R.string.cancel)
        builder.setFirstCallback {
            openUrl(event.url)
            finish()
        }
        builder.setSecondCallback { finish() }
        builder.build().showDialog()
    }
}
