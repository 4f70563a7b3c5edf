/*
 * Runs one game launch from request to hand-off. Intent extras are copied into a Koin-provided
 * DialogViewModel, then the activity observes the view model's game-info LiveData and the queue
 * component's status. A long chain of pre-launch dialogs follows, each shown or hidden by an
 * ObservableBoolean that bindAllViewStubs ties to a ViewStub. The user's choices come back as
 * BindingCommands installed in bindViewModelCallbacks. Most of them either move the launch forward
 * on the view model or call exit with a result code. EventBus events for WeChat login,
 * mini-program pages, queue dialogs and game start are handled on the main thread and end in
 * PlayActivity, another page, or finish. The companion's openLaunchActivity screens out repeated
 * or too-quick launches before building the intent.
 */
package com.tencent.start.ui

import activityutil.ActivityUtils
import app.alerts.hideSystemUi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewStubProxy
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import report2.BeaconApi
import com.tencent.start.R
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.vo.ArmLaunchParam
import com.tencent.start.vo.BindAccountItem
import com.tencent.start.vo.GameItem
import com.tencent.start.vo.PlayIntentParam
import com.tencent.start.web.GameMbActivity.Companion.openGameMbActivity
import com.tencent.start.web.RewardAdSceneTaskActivity
import com.tencent.start.web.VipCenterActivity
import app.binding.BindingCommand
import app.binding.BooleanCommand as BindingCommandWithParam
import app.binding.Pair2 as BindingCommandWithTwoParams
import com.tencent.start.common.utils.FeedbackHelper
import app.common.ActivityClassResolver
import com.tencent.start.common.utils.GeneralCloudSwitch
import app.common.StringUtil
import app.coupon2.CouponManager
import crash.CrashReporter
import app.errormsg.ErrorMessages
import app.event.EventGameQueue
import app.event.EventGameQueueDialog
import app.event.EventGetPermission
import app.event.EventGetSceneTaskResult
import app.event.EventLaunchWxLogin
import app.event.EventOpenURL
import app.event.EventSDKGamePopupWindow
import app.event.MbUrlEvent
import obnodex.event.SdkGameContinueLaunchEvent as SdkGameContinueLaunch
import app.event.StartGameAlreadyEvent
import app.event.StartGameEvent
import app.game.store.GameInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.Logger2 as Logger
import logincheck.LoginChecker
import app.auth.ConnectionMonitor
import app.auth.FloatBallType
import auth.PermissionDialogChecker
import manager.PopupManager
import app.auth.UserAuthManager
import multibiz.MultiBizRunType
import app.route.RouteConstant
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.ui.binding.MainOverlayBinding
import app.ui.binding.QueueBinding2
import app.game.queue.GameQueueComponent
import app.game.queue.GameQueueManager
import app.queue2.QueueData
import game.queue.event.GameQueueEventHelper
import report.QueueReporter
import report.VipGuideReporter
import app.data.DataResource
import app.data.DataStatus
import app.route.StartRoute
import app.storage.KeyValueStore
import app.download2.MainThreadUtils
import app.toast.TextToastComponent
import tracker.LaunchTracker
import app.config3.AppUrls
import app.user.assets.UserVipTimeManager
import zennorio.bridge.ZennoRioBridge
import viewmodel2.DialogViewModel
import login2.LoginApi
import login2.LoginListener
import login2.LoginResult
import login2.LoginType
import errortext.R as ErrorTextR

/**
 * 游戏启动页，负责一次游戏启动的流程。
 */
open class LaunchActivity : BaseSupportLoginActivity(), Observer<DataResource<GameInfo>> {

    /**
     * Created lazily by Koin on first access, with a boolean read from the launch intent as its
     * constructor parameter. The intent is read inside the lambda, so the first access must come
     * when the activity already has its intent (onCreate or later).
     */
    private val mViewModel: DialogViewModel by viewModel {
        parametersOf(intent.getBooleanExtra("", false))
    }

    /**
     * Resolved eagerly when the activity object is constructed, unlike the delegated fields below,
     * which resolve on first use.
     */
    private val launchTracker: LaunchTracker = get()

    /**
     * Written only by exit, and only when reportError is true, so it stays -1 for exits that skip
     * that branch.
     */
    private var exitCode: Int = -1

    private val keyValueStore: KeyValueStore by inject()
    private val urlBuilder: AppUrls by inject()
    private val reporter: BeaconApi by inject()
    /**
     * Passed to the layout as its item state in onCreate.
     */
    val couponManager: CouponManager by inject()

    /**
     * VM 观测状态。
     */
    fun observeState() {
        // The tracker gets the game id before any observer is attached, so events it records
        // during loading carry that id.
        launchTracker.setGameId(mViewModel.getGameId())
        // This activity is itself the observer, so every emission lands in onChanged, and only
        // while the lifecycle is at least started.
        mViewModel.getGameInfoLiveData().observe(this, this)
        get<GameQueueComponent>().observeStatus(this) { status ->
            if (status == 3 && mViewModel.isQueueVisible().get()) mViewModel.onQueueSuccess(get<GameQueueComponent>().toQueueData())
        }
    }

    /**
     * Holds the root of the loading stub once it inflates; it stays null until then.
     */
    var inflatedView: View? = null
    /**
     * Assigned in onCreate by DataBindingUtil; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _binding: MainOverlayBinding

    /**
     * Builds the record used to seed a new queue. It copies the component's current queue data and
     * overrides status (always 2), the game id and name from the view model, and the zone id from
     * the intent. The zone id becomes an empty string when the extra is missing.
     */
    fun getGameQueueInfo(): QueueData {
        val gameQueueComponent: GameQueueComponent = get()
        val gameId = mViewModel.getGameItem().gameId
        val zoneId = this@LaunchActivity.intent.getStringExtra("zoneId") ?: ""
        val queueData = gameQueueComponent.toQueueData().copy(
            status = 2,
            gameId = gameId,
            zoneId = zoneId,
            gameName = mViewModel.getGameItem().gameName
        )
        return queueData
    }

    /**
     * Gives the base class the same view model instance this activity uses.
     */
    override val activityViewModel: DialogViewModel get() = mViewModel

    /**
     * Always false; nothing here depends on the login state.
     */
    fun needCheckLogin(): Boolean = false

    /**
     * Runs on the main thread once game info has loaded. It binds the item to the layout and
     * stores zone id, debug info and wait reason on the view model. Only then does it call
     * loadGame, so these values are already on the view model when loading begins. The zone id is
     * read from the intent; bundleExtraZoneId is used only for the debug info.
     */
    private fun initGame(gameItem: GameItem, bundleExtraZoneId: String) {
        _binding.setGameItem(gameItem)
        mViewModel.setZoneId(this.intent.getStringExtra("zoneId") ?: "")

        val debugInfo =
            mViewModel.getLaunchHelper().buildDebugInfo(this, gameItem, bundleExtraZoneId)
        mViewModel.setDebugInfo(debugInfo)

        // 等待原因判断逻辑
        val (waitReasonCode, waitReason) = mViewModel.getLaunchHelper().resolveWaitReason(
            this,
            gameItem,
            mViewModel.getFuncStep(),
            mViewModel.getCustomLaunchType(),
            mViewModel.getLaunchSource()
        )
        mViewModel.setWaitReason(waitReason)
        mViewModel.setWaitReasonCode(waitReasonCode)

        // Despite the variable names, the first value logged is the launch source and the second
        // is the zone id.
        val zoneIdValue = mViewModel.getLaunchSource()
        val protoTypeValue = mViewModel.getZoneId()
        val allowPreLaunchValue = gameItem.allowPreLaunch
        Logger.i("LaunchActivity initGame $gameItem $zoneIdValue $protoTypeValue allowPreLaunch=$allowPreLaunchValue")

        mViewModel.loadGame(gameItem)
    }

    /**
     * Handles each loading state of the game info. SUCCESS starts the game setup, ERROR and
     * EXCEPTION put a message on the view model for the error dialog, and LOADING only logs.
     */
    override fun onChanged(it: DataResource<GameInfo>) {
        when (it.status) {
            DataStatus.SUCCESS -> {
                val gameInfo = it.data
                // A SUCCESS with null data does nothing at all: no setup and no message.
                if (gameInfo != null) {
                    // Switches to IO and straight back to Main, so initGame always runs on the
                    // main thread, after this callback has returned. Because the coroutine lives
                    // in viewModelScope, clearing the view model cancels it.
                    mViewModel.viewModelScope.launch(Dispatchers.IO) {
                        val gameItem = gameInfo.gameItem
                        withContext(Dispatchers.Main) {
                            initGame(gameItem, gameInfo.extraInfo)
                        }
                    }
                }
            }

            DataStatus.ERROR -> {
                Logger.e("LaunchActivity Data Error")
                // A recoverable error first asks the auth manager to refresh user info, before the
                // message is chosen.
                if (ErrorMessages.isRecoverableError(it.appErrorCode, it.padCode, it.padExtraInfo)) {
                    get<UserAuthManager>().refreshUserInfo()
                }
                val appErrorCode = it.appErrorCode
                val padCode = it.padCode
                val padExtraInfo = it.padExtraInfo
                // Message lookup order: the description for padCode plus padExtraInfo; then the
                // description for padCode alone; then the fallback map keyed by (padCode,
                // padExtraInfo); then the fallback map keyed by (padCode, defaultCode); and last a
                // resource picked by the checks below.
                var errorMessage = ErrorMessages.settings.getErrorCodeDesc(padCode, padExtraInfo)
                val padCodeMessage = ErrorMessages.settings.getErrorCodeDesc(padCode)
                if (errorMessage.isNullOrEmpty()) {
                    if (!padCodeMessage.isNullOrEmpty()) {
                        mViewModel.setErrorMessage(padCodeMessage)
                        // The padCode-only description is set here and the method returns, which
                        // skips the final setErrorMessage call.
                        return
                    }
                    val messageResId = ErrorMessages.fallbackMessages[Pair(padCode, padExtraInfo)]
                        ?: ErrorMessages.fallbackMessages[Pair(padCode, ErrorMessages.defaultCode)]
                        ?: if (ErrorMessages.isRecoverableError(appErrorCode, padCode, padExtraInfo)) {
                            ErrorTextR.string.gameplay_error_pad_4_1
                        } else if (padCode < 30000) {
                            ErrorTextR.string.gameplay_error_common_pad_code
                        } else {
                            ErrorTextR.string.gameplay_error_common_app_pad_code
                        }
                    errorMessage = getString(messageResId)
                    if (errorMessage.startsWith("")) {
                        // The resource string is formatted with appErrorCode, padCode and
                        // padExtraInfo as arguments, in that order.
                        errorMessage = String.format(errorMessage, appErrorCode, padCode, padExtraInfo)
                    }
                }
                mViewModel.setErrorMessage(errorMessage)
            }

            DataStatus.EXCEPTION -> {
                // Shows a generic unknown-error text; the throwable goes only to the log.
                mViewModel.setErrorMessage(getString(R.string.gameplay_error_unknown))
                Logger.e(it.throwable, "LaunchActivity DataStatus.EXCEPTION $it")
            }

            DataStatus.LOADING -> {
                Logger.d("LaunchActivity Data Loading")
            }
        }
    }

    /**
     * Every callback registered by bindViewStubAndDataBinding is kept here with its observable.
     * The callbacks capture this activity and its stubs, and removeAllCallbacks detaches them all
     * in onDestroy so the observables stop referring to this page.
     */
    private val propertyCallbacks =
        mutableListOf<Pair<ObservableBoolean, Observable.OnPropertyChangedCallback>>()

    fun removeAllCallbacks() {
        propertyCallbacks.forEach { (ob, callback) ->
            ob.removeOnPropertyChangedCallback(callback)
        }
        // Clearing the list after removal keeps a second call from removing the same callbacks
        // twice.
        propertyCallbacks.clear()
    }

    /**
     * Makes a stub follow a boolean: true shows it and false hides it with GONE. The callback
     * fires only when the boolean changes, not when it is registered, so a value that is already
     * true does not show the stub until it changes again. afterBind receives the visibility that
     * was just applied.
     */
    fun bindViewStubAndDataBinding(
        stubProxy: ViewStubProxy,
        ob: ObservableBoolean,
        afterBind: ((visibility: Int) -> Unit)? = null
    ) {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                // Property changes that arrive after destruction are dropped so they never touch
                // dead views.
                if (!isDestroyed) {
                    try {
                        val visibility = if (ob.get()) View.VISIBLE else View.GONE
                        // Before inflation the proxy still holds its ViewStub, and making that
                        // stub visible inflates it. After inflation the proxy's viewStub is null,
                        // so the inflated root's visibility is changed instead.
                        if (stubProxy.viewStub != null) {
                            stubProxy.viewStub!!.visibility = visibility
                        } else {
                            stubProxy.root?.apply {
                                this.visibility = visibility
                            }
                        }
                        afterBind?.invoke(visibility)
                    } catch (e: Exception) {
                        Logger.e(e, "bindViewStubAndDataBinding")
                    }
                }
            }
        }
        ob.addOnPropertyChangedCallback(callback)
        propertyCallbacks.add(Pair(ob, callback))
    }

    /**
     * reportError 为 true 时取消排队、关闭弹窗并设置返回结果，finishActivity 为 true 时再关闭页面。
     */
    private fun exit(rc: Int, reportError: Boolean = true, finishActivity: Boolean = true) {
        Logger.i("LaunchActivity $this exit with $rc")
        // rc 2 skips the report and keeps the stored trace id. reportLastTraceIfAny, which runs
        // later in the same onCreate, then sends that trace with code 2.
        if (rc != 2) {
            reporter.report(
                28000,
                rc,
                "[" + mViewModel.getProcessId() + ":" + mViewModel.getInstanceId() + "]"
            )
            keyValueStore.remove("last_trace_id")
        }
        // Timers are cancelled for every rc, including calls where the page stays open.
        mViewModel.cancelTimers()

        if (reportError) {
            get<GameQueueManager>().stopGame()
            mViewModel.closeAllDialogs(0)
            exitCode = rc
            val intent = Intent()
            intent.putExtra("aborted", true)
            // The result always carries aborted=true, whatever the code.
            this.setResult(rc, intent)
            if (finishActivity) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers before the early return below, so the unregister in onDestroy always has a
        // matching registration.
        EventBus.getDefault().register(this)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_launch)
        _binding.setViewModel(mViewModel)
        // Gives the layout a lifecycle owner so LiveData-backed expressions in it update.
        _binding.lifecycleOwner = this
        _binding.setItemState(couponManager)
        CompatUtil.fitNotch(this)
        // Must come before the check below, because it is what sets the game id on the view model.
        readIntentParams()
        // 检查数据是否有效，如果无效则退出
        if (mViewModel.getGameId().isEmpty()) {
            Toast.makeText(this, R.string.gameplay_error_no_game, Toast.LENGTH_SHORT).show()
            // Returning here means no commands, observers or stubs are wired for a page that is
            // already finishing.
            exit(1)
            return
        }
        if (!mViewModel.restoreState(savedInstanceState)) {
            // No return follows exit(2), so the remaining setup still runs while the page
            // finishes.
            exit(2)
        }
        // Commands are placed on the view model before the game-info observer is attached.
        bindViewModelCallbacks()
        reportLastTraceIfAny()
        observeState()
        bindAllViewStubs()
    }

    override fun onDestroy() {
        Logger.i("LaunchActivity onDestroy")
        // Teardown goes through the view model first and detaches property callbacks and EventBus
        // before super.onDestroy.
        mViewModel.cancelTimers()
        mViewModel.releaseResources()
        mViewModel.unbindPlayService()
        removeAllCallbacks()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Sends a trace id left behind by an earlier exit(2). An empty stored value means there is
     * nothing to send. The key is removed after reporting, so each stored trace goes out once.
     */
    private fun reportLastTraceIfAny() {
        val trace = keyValueStore.getString("last_trace_id", "")
        if (trace.isEmpty()) {
            return
        }
        reporter.report(28000, 2, trace)
        keyValueStore.remove("last_trace_id")
    }

    /**
     * Ties each dialog stub to its visibility flag on the view model. Open, so subclasses can
     * change the set of bindings. Inflate listeners are attached in the same pass, before any flag
     * changes trigger inflation through these callbacks.
     */
    open fun bindAllViewStubs() {
        bindViewStubAndDataBinding(_binding.gamePrivacyPopupWindowStub, mViewModel.isGamePrivacyPopupWindowVisible())
        bindViewStubAndDataBinding(_binding.networkNotAvailableStub, mViewModel.isNetworkNotAvailableVisible())
        bindViewStubAndDataBinding(_binding.areaCheckStub, mViewModel.isAreaCheckVisible())
        bindViewStubAndDataBinding(_binding.areaCheckWarningStub, mViewModel.isAreaCheckWarningVisible())
        bindViewStubAndDataBinding(_binding.globalMaintainStub, mViewModel.isGlobalMaintainVisible())
        bindViewStubAndDataBinding(_binding.gameMaintainStub, mViewModel.isGameMaintainVisible())
        bindViewStubAndDataBinding(_binding.hardwareAlertStub, mViewModel.isHardwareAlertVisible())
        bindViewStubAndDataBinding(_binding.gamePopupStub, mViewModel.isGamePopupVisible())
        bindViewStubAndDataBinding(_binding.decodeAlertStub, mViewModel.isDecodeAlertVisible())
        bindViewStubAndDataBinding(_binding.controllerCheckStub, mViewModel.isControllerCheckVisible())
        bindViewStubAndDataBinding(_binding.keyboardCheckStub, mViewModel.isKeyboardCheckVisible())
        bindViewStubAndDataBinding(_binding.mouseKeyboardAlertInterceptStub, mViewModel.isMouseKeyboardAlertInterceptVisible())
        bindViewStubAndDataBinding(_binding.mouseKeyboardAlertNotInterceptStub, mViewModel.isMouseKeyboardAlertNotInterceptVisible())
        bindViewStubAndDataBinding(_binding.networkAlertStub, mViewModel.isNetworkAlertVisible())
        bindViewStubAndDataBinding(_binding.gameCoinUnpaidStub, mViewModel.isGameCoinUnpaidVisible())
        bindViewStubAndDataBinding(_binding.gameCoinInsufficientStub, mViewModel.isGameCoinInsufficientVisible())
        bindViewStubAndDataBinding(_binding.gameCoinAgreement1Stub, mViewModel.isGameCoinAgreement1Visible())
        bindViewStubAndDataBinding(_binding.gameCoinAgreement2Stub, mViewModel.isGameCoinAgreement2Visible())
        bindViewStubAndDataBinding(_binding.gameCoinAgreement3Stub, mViewModel.isGameCoinAgreement3Visible())
        bindViewStubAndDataBinding(_binding.gameCoinNotice1Stub, mViewModel.isGameCoinNotice1Visible())
        bindViewStubAndDataBinding(_binding.gameCoinNotice2Stub, mViewModel.isGameCoinNotice2Visible())
        bindViewStubAndDataBinding(_binding.gameTimeRunOutStub, mViewModel.isGameTimeRunOutVisible())
        bindViewStubAndDataBinding(_binding.copyGameTimeRunOutStub, mViewModel.isCopyGameTimeRunOutVisible())
        bindViewStubAndDataBinding(_binding.queueStub, mViewModel.isQueueVisible())
        bindViewStubAndDataBinding(_binding.reconnectingStub, mViewModel.isReconnectingVisible())
        bindViewStubAndDataBinding(_binding.reconnectOkStub, mViewModel.isReconnectOkVisible())
        bindViewStubAndDataBinding(_binding.loadingStub, mViewModel.isLoadingVisible())
        bindViewStubAndDataBinding(_binding.checkPluginStub, mViewModel.isCheckPluginVisible())
        bindViewStubAndDataBinding(_binding.checkGamePluginStub, mViewModel.isCheckGamePluginVisible())
        bindViewStubAndDataBinding(_binding.netOptSuggestStub, mViewModel.isNetOptSuggestVisible())
        bindViewStubAndDataBinding(_binding.netMobileDisableStub, mViewModel.isNetMobileDisableVisible())
        bindViewStubAndDataBinding(_binding.gameTimeoutStub, mViewModel.isGameTimeoutVisible())
        bindViewStubAndDataBinding(_binding.gameErrorStub, mViewModel.isGameErrorVisible())
        bindViewStubAndDataBinding(_binding.childProtectWarningStub, mViewModel.isChildProtectWarningVisible())
        bindViewStubAndDataBinding(_binding.childProtectForbiddenStub, mViewModel.isChildProtectForbiddenVisible())
        bindViewStubAndDataBinding(_binding.childAuthStub, mViewModel.isChildAuthVisible())
        bindViewStubAndDataBinding(_binding.quittingStub, mViewModel.isQuittingVisible())
        bindViewStubAndDataBinding(_binding.otherBusinessRunningStub, mViewModel.isOtherBusinessRunningVisible())
        bindViewStubAndDataBinding(_binding.convertVipGameTimeStub, mViewModel.isConvertVipGameTimeVisible())

        // Keeps the inflated loading root so it can be reached later without another lookup.
        _binding.loadingStub.setOnInflateListener { _, inflated ->
            inflatedView = inflated
        }
        // The queue panel reads the queue's position, the user's coupons and VIP state, which the
        // page's binding does not hand it.
        _binding.queueStub.setOnInflateListener { _, _ ->
            (_binding.queueStub.binding as? QueueBinding2)?.apply {
                setQueueTipsInfo(get<GameQueueComponent>())
                setQueueConfig(get<CouponManager>())
                setWatchAdInfo(mViewModel.userAuthManager)
            }
        }
        // Makes the plugin-check subtitle scroll inside its TextView with a scrollbar that does
        // not fade. A view that is missing or not a TextView is left alone.
        _binding.checkPluginStub.setOnInflateListener { _, inflated ->
            val textView = inflated.findViewById<View>(R.id.dialog_launching_magnetic_subtitle)
            if (textView is TextView) {
                textView.isScrollbarFadingEnabled = false
                textView.movementMethod = ScrollingMovementMethod.getInstance()
            }
        }

        val permissionStubProxy = _binding.permissionGameTimeRunOutStub
        // afterBind reports on every change to VISIBLE, so showing this stub again sends another
        // report.
        bindViewStubAndDataBinding(permissionStubProxy, mViewModel.isPermissionGameTimeRunOutVisible(), { visibility ->
            if (visibility == View.VISIBLE) {
                reporter.reportParams(28401, 17, mapOf("game_id" to mViewModel.getGameItem().gameId))
            }
        })
    }

    /**
     * Whole seconds since the view model's create time, using integer division: 12,999 ms gives
     * 12.
     */
    private fun getActivityDurationSeconds(): Long = (System.currentTimeMillis() - mViewModel.getCreateTime()) / 1000

    /**
     * Only REQUEST_CODE_GAME_MB is handled here. Result 10001 passes the returned URL, or an empty
     * string, to the view model. Any other result reports launch result 1 and finishes. Every
     * other request code falls straight through to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.i("LaunchActivity onActivityResult: requestCode is  $requestCode ,resultCode is $resultCode")
        when (requestCode) {
            REQUEST_CODE_GAME_MB -> {
                // Results that arrive after the page started finishing are dropped, and this
                // return also skips super.onActivityResult.
                if (isDestroyed || isFinishing) {
                    Logger.w("LaunchActivity onActivityResult page is finished")
                    return
                }
                if (resultCode == 10001) {
                    val url = data?.getStringExtra("") ?: ""
                    mViewModel.onMbResult(url)
                } else {
                    mViewModel.reportLaunchResult(1)
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back is ignored while the queue panel is showing; the queue's own quit and to-background
        // commands are the exits from that state.
        if (mViewModel.isQueueVisible().get()) {
            Logger.i("LaunchActivity onBackPressed return")
            return
        }
        exit(0)
    }

    override val pageName: String get() = TAG

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Runs a WeChat code login for the game's WeChat app id. If the API is not supported on the
     * device, the user gets a toast and the page exits with 0. A successful login hands its code
     * to the view model; failure and cancellation both toast and exit(0).
     */
    fun onEventLaunchWxLogin(event: EventLaunchWxLogin) {
        Logger.i("LaunchActivity onEventLaunchWxLogin, event=$event")
        val loginApi: LoginApi = get(named("WX_CODE"))
        if (!loginApi.isSupported(applicationContext)) {
            Logger.w("LaunchActivity onEventLaunchWxLogin not supported")
            Toast.makeText(this, R.string.wx_login_failed, Toast.LENGTH_SHORT).show()
            exit(0)
            return
        }
        // The API and listener are set before executeLoginAction so the base class has both when
        // the login starts.
        setLoginApi(loginApi)
        setLoginListener(object : LoginListener {
            override fun onLoginFailed(loginType: LoginType, e: Exception) {
                Logger.i("LaunchActivity onEventLaunchWxLogin onLoginFailed")
                // Each listener callback moves to the UI thread before it shows a toast, finishes
                // or touches the view model.
                runOnUiThread {
                    Toast.makeText(this@LaunchActivity, R.string.wx_login_failed, Toast.LENGTH_SHORT).show()
                    exit(0)
                }
            }

            override fun onLoginSucceeded(loginResult: LoginResult) {
                val wxCode = loginResult.loginToken.code
                Logger.i("LaunchActivity onEventLaunchWxLogin onLoginSuccess wxCode=$wxCode")
                runOnUiThread {
                    mViewModel.loginWithWxCode(wxCode)
                }
            }

            override fun onLoginCancelled() {
                Logger.i("LaunchActivity onEventLaunchWxLogin onLoginCancel")
                runOnUiThread {
                    Toast.makeText(this@LaunchActivity, R.string.wx_login_failed, Toast.LENGTH_SHORT).show()
                    exit(0)
                }
            }
        })
        // A null wxAppId is sent as an empty string.
        executeLoginAction(mapOf("appid" to (mViewModel.getGameItem().wxAppId ?: "")))
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onEventOpenUrl(event: EventOpenURL) {
        StartRoute.open(this, event.targetUrl)
        Logger.i("LaunchActivity click configUrl: $event.targetUrl")
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Opens the mini-program page for a result with REQUEST_CODE_GAME_MB. The jumping flag is set
     * first; onResume reads it to finish the page when the user comes back without a result. The
     * page is opened from an IO coroutine in viewModelScope.
     */
    fun onEventSDKMbUrl(event: MbUrlEvent) {
        mViewModel.setMbJumping(true)
        mViewModel.viewModelScope.launch(Dispatchers.IO) {
            this@LaunchActivity.openGameMbActivity(
                REQUEST_CODE_GAME_MB,
                event.mbUrl,
                mapOf(
                    "start_token" to mViewModel.userAuthManager.getStartToken(),
                    "source" to "-1"
                ),
                1
            )
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Answers the popup shown by onPopupWindowShow. Only the two pre-launch scenes are handled,
     * and other scenes are ignored. Continuing resumes the launch; declining finishes the page
     * without exit, so no result code is set.
     */
    fun onGameContinueLaunchAfterPreLaunchPopup(event: SdkGameContinueLaunch) {
        Logger.i("LaunchActivity EventSDKGameContinueLaunch $event")
        if (event.scene == "pre_launch_game" || event.scene == "pregame_notime") {
            if (isFinishing) {
                return
            }
            if (event.isContinue) {
                mViewModel.continueLaunch()
            } else {
                finish()
            }
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onGameGetPermission(event: EventGetPermission) {
        // Opens the game's get-permission target with source 40 before leaving with code 5.
        StartRoute.open(this, event.game.playGetBtnTarget, 40)
        exit(5)
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Seeds the queue for this game. A normal launch resets the component first; an ARM launch
     * keeps its existing queue state and only overwrites fields through getGameQueueInfo. Every
     * call also reports that the queue was shown.
     */
    fun onGameQueue(event: EventGameQueue) {
        val gameQueueComponent: GameQueueComponent = get()
        if (!mViewModel.isArmLaunch().get()) {
            gameQueueComponent.reset()
        }
        gameQueueComponent.updateQueueData(getGameQueueInfo())
        QueueReporter.reportQueueShow(mViewModel.getGameItem().gameId, mViewModel.getCustomLaunchType())
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Dispatches the queue dialog's button type. 1 and 4 rejoin, 3 leaves, 2 and 5 finish, and 6
     * finishes and then shows the queue float ball. Types not listed do nothing.
     */
    fun onGameQueueDialog(event: EventGameQueueDialog) {
        val eventType = event.getTypeValue()
        Logger.i("GameQueue Launch-onGameQueueDialog eventType: $eventType")
        when (eventType) {
            1, 4 -> mViewModel.rejoinQueue()
            2, 5 -> finish()
            3 -> mViewModel.leaveQueue()
            6 -> {
                finish()
                // Posted to the main handler with a 1,500 ms delay, so the float ball is updated
                // after this page has started finishing.
                MainThreadUtils.getMainHandler().postDelayed({
                    get<ConnectionMonitor>().updateFloatBall(true, FloatBallType.QUEUE)
                }, 1500L)
            }
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Opens the reward-ad task page for the event's game and task, taking the zone id from the
     * intent. In the login-game scene the page then exits with code 5. Otherwise a pending
     * permission dialog blocks everything, and the page stays.
     */
    fun onGetSceneTaskResult(event: EventGetSceneTaskResult) {
        Logger.i("LaunchActivity onGetSceneTaskResult, event is $event")
        if (event.loginGameScene) {
            val zoneId = intent.getStringExtra("zoneId") ?: ""
            with(RewardAdSceneTaskActivity.Companion) {
                openRewardSceneTaskActivity(
                    gameId = event.gameId,
                    taskId = event.taskId,
                    filter = event.filter,
                    zoneId = zoneId
                )
            }
            exit(5)
        } else {
            if (get<PermissionDialogChecker>().needsPermissionDialog(this)) {
                Logger.i("LaunchActivity, EventGetSceneTaskResult need show permissionDialog")
                return
            }
            val zoneId = intent.getStringExtra("zoneId") ?: ""
            with(RewardAdSceneTaskActivity.Companion) {
                openRewardSceneTaskActivity(
                    gameId = event.gameId,
                    taskId = event.taskId,
                    filter = event.filter,
                    zoneId = zoneId
                )
            }
            // Unlike exit, this path does not call stopGame or set a result. It cancels timers and
            // asks for the queue float ball once the view model is cleared, then finishes.
            mViewModel.cancelTimers()
            mViewModel.setOnClearedCallback {
                get<ConnectionMonitor>().updateFloatBall(true, FloatBallType.QUEUE)
            }
            finish()
        }
    }

    /**
     * Only logs; nothing from the new intent is read into the view model here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val api = launchTracker.getApiName()
        Logger.i("LaunchActivity onNewIntent savedInstanceState $intent api $api")
    }

    override fun onPause() {
        // The paused flag is set before super.onPause, and onResume clears it after
        // super.onResume, so the view model sees the page as paused for that whole span.
        mViewModel.getLifecycleState().isPaused().set(true)
        super.onPause()
        Logger.i("LaunchActivity onPause")
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Shows pre-launch popups only for the two scenes that onGameContinueLaunchAfterPreLaunchPopup
     * answers; other scenes are ignored.
     */
    fun onPopupWindowShow(event: EventSDKGamePopupWindow) {
        Logger.i("LaunchActivity onPopupWindowShow $event")
        if (event.scene == "pre_launch_game" || event.scene == "pregame_notime") {
            get<PopupManager>().showPopup(
                this,
                event.scene,
                event.popupWindowItemList
            )
        }
    }

    /**
     * Picks one of three paths on each resume. The first starts PlayActivity when the view model
     * asked for play on resume. The second finishes when the user comes back from the mini-program
     * page with no result. The third is an ordinary resume. Android delivers onActivityResult
     * before onResume, so onMbResult has already run for a 10001 result when the second check is
     * made.
     */
    override fun onResume() {
        super.onResume()
        Logger.i("LaunchActivity onResume")
        CompatUtil.fitNotch(this)
        mViewModel.getLifecycleState().isPaused().set(false)
        if (mViewModel.shouldStartPlayWhenResume()) {
            // The flag is reset before PlayActivity starts, so a later resume does not start play
            // a second time.
            mViewModel.resetStartPlayWhenResume()
            val gameItem = mViewModel.getGameItem()
            val startPlayWhenResume = mViewModel.shouldStartPlayWhenResume()
            Logger.i(
                "LaunchActivity startActivity with game $gameItem " +
                    "cause startPlayWhenResume is \$$startPlayWhenResume"
            )
            val intentParams = PlayIntentParam(
                mViewModel.getInstanceId(),
                mViewModel.getPlayExtra(),
                mViewModel.getCustomLaunchType()
            )
            // Passes the start data stored by onStartGame when that event arrived while the page
            // was not resumed.
            PlayActivity.start(
                this,
                mViewModel.getGameItem(),
                intentParams,
                mViewModel.getFuncStep(),
                mViewModel.isArmLaunch().get(),
                mViewModel.getPendingStartData()
            )
            finish()
        } else if (mViewModel.isMbJumping() && mViewModel.getMbResult().isEmpty()) {
            mViewModel.setMbJumping(false)
            finish()
        } else {
            mViewModel.onPageResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model's state goes into the same bundle that restoreState reads in onCreate.
        mViewModel.saveState(outState)
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN_ORDERED
    )
    /**
     * MAIN_ORDERED queues the handler on the main thread even when the event is posted from it.
     * Play starts only while this page is resumed. Otherwise the event's reserve data is stored
     * and later passed to PlayActivity from onResume.
     */
    fun onStartGame(event: StartGameEvent) {
        if (ActivityUtils.isActivityResumed(this)) {
            // 前台在当前页面才进入游戏
            Logger.i("LaunchActivity startActivity with game ${mViewModel.getGameItem()}")
            val intentParams = PlayIntentParam(
                mViewModel.getInstanceId(),
                mViewModel.getPlayExtra(),
                mViewModel.getCustomLaunchType()
            )
            PlayActivity.start(
                this,
                mViewModel.getGameItem(),
                intentParams,
                mViewModel.getFuncStep(),
                mViewModel.isArmLaunch().get(),
                event.reserve
            )
            finish()
        } else {
            mViewModel.setPendingStartData(event.reserve)
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN_ORDERED
    )
    /**
     * reportError is false, so this sends the report, clears the trace and cancels timers, but
     * leaves the queue running, sets no result and keeps the page open.
     */
    fun onStartGameAlready(event: StartGameAlreadyEvent) {
        exit(200, reportError = false)
    }

    override fun onStop() {
        super.onStop()
        Logger.i("LaunchActivity onStop")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // System UI is hidden again each time the window regains focus.
        if (hasFocus) {
            hideSystemUi()
        }
    }

    /**
     * Acts on the view model's multi-business run type. In the queue case it switches business
     * through the bridge and retries the launch whether or not the switch worked, showing a toast
     * if it failed. In the running and hang-up cases it opens the quick computer desk and
     * finishes. Every other case continues the launch.
     */
    private fun processMultiBusinessSwitch() {
        val runType = mViewModel.getMultiBizRunType()
        Logger.i("LaunchActivity processMultiBusinessSwitch [$runType]")
        when (runType) {
            MultiBizRunType.RunTypeQueue -> {
                // runCatching turns any exception from the switch into a failure, so the retry
                // below still runs.
                runCatching { get<ZennoRioBridge>().switchBusiness(DialogViewModel.BUSINESS_ID) }.isSuccess.let { success ->
                    if (!success) {
                        runOnUiThread {
                            // Toast errors are caught and logged so they cannot break out of the
                            // UI-thread block.
                            runCatching {
                                val text = getString(R.string.multi_business_switch_failed)
                                startViewHelper.show(TextToastComponent(text, duration = 2000, priority = 10))
                            }.exceptionOrNull()?.let { e ->
                                Logger.e(e, "Context.startToast")
                            }
                        }
                    }
                    mViewModel.retryLaunch()
                }
            }

            MultiBizRunType.RunTypeRunning, MultiBizRunType.RunTypeHangUp -> {
                StartRoute.openPage(this, RouteConstant.QUICK_COMPUTER_DESK_PATH)
                finish()
            }

            else -> mViewModel.continueLaunch()
        }
    }

    /**
     * Installs every dialog command on the view model. Most pairs follow one pattern: confirm
     * reports user_select 1 and continues the launch, while cancel reports user_select 0 and calls
     * exit(0). attachActivity runs first so the view model holds this page before any command can
     * fire.
     */
    private fun bindViewModelCallbacks() {
        mViewModel.attachActivity(this)
        // One command object serves as both the exit and the close command.
        val exitCommand = BindingCommand { exit(0) }
        mViewModel.setExitCommand(exitCommand)
        mViewModel.setCloseCommand(exitCommand)
        mViewModel.setRetryCommand(BindingCommand { mViewModel.retryLaunch() })
        // The checkbox state is stored under ignore_hardware; this command neither continues nor
        // exits.
        mViewModel.setIgnoreHardwareCommand(BindingCommandWithParam<Boolean> {
            keyValueStore.putBoolean("ignore_hardware", it)
        })
        mViewModel.setHardwareConfirmCommand(BindingCommand {
            reporter.reportParams(
                28120, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "1")
            )
            mViewModel.continueLaunch()
        })
        mViewModel.setHardwareCancelCommand(BindingCommand {
            reporter.reportParams(
                28120, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "0")
            )
            exit(0)
        })
        mViewModel.setAreaCheckConfirmCommand(BindingCommand {
            reporter.reportParams(
                29609, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "1")
            )
            mViewModel.continueLaunch()
        })
        mViewModel.setAreaCheckCancelCommand(BindingCommand {
            reporter.reportParams(
                29609, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "0")
            )
            exit(0)
        })
        mViewModel.setPrivacyAgreeCommand(BindingCommand {
            mViewModel.continueLaunch()
            reporter.reportParams(
                29622, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "result" to "1")
            )
        })
        mViewModel.prepareCommands()
        mViewModel.setPrivacyDisagreeCommand(BindingCommand {
            // exit runs before the report; finish does not stop the block, so the report is still
            // sent.
            exit(0)
            reporter.reportParams(
                29622, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "result" to "0")
            )
        })
        mViewModel.setAreaWarningContinueCommand(BindingCommand { mViewModel.continueLaunch() })
        mViewModel.setDecodeAlertConfirmCommand(BindingCommand {
            reporter.reportParams(
                28114, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "1")
            )
            mViewModel.continueLaunch()
        })
        mViewModel.setDecodeAlertCancelCommand(BindingCommand {
            reporter.reportParams(
                28114, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "0")
            )
            exit(0)
        })
        mViewModel.setKeyboardCheckConfirmCommand(BindingCommand {
            reporter.reportParams(
                28115, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "1")
            )
            mViewModel.continueLaunch()
        })
        mViewModel.setKeyboardCheckCancelCommand(BindingCommand {
            reporter.reportParams(
                28115, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "0")
            )
            exit(0)
        })
        mViewModel.setMouseKeyboardConfirmCommand(BindingCommand {
            reporter.reportParams(
                28119, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "1")
            )
            mViewModel.continueLaunch()
        })
        mViewModel.setMouseKeyboardCancelCommand(BindingCommand {
            reporter.reportParams(
                28119, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "0")
            )
            exit(0)
        })
        mViewModel.setOpenHelpCommand(BindingCommand {
            // The help page gets a URL built from the game id and the view model's help type.
            val url = urlBuilder.buildHelpUrl(mViewModel.getGameItem().gameId, mViewModel.getHelpType())
            StartRoute.openPage(this, "", mapOf("url" to url))
        })
        mViewModel.setGameMaintainExitCommand(BindingCommand { exit(0) })
        mViewModel.setGlobalMaintainRefreshCommand(BindingCommand { mViewModel.refreshMaintainState() })
        // Opens the tapped URL, reports it with the game id, then exits with 0.
        mViewModel.setOpenUrlCommand(BindingCommandWithParam<String> { url ->
            StartRoute.open(this, url)
            val map = mapOf("game_id" to mViewModel.getGameItem().gameId, "jump_url" to url)
            reporter.reportParams(29360, 26, map)
            exit(0)
        })
        mViewModel.setGameCoinAgreeCommand(BindingCommand { mViewModel.continueLaunch() })
        mViewModel.setGameCoinCheckCommand(BindingCommand {
            mViewModel.toggleGameCoinCheck()
            val map = mapOf("game_id" to mViewModel.getGameItem().gameId, "check" to "1")
            reporter.reportParams(29361, 26, map)
        })
        // 勾选时记录当前时间，取消勾选时移除记录
        mViewModel.setCoinNoticeCheckCommand(BindingCommandWithTwoParams<Boolean, String> { checked, key ->
            if (checked) {
                val currentTimeMillis = System.currentTimeMillis()
                Logger.i("LaunchActivity CheckNoticeGameCoin $key:$currentTimeMillis")
                keyValueStore.putLong(key, currentTimeMillis)
            } else {
                Logger.i("LaunchActivity CheckNoticeGameCoin removeKey $key")
                keyValueStore.remove(key)
            }
        })
        mViewModel.setGameCoinContinueCommand(BindingCommand { mViewModel.continueLaunch() })
        // Leaves with code 5 after opening the points mall with start_android_source 2.
        mViewModel.setPointsMallCommand(BindingCommand {
            VipGuideReporter.reportClick(mViewModel.getGameId(), 26, "1")
            val map = mapOf("start_android_source" to "2")
            StartRoute.openPage(this, "/points_mall", map)
            exit(5)
        })
        // The last argument to openSvipCenterActivity depends on membership: 1 for a VIP or SVIP
        // user, 3 for a non-member whose VIP has expired, and 2 for any other non-member. Example:
        // isVip false, isSvip false, isVipExpired true gives 3.
        mViewModel.setVipCenterCommand(BindingCommand {
            val userAuthManager: UserAuthManager = get()
            val isVip = userAuthManager.isVip.get()
            val isSvip = userAuthManager.isSvip.get()
            val isVipExpired = userAuthManager.isVipExpired.get()
            VipGuideReporter.reportClick(mViewModel.getGameId(), 26, "0")
            with(VipCenterActivity.Companion) {
                if (!isVip && !isSvip) {
                    if (isVipExpired) {
                        this@LaunchActivity.openSvipCenterActivity(2, "", 3)
                    } else {
                        this@LaunchActivity.openSvipCenterActivity(2, "", 2)
                    }
                } else {
                    this@LaunchActivity.openSvipCenterActivity(2, "", 1)
                }
            }
            exit(5)
        })
        mViewModel.setGameTimeRunOutCancelCommand(BindingCommand {
            reporter.reportParams(
                29602, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "2")
            )
            exit(5)
        })
        mViewModel.setIgnoreDelayCommand(BindingCommandWithParam<Boolean> {
            keyValueStore.putBoolean("ignore_delay", it)
        })
        mViewModel.setNetworkAlertConfirmCommand(BindingCommand {
            reporter.reportParams(
                28118, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "1")
            )
            // This confirm goes to launchGame, not continueLaunch.
            mViewModel.launchGame()
        })
        mViewModel.setNetworkAlertCancelCommand(BindingCommand {
            reporter.reportParams(
                28118, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "0")
            )
            exit(0)
        })
        mViewModel.setIgnoreNetAccGuideCommand(BindingCommandWithParam<Boolean> {
            if (it) {
                reporter.report(29724, 0)
            }
            keyValueStore.putBoolean("ignore_net_acc_guide", it)
        })
        // Turns on multi-channel optimisation in the local settings, then checks mobile data. If
        // mobile data is off and the user has not asked to skip that warning, the mobile-data
        // dialog opens. Otherwise the launch proceeds. Example: data off with the skip flag false
        // opens the dialog; data off with the flag true launches.
        mViewModel.setNetAccOpenCommand(BindingCommand {
            mViewModel.getZennoRioSettings().putLocalExtra("user_local", "enable_multi_channel_opt", "1")
            reporter.report(29726, mViewModel.getNetAccScene())
            launchTracker.reportNetAcc(true, 7)
            val ignoreMobile = keyValueStore.getBoolean("ignore_net_acc_guide_mobile", false)
            val isMobileEnable = NetworkUtils.isMobileDataEnabled(this)
            Logger.i("open net acc ignoreMobile:$ignoreMobile isMobileEnable:$isMobileEnable")
            if (!isMobileEnable && !ignoreMobile) {
                mViewModel.showNetMobileDisable()
            } else {
                reporter.reportParams(
                    28121, 26,
                    mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "1")
                )
                mViewModel.launchGame()
            }
        })
        // Skipping acceleration still launches; it only reports the skip differently from opening.
        mViewModel.setNetAccSkipCommand(BindingCommand {
            reporter.reportParams(
                28121, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "0")
            )
            reporter.report(29724, mViewModel.getNetAccScene())
            launchTracker.reportNetAcc(false, 9)
            mViewModel.launchGame()
        })
        mViewModel.setIgnoreMobileNetCommand(BindingCommandWithParam<Boolean> {
            if (it) {
                reporter.report(29719, 0)
            }
            keyValueStore.putBoolean("ignore_net_acc_guide_mobile", it)
            Logger.i("check mobile not notify..")
        })
        // Mobile data is checked again when tapped. If it is now on the game launches; if not, a
        // toast appears and the dialog stays.
        mViewModel.setMobileNetEnableCommand(BindingCommand {
            if (NetworkUtils.isMobileDataEnabled(this)) {
                reporter.reportParams(
                    28122, 26,
                    mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "1")
                )
                reporter.report(29719, 2)
                mViewModel.launchGame()
            } else {
                reporter.report(29719, 1)
                Toast.makeText(this, R.string.net_acc_mobile_not_enabled, Toast.LENGTH_SHORT).show()
            }
        })
        mViewModel.setMobileNetCancelCommand(BindingCommand {
            reporter.reportParams(
                28122, 26,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "0")
            )
            reporter.report(29720, 0)
            mViewModel.launchGame()
        })
        mViewModel.setBuyVipCommand(BindingCommand {
            with(VipCenterActivity.Companion) {
                // Opened for a result with REQUEST_CODE_VIP_CENTER. onActivityResult here handles
                // only the mini-program code, so this result is left to super.
                this@LaunchActivity.openSvipCenterActivityForResult(REQUEST_CODE_VIP_CENTER, 1, "")
            }
        })
        mViewModel.setQuitGameCommand(BindingCommand {
            GameQueueEventHelper.reportExit(mViewModel.getGameItem().gameId, "0")
            exit(0)
        })
        // Sends the queue to the background. Timers stop and the page finishes without exit, so
        // the queue is not stopped, and the float ball appears once the view model is cleared.
        mViewModel.setQueueToBackgroundCommand(BindingCommand {
            Logger.i("LaunchActivity queue to background,click queueToBackgroundCommand")
            mViewModel.cancelTimers()
            mViewModel.setOnClearedCallback {
                get<ConnectionMonitor>().updateFloatBall(true, FloatBallType.QUEUE)
            }
            finish()
        })
        mViewModel.setQueueRefreshCommand(BindingCommand { mViewModel.refreshQueue() })
        mViewModel.setChildProtectContinueCommand(BindingCommand { mViewModel.continueLaunch() })
        // A null auth URL does nothing. Parsing or starting the VIEW intent is wrapped, so a
        // failure such as no app to handle it is swallowed.
        mViewModel.setOpenAuthUrlCommand(BindingCommand {
            val authUrl = mViewModel.getAuthUrl()
            if (authUrl != null) {
                runCatching {
                    val uri = Uri.parse(authUrl)
                    startActivity(Intent("android.intent.action.VIEW", uri))
                }
            }
        })
        mViewModel.setReconnectCommand(BindingCommand { mViewModel.retryLaunch() })
        mViewModel.setGameErrorExitCommand(BindingCommand {
            val (appErrorCode, padCode, padExtraInfo) = mViewModel.getErrorCodes()
            // Result code: 100 for a preparing code, 101 for a recoverable error, 1 otherwise. The
            // checks run in that order, so codes that match both give 100.
            when {
                ErrorMessages.isPreparingCode(appErrorCode, padCode, padExtraInfo) -> exit(100)
                ErrorMessages.isRecoverableError(appErrorCode, padCode, padExtraInfo) -> exit(101)
                else -> exit(1)
            }
        })
        mViewModel.setGameErrorFeedbackCommand(BindingCommand {
            // gameId is empty when no game info has loaded. The view model's report extras are
            // merged last and replace entries with the same key.
            val map = mutableMapOf(
                "gameId" to (if (mViewModel.hasGameInfo()) mViewModel.getGameItem().gameId else ""),
                "processId" to mViewModel.getProcessId(),
                "instanceId" to mViewModel.getInstanceId(),
                "activity" to "LaunchActivity",
                "activityTime" to getActivityDurationSeconds().toString()
            )
            map.putAll(mViewModel.getReportExtras())
            FeedbackHelper.openFeedback(this, extras = map)
            val (appErrorCode, padCode, padExtraInfo) = mViewModel.getErrorCodes()
            when {
                ErrorMessages.isPreparingCode(appErrorCode, padCode, padExtraInfo) -> exit(100)
                ErrorMessages.isRecoverableError(appErrorCode, padCode, padExtraInfo) -> exit(101)
                else -> exit(1)
            }
        })
        mViewModel.setBuyGameCommand(BindingCommand {
            Logger.d("GameActivity clickBuyGame ${mViewModel.getGameItem().buyUrl}")
            // The buy URL gets its ADTAG parameter set, whether the parameter was already present
            // or not. The page stays open after the purchase page opens.
            val buyUrl = StringUtil.appendOrReplaceParams(mViewModel.getGameItem().buyUrl, mapOf("ADTAG" to ""))
            StartRoute.open(this, buyUrl, 17)
            val map = mapOf("game_id" to mViewModel.getGameItem().gameId, "click_idx" to "1")
            reporter.reportParams(29604, 17, map)
            reporter.reportParams(
                29605, 17,
                mapOf("game_id" to mViewModel.getGameItem().gameId, "login_state" to "1")
            )
        })
        mViewModel.setGetPermissionCommand(BindingCommand {
            Logger.d("GameActivity clickGetPermission ${mViewModel.getGameItem().playGetBtnTarget}")
            StartRoute.open(this, mViewModel.getGameItem().playGetBtnTarget, 17)
            val map = mapOf("game_id" to mViewModel.getGameItem().gameId, "click_idx" to "1")
            reporter.reportParams(28402, 17, map)
            exit(5)
        })
        mViewModel.setPermissionCancelCommand(BindingCommand {
            val map = mapOf("game_id" to mViewModel.getGameItem().gameId, "click_idx" to "0")
            // Which event is reported depends on whether the game needs purchase; both paths exit
            // with code 5.
            if (mViewModel.getGameItem().needPurchase) {
                reporter.reportParams(29604, 17, map)
            } else {
                reporter.reportParams(28402, 17, map)
            }
            exit(5)
        })
        mViewModel.setGameTimeConfirmCommand(BindingCommand {
            val map = mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "1")
            reporter.reportParams(29607, 26, map)
            // The confirmation is recorded before the launch continues.
            mViewModel.recordUserConfirm()
            mViewModel.continueLaunch()
        })
        mViewModel.setGameTimeCancelCommand(BindingCommand {
            val map = mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "0")
            reporter.reportParams(29607, 26, map)
            exit(11)
        })
        // Four commands for the mouse-keyboard alert, reporting user_select 0 to 3 in order. The
        // first and third exit with 202, the second continues the launch, and the fourth opens the
        // URL from the cloud switch while the page stays.
        mViewModel.setMouseKeyboardAlertCommands(
            BindingCommand {
                reporter.reportParams(
                    28124, 26,
                    mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "0")
                )
                exit(202)
            },
            BindingCommand {
                reporter.reportParams(
                    28124, 26,
                    mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "1")
                )
                mViewModel.continueLaunch()
            },
            BindingCommand {
                reporter.reportParams(
                    28124, 26,
                    mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "2")
                )
                exit(202)
            },
            BindingCommand {
                reporter.reportParams(
                    28124, 26,
                    mapOf("game_id" to mViewModel.getGameItem().gameId, "user_select" to "3")
                )
                val startConfigManager: GeneralCloudSwitch = get()
                StartRoute.open(
                    this,
                    startConfigManager.getGraySwitchValue("android-phone-mouse-keyboard-unknown-jump-url", "")
                )
            }
        )
        mViewModel.setOtherBusinessRunningCommand(BindingCommand {
            reporter.reportParams(28127, 26, mapOf("game_id" to mViewModel.getGameItem().gameId))
            exit(203)
        })
        // Finishes without exit, so no report, result or queue stop happens.
        mViewModel.setFinishCommand(BindingCommand { finish() })
        mViewModel.setMultiBusinessSwitchCommand(BindingCommand { processMultiBusinessSwitch() })
        // These two commands are set into observable holders on the view model rather than through
        // setters.
        mViewModel.getVipTimeRunOutCommand().set(BindingCommand {
            get<UserVipTimeManager>().reportConvertEvent(mViewModel.getGameId(), 1, false, 1)
            with(VipCenterActivity.Companion) {
                this@LaunchActivity.openSvipCenterActivity(2, "", 3)
            }
            finish()
        })
        mViewModel.getConvertVipTimeCommand().set(BindingCommand {
            get<UserVipTimeManager>().reportConvertEvent(mViewModel.getGameId(), 1, false, 2)
            mViewModel.prepareVipTimeConvert()
            // continueLaunch runs only from the callback that convertGameVipTime invokes, not
            // right after the call.
            get<UserVipTimeManager>().convertGameVipTime(this, mViewModel.getGameId()) {
                mViewModel.continueLaunch()
            }
        })
    }

    /**
     * 读取 Intent 参数到 VM。
     */
    private fun readIntentParams() {
        // Missing string extras become empty strings for game id and launch source. Missing
        // integers become 0. Schedule result and instance id are passed on as read, nulls
        // included.
        mViewModel.setGameId(intent.getStringExtra("gameId") ?: "")
        mViewModel.setFuncStep(intent.getIntExtra("funcStep", 0))
        mViewModel.setGameScheduleResult(intent.getStringExtra("gameScheduleResult"))
        mViewModel.setGameInstanceId(intent.getStringExtra("gameInstanceId"))
        mViewModel.setLaunchSource(intent.getStringExtra("launchSource") ?: "")
        mViewModel.setCustomLaunchType(intent.getIntExtra("customLaunchType", 0))
        // The launch type is also stored per game. Game id "g1" with type 3 writes
        // customLaunchType_g1 = 3, which is why the game id is set first.
        mViewModel.getLocalStore().putInt(
            "customLaunchType_" + mViewModel.getGameId(),
            mViewModel.getCustomLaunchType()
        )
        mViewModel.setBindAccountItem(intent.getParcelableExtra<BindAccountItem>("bindAccountItem"))
        mViewModel.setArmLaunchParam(intent.getParcelableExtra<ArmLaunchParam>("armLaunchParam"))
        mViewModel.isArmLaunch().set(intent.getBooleanExtra("", false))
    }

    companion object {
        const val TAG = "LaunchActivity"
        /**
         * Request code used by the buy-VIP command.
         */
        const val REQUEST_CODE_VIP_CENTER = 8787
        /**
         * Request code for the mini-program page; onActivityResult matches on it.
         */
        const val REQUEST_CODE_GAME_MB = 8789

        /**
         * A companion field, so the last launch time is shared by every caller of
         * openLaunchActivity in the process.
         */
        private var lastLaunchTime: Long = 0L

        /**
         * Entry point for a launch. A launch is dropped if a game is already launched. It is also
         * dropped if the user is not logged in and the WeChat-login check returns true, and it is
         * dropped within 2 seconds of the last accepted launch. Otherwise the intent is built and
         * started with request code 8888.
         */
        fun Activity.openLaunchActivity(
            gameId: String,
            zoneId: String,
            funcStep: Int = 0,
            gameScheduleResult: String = "",
            gameInstanceId: String = "",
            launchSource: String = "",
            customLaunchType: Int = 0,
            bindAccountItem: BindAccountItem? = null,
            armLaunchParam: ArmLaunchParam? = null
        ) {
            if (ActivityClassResolver.isGameLaunched()) {
                Logger.w("LaunchActivity has launch game, can't launch again($gameId-$zoneId-$funcStep)")
                return
            }
            val loginChecker: LoginChecker = get()
            if (!loginChecker.isLoggedIn(this) && loginChecker.checkWxLogin(this, 10008)) {
                Logger.w("LaunchActivity can't open in WxLogin")
                return
            }
            val currentTimeMillis = System.currentTimeMillis()
            // 两次打开间隔过短时忽略
            if (lastLaunchTime > 0L) {
                val interval = currentTimeMillis - lastLaunchTime
                if (interval < 2000L) {
                    Logger.w("LaunchActivity launchTooQuick and cancel[$currentTimeMillis][$interval]")
                    return
                }
            }
            lastLaunchTime = currentTimeMillis
            Logger.i("LaunchActivity openLaunchActivity($gameId-$zoneId-$funcStep-$launchSource-$customLaunchType)")
            // A background launch uses LaunchWithBgActivity; every other launch uses this class.
            val intent = if (ActivityClassResolver.isBackgroundLaunch()) {
                Intent(this, LaunchWithBgActivity::class.java)
            } else {
                Intent(this, LaunchActivity::class.java)
            }
            intent.putExtra("gameId", gameId)
            intent.putExtra("zoneId", zoneId)
            intent.putExtra("funcStep", funcStep)
            intent.putExtra("gameScheduleResult", gameScheduleResult)
            intent.putExtra("gameInstanceId", gameInstanceId)
            intent.putExtra("launchSource", launchSource)
            intent.putExtra("customLaunchType", customLaunchType)
            if (bindAccountItem != null) {
                intent.putExtra("bindAccountItem", bindAccountItem)
            }
            // The ARM parameter is attached only when both its game tag and biz id are non-empty,
            // together with the boolean flag extra that readIntentParams copies into isArmLaunch.
            if (armLaunchParam != null && armLaunchParam.gameTag.isNotEmpty() && armLaunchParam.armBizId.isNotEmpty()) {
                intent.putExtra("armLaunchParam", armLaunchParam)
                intent.putExtra("", true)
            }
            // From API 35 on, starting from a caller that is finishing or destroyed is wrapped. A
            // failure is reported and the intent is started again from the application context,
            // without a result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && (isFinishing || isDestroyed)) {
                runCatching {
                    startActivityForResult(intent, 8888)
                }.exceptionOrNull()?.let { e ->
                    CrashReporter.report(e)
                    AppContextHolder.getContext()?.startActivity(intent)
                }
            } else {
                startActivityForResult(intent, 8888)
            }
        }
    }
}
