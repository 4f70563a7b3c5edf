/*
 * Manages the user's cloud desktops through a remote bridge: it closes and destroys machines,
 * queries one machine's status, and loads the machine list, the list of machine types on offer and
 * the asset summary. Each request gets a token from the auth manager inside an IO coroutine, then
 * calls the bridge with a listener. On success the listener parses the JSON and passes the result
 * to the second state manager or the VIP live data; on error it sorts codes into logout, quit,
 * retry or toast. Each loader has its own timestamp, which throttles repeated calls, and its own
 * counter, which caps delayed retries posted through one shared handler and three runnables.
 * Skipped, offline and parse-failed paths still report true to their callbacks, so callers learn
 * only that the step ended.
 */
package app.hangup

import android.widget.Toast
import app.alerts.currentToast
import app.obnodex.model.VmItemInfo
import config.AppConfig
import crash.CrashReporter
import app.download2.MainThreadUtils
import app.errormsg.ErrorMessages
import app.errormsg.setValueOnMain
import app.floatball.FloatBallUtils
import app.util2.Logger2
import app.manager.AppManager
import app.res.AppStrings
import app.storage.KeyValueStore
import app.toast.TextToastComponent
import app.ui2.CustomToastBuilder
import app.user.assets.UserAssetsUtils
import app.auth.UserAuthManager
import zennorio.bridge.ZennoRioBridge
import obnodex.event.ObnoDexEventLaunchMultiTimeout
import obnodex.event.ObnoDexEventQuitCurrentPage
import com.tencent.start.AppResources
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.baselayout.utils.WeakHandler
import com.tencent.start.pc.data.VmConfigInfo
import com.tencent.start.sdk.listener.CGHttpRequestListener
import com.tencent.start.ui.BaseStartActivity
import input.state.VmStatusChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Throttle times and retry counts live in plain fields that IO coroutines, bridge listeners and
 * handler runnables all read and write. vmDataComponent receives the parsed lists and status
 * changes, storageAPI supplies the not_close_vm switch, and startConfig decides whether toasts
 * that are not forced appear.
 */
class VmStateManager(
    val api: ZennoRioBridge,
    val userAuthManager: UserAuthManager,
    val startConfig: AppConfig,
    private val storageAPI: KeyValueStore,
    private val vmDataComponent: VmStateManager2
) : KoinComponent {

    /**
     * Counts delayed retries of the machine-type list. Each call that passes the throttle resets
     * it to 0, it rises by one for each retry that is posted, and MAX_RETRY_COUNT caps it.
     */
    private var desktopListRetryCount = 0
    /**
     * Time in ms of the last machine-type list call that passed the throttle; 0 means there has
     * been none, so the interval check is skipped.
     */
    private var lastDesktopListTime = 0L

    /**
     * Retry counter for the assets query. loadDesktopAssets resets it, and the error path raises
     * it up to MAX_RETRY_COUNT.
     */
    private var assetsRetryCount = 0

    /**
     * One handler carries all three kinds of delayed retry. The assets and VM info paths call
     * removeCallbacks before they post, so at most one retry of each kind is waiting.
     */
    private val handler = WeakHandler()
    /**
     * The runnables are kept as fields so removeCallbacks gets the same Runnable instance that
     * postDelayed queued; a new lambda on each call would not match it.
     */
    private val desktopListRunnable = Runnable {
        runLoadDesktopList()
    }

    private val vmInfoRunnable = Runnable {
        runLoadVmInfo()
    }

    private val desktopAssetsRunnable = Runnable {
        runLoadDesktopAssets()
    }

    /**
     * Asks the bridge to shut one machine. The callback gets true on every early exit (empty id, a
     * status VmStatusChecker rejects, not_close_vm set, empty token) and after a successful call.
     * It gets false only when the bridge reports an error. The callback is invoked directly from
     * the coroutine or the listener and is not posted to the main thread.
     */
    fun closeVm(vmId: String, vmStatus: String, callback: ((Boolean) -> Unit)? = null) {
        if (vmId.isEmpty()) {
            showToastIfEnabled("Vm id is null", true)
            callback?.invoke(true)
            return
        }
        // A status that VmStatusChecker does not allow to close ends the call here with true, so
        // callers treat the machine as already handled.
        if (!VmStatusChecker.isCloseAllowed(vmStatus)) {
            Logger2.warn("$TAG closeVm has close: [$vmStatus]")
            callback?.invoke(true)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // When the stored not_close_vm flag is set (its default is false), every close is
            // blocked. The toast is forced, so it shows even when info toasts are off.
            val notCloseVm = storageAPI.getBoolean2("not_close_vm", false)
            Logger2.info("$TAG closeVm vmId: $vmId-$vmStatus ,notCloseVm: $notCloseVm")
            if (notCloseVm) {
                showToastIfEnabled("Not Close VM", true)
                callback?.invoke(true)
                return@launch
            }
            // An empty token counts as no session. handleLoginExpired(false) only posts the
            // quit-page event and does not call logout.
            val token = userAuthManager.awaitToken()
            if (token.isEmpty()) {
                Logger2.warn("$TAG closeVm token is empty")
                callback?.invoke(true)
                handleLoginExpired(false)
                return@launch
            }
            api.closeDesktopMachine(
                token,
                vmId,
                object : CGHttpRequestListener {
                    override fun onSuccess(response: String?) {
                        Logger2.info("$TAG closeVm call success: $response")
                        // markClosing runs before the callback, so whatever it changes is already
                        // in place when the caller's callback reads the shared state.
                        vmDataComponent.markClosing(vmId)
                        showToastIfEnabled("Close VM SUCCESS", false)
                        callback?.invoke(true)
                    }

                    override fun onError(module: Int, errorCode: Int, subCode: Int) {
                        Logger2.info("$TAG closeVm call failed: $module-$errorCode-$subCode")
                        // Queue-full and timeout codes produce forced toasts, with module,
                        // errorCode and subCode filled into a string resource; without an app
                        // context these toasts are dropped. Any other failure shows a plain text
                        // toast, and only when info toasts are enabled.
                        if (ErrorMessages.isQueueFullCode(module, errorCode, subCode)) {
                            val context = AppManager.appContext
                            if (context != null) {
                                val message: String = context.getString(AppStrings.string.queue_full_error, module, errorCode, subCode)
                                showToastIfEnabled(message, true)
                            }
                        } else if (ErrorMessages.isTimeoutCode(module, errorCode, subCode)) {
                            val context = AppManager.appContext
                            if (context != null) {
                                val message: String = context.getString(AppResources.string.hy_gp_ly_pc_11, module, errorCode, subCode)
                                showToastIfEnabled(message, true)
                            }
                        } else {
                            showToastIfEnabled("Close VM FAILED", false)
                        }
                        callback?.invoke(false)
                    }
                }
            )
        }
    }

    /**
     * Takes the status from the cached machine list. An id not in the list gives an empty status,
     * which closeVm passes to VmStatusChecker as it is.
     */
    fun closeVmById(vmId: String, callback: ((Boolean) -> Unit)? = null) {
        val vmStatus = vmDataComponent.findItemByVmId(vmId)?.vmStatus ?: ""
        closeVm(vmId, vmStatus, callback)
    }

    /**
     * The function suspends only while getting the token. The outcome arrives later through the
     * listener, so it returns before onSuccess or onFail runs. The caller's lambdas run on the
     * listener's thread, and only the toasts are posted to the main handler.
     */
    suspend fun destroyMachine(
        vmId: String,
        onSuccess: (() -> Unit)? = null,
        onFail: ((Int, Int, Int) -> Unit)? = null
    ) {
        Logger2.info("$TAG destroyMachine vmId: $vmId")
        val token = userAuthManager.awaitToken()
        api.destroyDesktop(
            token,
            vmId,
            object : CGHttpRequestListener {
                override fun onSuccess(response: String) {
                    Logger2.info("$TAG destroyMachine onSuccess: $response")
                    // The caller's onSuccess runs before the toast is queued. The toast goes
                    // through the main handler because views must be built on the main thread.
                    onSuccess?.invoke()
                    MainThreadUtils.getMainHandler().post {
                        showSuccessToast()
                    }
                }

                override fun onError(module: Int, errorCode: Int, subCode: Int) {
                    Logger2.info("$TAG destroyMachine onError: $module-$errorCode-$subCode")
                    onFail?.invoke(module, errorCode, subCode)
                    MainThreadUtils.getMainHandler().post {
                        showErrorToast(module, errorCode, subCode)
                    }
                }

                // Uses the top activity if there is one, otherwise the app context. Inside a
                // BaseStartActivity, the activity's own helper shows a text toast for 2000 ms at
                // priority 10. Anywhere else, the shared currentToast is cancelled and replaced
                // with a custom layout toast, so at most one such toast is visible.
                private fun showErrorToast(module: Int, errorCode: Int, subCode: Int) {
                    val currentActivity = FloatBallUtils.getTopActivity()
                    val context = currentActivity ?: AppManager.appContext
                    if (context != null) {
                        // A network-busy code gets a generic message without numbers; every other
                        // code is shown with module, errorCode and subCode.
                        val errorMessage = if (ErrorMessages.isNetworkBusyCode(module, errorCode, subCode)) {
                              context.getString(AppResources.string.cg_error_busy)
                        } else {
                            context.getString(AppResources.string.cg_error, module, errorCode, subCode)
                        }
                        if (context !is BaseStartActivity) {
                            currentToast?.cancel()
                            val builder = CustomToastBuilder(context, AppResources.layout.toast_item2)
                            builder.setText(errorMessage)
                            currentToast = builder.build().show()
                        } else {
                            context.startViewHelper.showToast(
                                TextToastComponent(
                                    text = errorMessage,
                                    duration = 2000,
                                    priority = 10
                                )
                            )
                        }
                    }
                }

                // Follows the same rule as showErrorToast for choosing the context and the toast
                // style, with a fixed success string.
                private fun showSuccessToast() {
                    val currentActivity = FloatBallUtils.getTopActivity()
                    val context = currentActivity ?: AppManager.appContext
                    if (context != null) {
                        val message: String = context.getString(AppResources.string.cg_destroy_machine_success)
                        if (context !is BaseStartActivity) {
                            currentToast?.cancel()
                            val builder = CustomToastBuilder(context, AppResources.layout.toast_item2)
                            builder.setText(message)
                            currentToast = builder.build().show()
                        } else {
                            context.startViewHelper.showToast(
                                TextToastComponent(
                                    text = message,
                                    duration = 2000,
                                    priority = 10
                                )
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Throttled entry point for the assets query: unless force is set, a call within 5000 ms of
     * the last accepted call is dropped. Example: if the last call was accepted at 10000, a call
     * at 13000 gives 3000 < 5000 and returns; a call at 15000 gives 5000 and goes ahead. An
     * accepted call resets the retry count and removes any pending retry before it starts.
     */
    @Suppress("unused", "ReplaceWithZeroCheck")
    fun loadDesktopAssets(retry: Boolean = false, force: Boolean = false) {
        val currentTime = System.currentTimeMillis()
        if (!force && lastDesktopAssetsTime > 0 && currentTime - lastDesktopAssetsTime < DESKTOP_ASSETS_INTERVAL_MS) {
            Logger2.warn(TAG + " loadDesktopAssets interval is too short, ignore it")
            return
        }
        assetsRetryCount = 0
        lastDesktopAssetsTime = System.currentTimeMillis()
        handler.removeCallbacks(desktopAssetsRunnable)
        loadDesktopAssetsTask(retry)
    }

    /**
     * Runs the query without throttling. The retry runnable calls this method directly, so
     * assetsRetryCount keeps counting across retries. When offline it returns at once and
     * schedules no retry; a null app context skips the network check.
     */
    fun loadDesktopAssetsTask(retry: Boolean = false) {
        val context = AppManager.appContext
        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
            Logger2.warn(TAG + " loadDesktopAssets isNotNetAvailable")
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val token = userAuthManager.awaitToken()
            if (token.isEmpty()) {
                Logger2.warn("$TAG loadDesktopAssets token is empty")
                // Clearing the time lets the next loadDesktopAssets call run at once instead of
                // waiting out the 5000 ms interval.
                lastDesktopAssetsTime = 0L
                handleLoginExpired(false)
                return@launch
            }
            api.queryDesktopAssets(
                token, 1, 1, object : CGHttpRequestListener {
                    override fun onSuccess(data: String) {
                        Logger2.info(TAG + " loadDesktopAssets " + data)
                        try {
                            val parseToJsonElement = Json.parseToJsonElement(data)
                            // If parsePcAssets returns null, the VIP live data keeps its old
                            // value.
                            val result = UserAssetsUtils.parsePcAssets(parseToJsonElement.jsonObject)
                            if (result != null) {
                                userAuthManager.vipInfoLiveData.setValueOnMain(result)
                            }
                        } catch (e: Throwable) {
                            // Any parse failure, including a body that is not a JSON object, is
                            // reported and logged. The pending retry is still removed below.
                            CrashReporter.report(e)
                            Logger2.error(
                                e,
                                TAG + " Error when loadDesktopAssets parseToJsonElement: $data"
                            )
                        }

                        // A success cancels any waiting retry, which would only fetch the same
                        // data again.
                        handler.removeCallbacks(desktopAssetsRunnable)
                    }

                    override fun onError(module: Int, errorCode: Int, subCode: Int) {
                        Logger2.info(TAG + " loadDesktopAssets[${retry}] onError module = $module, errorCode = $errorCode, subCode = $subCode")
                        // A recoverable code calls handleLoginExpired() with its default true, so
                        // the user is logged out and the quit-page event is posted; no retry is
                        // tried.
                        if (ErrorMessages.isRecoverableError(module, errorCode, subCode)) {
                            handler.removeCallbacks(desktopAssetsRunnable)
                            handleLoginExpired()
                        } else {
                            handler.removeCallbacks(desktopAssetsRunnable)
                            // Retried calls schedule themselves again, at most MAX_RETRY_COUNT times
                            if (retry && assetsRetryCount < MAX_RETRY_COUNT) {
                                // Retries happen only when the first call passed retry = true.
                                // Example: the first failure raises the count to 1 and posts a
                                // retry, the second failure raises it to 2 and posts again, and
                                // the third failure sees 2 and stops. That gives three attempts in
                                // all, 4000 ms apart.
                                assetsRetryCount++
                                handler.postDelayed(desktopAssetsRunnable, RETRY_DELAY_MS)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Fetches the machine types on offer and passes them to refreshVmConfigInfo. Every path posts
     * the callback to the main thread. It gets true when offline, when throttled and on success
     * (even if parsing failed), and false on a bridge error. retry = true skips the 2000 ms
     * throttle, which the delayed retry relies on to get through.
     */
    fun loadDesktopConfigList(
        retry: Boolean = false,
        callback: ((Boolean) -> Unit)? = null
    ) {
        val context = AppManager.appContext
        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
            Logger2.warn(TAG + " loadDesktopConfigList isNotNetAvailable")
            MainThreadUtils.runOnMainThread {
                notifyConfigListDone(callback)
            }
            return
        }
        val currentTime = System.currentTimeMillis()
        // Example: if the last call was accepted at 20000 ms, a plain call at 21500 gives 1500 <
        // 2000, so it is skipped and reports true.
        if (!retry && lastDesktopListTime > 0 && currentTime - lastDesktopListTime < DESKTOP_LIST_INTERVAL_MS) {
            Logger2.warn(TAG + " loadDesktopList interval is too short, ignore it")
            MainThreadUtils.runOnMainThread {
                notifyConfigListSkipped(callback)
            }
            return
        }
        // Every accepted call resets the counter. runLoadDesktopList saves the count before its
        // call and restores it afterwards, so a retry chain keeps counting.
        desktopListRetryCount = 0
        lastDesktopListTime = currentTime
        GlobalScope.launch(Dispatchers.IO) {
            val token = userAuthManager.awaitToken()
            api.queryDesktopEnvList(
                token,
                object : CGHttpRequestListener {
                    override fun onSuccess(data: String) {
                        Logger2.info(TAG + " loadDesktopConfigList " + data)
                        try {
                            val resultList = arrayListOf<VmConfigInfo>()
                            val parseToJsonElement = Json.parseToJsonElement(data)
                            // A missing vm_list gives an empty list, which is still passed to
                            // refreshVmConfigInfo.
                            val vmList = parseToJsonElement.jsonObject["vm_list"]
                            vmList?.jsonArray?.forEach { vmInfo ->
                                val platform = vmInfo.jsonObject["game_id"]?.jsonPrimitive?.content ?: ""
                                val name = vmInfo.jsonObject["vm_type_name"]?.jsonPrimitive?.content ?: ""
                                val gpuLevel = vmInfo.jsonObject["gpu_level"]?.jsonPrimitive?.content ?: ""
                                val gpuLevelDesc = vmInfo.jsonObject["gpu_level_desc"]?.jsonPrimitive?.content ?: ""
                                // Only the number 1 turns the switch on. A value that is not a
                                // number throws NumberFormatException, and the catch below then
                                // drops the whole list for this call.
                                val otherSettingSwitch = vmInfo.jsonObject["other_setting_switch"]?.jsonPrimitive?.content?.toInt() == 1
                                val otherSettingTitle = vmInfo.jsonObject["other_setting_title"]?.jsonPrimitive?.content ?: ""
                                // A non-empty title gets a trailing colon, so Disk becomes Disk:.
                                val otherSettingTitle2 = if (otherSettingTitle.isEmpty()) "" else "$otherSettingTitle:"
                                val otherSettingDesc = vmInfo.jsonObject["other_setting_desc"]?.jsonPrimitive?.content ?: ""
                                // Missing prices become -1; cross_price is stored as crossPrice.
                                val price = vmInfo.jsonObject["price"]?.jsonPrimitive?.content?.toInt() ?: -1
                                val originPrice = vmInfo.jsonObject["cross_price"]?.jsonPrimitive?.content?.toInt() ?: -1
                                val bgImgUrl = vmInfo.jsonObject["back_image"]?.jsonPrimitive?.content ?: ""
                                val bgTheme = vmInfo.jsonObject["bg_theme"]?.jsonPrimitive?.content?.toInt() ?: 0
                                val os = vmInfo.jsonObject["icon"]?.jsonPrimitive?.content ?: ""
                                Logger2.info("$TAG loadDesktopConfigList >[$platform][$bgTheme]")
                                resultList.add(
                                    VmConfigInfo(
                                        gameId = platform,
                                        // Names are cut to at most 8 characters
                                        vmTypeName = name.subSequence(0, minOf(name.length, 8)).toString(),
                                        logoRes = os,
                                        bgRes = bgImgUrl,
                                        bgTheme = bgTheme,
                                        price = price,
                                        crossPrice = originPrice,
                                        gpuLevel = gpuLevel,
                                        gpuDesc = gpuLevelDesc,
                                        otherSettingSwitch = otherSettingSwitch,
                                        otherSettingTitle = otherSettingTitle2,
                                        otherSettingDesc = otherSettingDesc,
                                    )
                                )
                            }
                            // Reached only if every entry parsed; an exception in any entry means
                            // refreshVmConfigInfo is not called.
                            vmDataComponent.refreshVmConfigInfo(resultList)
                        } catch (e: Throwable) {
                            CrashReporter.report(e)
                            Logger2.error(
                                e,
                                TAG + " Error when loadDesktopConfigList parseToJsonElement: $data"
                            )
                        }
                        // Success is reported even when parsing threw, because the request itself
                        // succeeded.
                        MainThreadUtils.runOnMainThread {
                            notifySuccess(callback)
                        }
                    }

                    override fun onError(module: Int, errorCode: Int, subCode: Int) {
                        Logger2.info("$TAG loadDesktopConfigList onError: $module-$errorCode-$subCode")
                        // A recoverable code logs the user out and quits the page; any other code
                        // may post one retry through desktopListRunnable. Either way the callback
                        // gets false now, and a later retry calls loadDesktopConfigList without
                        // this callback.
                        if (ErrorMessages.isRecoverableError(module, errorCode, subCode)) {
                            handleLoginExpired()
                        } else if (retry && desktopListRetryCount < MAX_RETRY_COUNT) {
                            desktopListRetryCount++
                            handler.postDelayed(desktopListRunnable, RETRY_DELAY_MS)
                        }
                        MainThreadUtils.runOnMainThread {
                            notifyFailure(callback)
                        }
                    }

                    private fun notifyFailure(callback: ((Boolean) -> Unit)?) {
                        callback?.invoke(false)
                    }

                    private fun notifySuccess(callback: ((Boolean) -> Unit)?) {
                        callback?.invoke(true)
                    }
                }
            )
        }
    }

    /**
     * Throttled entry point for loading the user's machines. It uses the same 2000 ms constant as
     * the machine-type list but keeps its own time in lastVmInfoTime. force skips the check, and a
     * skipped call reports true on the main thread.
     */
    fun loadVmInfo(
        force: Boolean = false,
        retry: Boolean = false,
        callback: ((Boolean) -> Unit)? = null
    ) {
        val currentTime = System.currentTimeMillis()
        if (!force && lastVmInfoTime > 0 && currentTime - lastVmInfoTime < DESKTOP_LIST_INTERVAL_MS) {
            Logger2.warn(TAG + " loadVmInfo interval is too short, ignore it")
            MainThreadUtils.runOnMainThread {
                notifyVmInfoSkipped(callback)
            }
            return
        }
        // Resetting before starting gives each accepted call its own MAX_RETRY_COUNT retries.
        // Removing the pending retry keeps two retry chains from running at once.
        vmInfoRetryCount = 0
        lastVmInfoTime = System.currentTimeMillis()
        handler.removeCallbacks(vmInfoRunnable)
        loadVmInfoTask(retry, callback)
    }

    /**
     * Unthrottled request, called by loadVmInfo and by the retry runnable. The retry passes no
     * callback, so only the first attempt reports to the caller.
     */
    fun loadVmInfoTask(
        retry: Boolean = false,
        callback: ((Boolean) -> Unit)? = null
    ) {
        val context = AppManager.appContext
        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
            Logger2.warn(TAG + " loadVmInfoTask isNotNetAvailable")
            MainThreadUtils.runOnMainThread {
                notifyVmInfoNetUnavailable(callback)
            }
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val token = userAuthManager.awaitToken()
            if (token.isEmpty()) {
                Logger2.warn("$TAG loadVmInfoTask token is empty")
                // Clears the throttle time and any waiting retry. notifyVmInfoDone then reports
                // true and posts the quit-page event without logging out.
                lastVmInfoTime = 0L
                handler.removeCallbacks(vmInfoRunnable)
                MainThreadUtils.runOnMainThread {
                    notifyVmInfoDone(callback)
                }
                return@launch
            }
            api.queryUserInstanceStatus(
                token, "",
                object : CGHttpRequestListener {
                    override fun onSuccess(data: String) {
                        Logger2.info("$TAG loadVmInfoTask $data")
                        try {
                            val resultList = arrayListOf<VmItemInfo>()
                            val parseToJsonElement = Json.parseToJsonElement(data)
                            // Each entry under vms becomes a VmItemInfo, with missing fields as
                            // empty strings. The full list goes to refreshVmDataInfo, and nothing
                            // is passed if any entry throws.
                            val vmList = parseToJsonElement.jsonObject["vms"]
                            vmList?.jsonArray?.forEach { vmInfo ->
                                val platform = vmInfo.jsonObject["game_id"]?.jsonPrimitive?.content ?: ""
                                val gameType = vmInfo.jsonObject["type"]?.jsonPrimitive?.content ?: ""
                                val vmId = vmInfo.jsonObject["vm_id"]?.jsonPrimitive?.content ?: ""
                                val name = vmInfo.jsonObject["name"]?.jsonPrimitive?.content ?: ""
                                val zone = vmInfo.jsonObject["zone"]?.jsonPrimitive?.content ?: ""
                                val ip = vmInfo.jsonObject["ip"]?.jsonPrimitive?.content ?: ""
                                val vmStatus = vmInfo.jsonObject["status"]?.jsonPrimitive?.content ?: ""
                                // parseDiskExpandStatus catches its own errors, so a malformed
                                // extData gives an empty status instead of dropping the whole
                                // list.
                                val diskExpandStatus = parseDiskExpandStatus(vmInfo)
                                Logger2.info("$TAG loadVmInfoTaskData >[$vmStatus][$platform][$zone-$ip][$vmId][$name][$gameType][$diskExpandStatus]")
                                resultList.add(
                                    VmItemInfo(
                                        gameId = platform,
                                        vmType = gameType,
                                        vmId = vmId,
                                        vmName = name,
                                        zone = zone,
                                        cgsIp = ip,
                                        vmStatus = vmStatus,
                                        diskExpandStatus = diskExpandStatus
                                    )
                                )
                            }
                            vmDataComponent.refreshVmDataInfo(resultList)
                        } catch (e: Throwable) {
                            CrashReporter.report(e)
                            Logger2.error(
                                e,
                                TAG + " Error when loadVmInfoTask parseToJsonElement: $data"
                            )
                        }
                        // Success removes any waiting retry and reports true, even when parsing
                        // threw.
                        handler.removeCallbacks(vmInfoRunnable)
                        MainThreadUtils.runOnMainThread {
                            notifySuccess(callback)
                        }
                    }

                    override fun onError(module: Int, errorCode: Int, subCode: Int) {
                        Logger2.info("$TAG loadVmInfoTask onError: $module-$errorCode-$subCode")
                        // subCode 400027 is checked before the recoverable test. It posts
                        // ObnoDexEventLaunchMultiTimeout(true) and does not log the user out.
                        if (subCode == ERROR_CODE_LOGIN_EXPIRED) {
                            handler.removeCallbacks(vmInfoRunnable)
                            EventBusAccess.post(ObnoDexEventLaunchMultiTimeout(true))
                            // This case ends here without notifying the callback
                            return
                        }
                        if (ErrorMessages.isRecoverableError(module, errorCode, subCode)) {
                            handler.removeCallbacks(vmInfoRunnable)
                            handleLoginExpired()
                        } else {
                            handler.removeCallbacks(vmInfoRunnable)
                            // Same cap as for assets: with retry true there are at most two
                            // delayed retries 4000 ms apart, after which the count stays at 2
                            // until the next accepted loadVmInfo.
                            if (retry && vmInfoRetryCount < MAX_RETRY_COUNT) {
                                vmInfoRetryCount++
                                handler.postDelayed(vmInfoRunnable, RETRY_DELAY_MS)
                            }
                        }
                        MainThreadUtils.runOnMainThread {
                            notifyFailure(callback)
                        }
                    }

                    private fun notifyFailure(callback: ((Boolean) -> Unit)?) {
                        callback?.invoke(false)
                    }

                    private fun notifySuccess(callback: ((Boolean) -> Unit)?) {
                        callback?.invoke(true)
                    }
                }
            )
        }
    }

    /**
     * With expired true it logs the user out first. With false it only posts the quit-page event,
     * which is the case when the token was already empty. The event goes out through the EventBus
     * default instance.
     */
    private fun handleLoginExpired(expired: Boolean = true) {
        Logger2.info("$TAG loginExpired: $expired")
        if (expired) {
            userAuthManager.logout()
        }
        EventBusAccess.post(ObnoDexEventQuitCurrentPage())
    }

    /**
     * Walks extData.refreshSysDisk.data.status and returns it as text. A missing key at any level,
     * or JSON null at extData, gives an empty string without an error. A null or primitive at a
     * deeper level throws inside jsonObject, and the catch reports it and also returns an empty
     * string. The parameter is Any? so callers can pass a list entry or a whole response.
     */
    private fun parseDiskExpandStatus(vmInfo: Any?): String {
        return try {
            (vmInfo as? JsonElement)?.jsonObject?.get("extData")
                ?.takeIf { it !is JsonNull }
                ?.jsonObject
                ?.get("refreshSysDisk")
                ?.jsonObject
                ?.get("data")
                ?.jsonObject
                ?.get("status")
                ?.jsonPrimitive
                ?.content
                .orEmpty()
        } catch (t: Throwable) {
            CrashReporter.report(t)
            Logger2.error(t, TAG + " Error when parseDiskExpandStatus: ${t.message}")
            ""
        }
    }

    /** Reloads the user's desktops and their states ([force] skips the interval), then tells whether that worked. */
    fun checkVmState(force: Boolean, callback: (Boolean) -> Unit) = loadVmInfo(force, callback = callback)

    /**
     * Queries one machine's status. On code 0 it updates the shared state and stores the last cgs
     * IP and region. The callback carries no result: it runs on an empty token, on a recoverable
     * error, and when queryRetryCount reaches 5. It never runs after a success.
     */
    @Suppress("unused")
    fun queryCloudDesktopStatus(vmId: String, callback: (() -> Unit)? = null) {
        GlobalScope.launch(Dispatchers.IO) {
            val token = userAuthManager.awaitToken()
            if (token.isEmpty()) {
                Logger2.warn("$TAG queryCloudDesktopStatus token is empty")
                callback?.invoke()
                handleLoginExpired(false)
                return@launch
            }
            api.queryDesktopStatus(
                token,
                vmId,
                object : CGHttpRequestListener {
                    override fun onSuccess(data: String) {
                        // Any success, whatever its code, clears the failure count, which is one
                        // value shared by all calls and all vm ids.
                        queryRetryCount = 0
                        Logger2.info("$TAG queryCloudDesktopStatus onSuccess: $data")
                        try {
                            val parseToJsonElement = Json.parseToJsonElement(data)
                            val code = parseToJsonElement.jsonObject["code"]?.jsonPrimitive?.int
                            // A non-zero or missing code leaves the state unchanged; a code that
                            // is not an integer throws in int and is caught below.
                            if (code == 0) {
                                val status = parseToJsonElement.jsonObject["status"]
                                    ?.jsonPrimitive
                                    ?.content
                                    .orEmpty()
                                val cgsIp = parseToJsonElement.jsonObject["cgs_ip"]?.jsonPrimitive?.content ?: ""
                                val region = parseToJsonElement.jsonObject["region"]
                                    ?.jsonPrimitive
                                    ?.content
                                    .orEmpty()
                                val diskExpandStatus = parseDiskExpandStatus(parseToJsonElement)
                                Logger2.info("$TAG queryCloudDesktopStatusData [$vmId][$status][$cgsIp][$diskExpandStatus][$region]")
                                vmDataComponent.updateVmStatus(vmId, status, diskExpandStatus)
                                // Fetches a KeyValueStore from Koin, which shadows the
                                // constructor's storageAPI for these two writes. A missing cgs_ip
                                // or region is stored as an empty string.
                                val storageAPI: KeyValueStore = get()
                                storageAPI.putString2("last_launch_cgs_ip", cgsIp)
                                storageAPI.putString2("last_launch_cgs_region", region)
                            }
                        } catch (e: Throwable) {
                            CrashReporter.report(e)
                            Logger2.error(
                                e,
                                TAG + " Error when queryCloudDesktopStatus parseToJsonElement: $data"
                            )
                        }
                    }

                    override fun onError(module: Int, errorCode: Int, subCode: Int) {
                        // Recoverable codes are tested before 400027. Only the recoverable branch
                        // runs the callback and logs the user out.
                        if (ErrorMessages.isRecoverableError(module, errorCode, subCode)) {
                            callback?.invoke()
                            handleLoginExpired()
                        } else if (subCode == ERROR_CODE_LOGIN_EXPIRED) {
                            queryRetryCount = 0
                            EventBusAccess.post(ObnoDexEventLaunchMultiTimeout(true))
                        } else {
                            // These errors are not counted while the app is in the background
                            if (AppManager.inBackground && (subCode == 28 || subCode == 404)) {
                                // Clearing the count also discards earlier failures, so the run
                                // toward the limit starts again.
                                queryRetryCount = 0
                                Logger2.info("$TAG queryCloudDesktopStatus onError: $module-$errorCode-$subCode ,appIsBackground")
                            } else {
                                queryRetryCount++
                                Logger2.info("$TAG queryCloudDesktopStatus onError: $module-$errorCode-$subCode [$queryRetryCount]")
                            }
                            // Example: five counted failures in a row, with no success, background
                            // 28 or 404, or 400027 between them, bring the count to 5. The count
                            // then goes back to 0 and the callback runs once.
                            if (queryRetryCount >= MAX_QUERY_FAIL_COUNT) {
                                queryRetryCount = 0
                                callback?.invoke()
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * forceToastInfo shows the message even when the config turns info toasts off. The toast is
     * always built on the main thread.
     */
    private fun showToastIfEnabled(message: String, forceToastInfo: Boolean = false) {
        if (startConfig.isToastInfoEnabled() || forceToastInfo) {
            MainThreadUtils.runOnMainThread {
                showToastMessage(message)
            }
        }
    }

    /**
     * Uses the top activity if there is one, otherwise the app context; with neither, nothing is
     * shown.
     */
    private fun showToastMessage(message: String) {
        val currentActivity = FloatBallUtils.getTopActivity()
        val context = currentActivity ?: AppManager.appContext
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Intervals are in ms, and DESKTOP_LIST_INTERVAL_MS also throttles loadVmInfo. MAX_RETRY_COUNT
     * counts retries after the first attempt, so there are up to three tries.
     * ERROR_CODE_LOGIN_EXPIRED is compared with the subCode only.
     */
    companion object {
        const val TAG = "VmStateManager"
        const val DESKTOP_LIST_INTERVAL_MS = 2 * 1000
        const val DESKTOP_ASSETS_INTERVAL_MS = 5 * 1000
        const val RETRY_DELAY_MS = 4000L
        const val MAX_RETRY_COUNT = 2
        const val MAX_QUERY_FAIL_COUNT = 5
        const val ERROR_CODE_LOGIN_EXPIRED = 400027
    }

    /**
     * loadDesktopConfigList resets desktopListRetryCount to 0 when it accepts a call, so the count
     * is saved first and written back afterwards. Without this step the retry chain would never
     * reach MAX_RETRY_COUNT.
     */
    private fun runLoadDesktopList() {
        Logger2.warn(TAG + " loadDesktopList loadDesktopListRunnable...")
        val retryCount = desktopListRetryCount
        loadDesktopConfigList(true)
        desktopListRetryCount = retryCount
    }

    /**
     * Calls the task directly instead of loadDesktopAssets, so neither the 5000 ms throttle nor
     * the counter reset applies to a retry.
     */
    private fun runLoadDesktopAssets() {
        Logger2.warn(TAG + " loadDesktopAssets loadDesktopAssetsRunnable...")
        loadDesktopAssetsTask(true)
    }

    /**
     * Calls the task directly, with no callback, so the retry's outcome reaches only the shared
     * state and the posted events.
     */
    private fun runLoadVmInfo() {
        Logger2.warn(TAG + " loadVmInfo loadDesktopListRunnable...")
        loadVmInfoTask(true)
    }

    /**
     * An offline machine-type list still reports true, so callers carry on as if the step were
     * done.
     */
    private fun notifyConfigListDone(callback: ((Boolean) -> Unit)?) {
        callback?.invoke(true)
    }

    private fun notifyConfigListSkipped(callback: ((Boolean) -> Unit)?) {
        callback?.invoke(true)
    }

    private fun notifyVmInfoSkipped(callback: ((Boolean) -> Unit)?) {
        callback?.invoke(true)
    }

    private fun notifyVmInfoNetUnavailable(callback: ((Boolean) -> Unit)?) {
        callback?.invoke(true)
    }

    /**
     * Used only for an empty token: the caller gets true, and the quit-page event is posted
     * without logging out.
     */
    private fun notifyVmInfoDone(callback: ((Boolean) -> Unit)?) {
        callback?.invoke(true)
        handleLoginExpired(false)
    }

    /**
     * Time of the last accepted loadVmInfo call. 0 lets the next call through, and the empty-token
     * path sets it back to 0.
     */
    private var lastVmInfoTime = 0L
    private var vmInfoRetryCount = 0
    private var lastDesktopAssetsTime = 0L
    /**
     * Failure count for queryCloudDesktopStatus, one value shared across all machines.
     */
    private var queryRetryCount = 0

    // Posts events through the event bus singleton
    private object EventBusAccess {
        /**
         * Posts to the greenrobot EventBus default instance, which delivers the event to
         * subscribers registered for its type.
         */
        fun post(event: Any) {
            org.greenrobot.eventbus.EventBus.getDefault().post(event)
        }
    }
}
