/*
 * Dispatches commands sent from a web page to native actions and pushes results back into the page
 * by evaluating JavaScript URLs. handleJsMessage parses each command's JSON parameters and routes
 * to helpers for back navigation, ad display, VIP flag updates, device info, account binding,
 * logout and image saving. It returns true when the command name is recognised. A per-URL map
 * keeps the click command a page asked to retain before unloading, and runPendingCommand replays
 * it once the WebView is back on that URL. The ad controller and bind-login helper are created
 * lazily and reused, and release drops the login helper and clears the retained map.
 */
package app.webview

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

import android.webkit.WebView

import androidx.lifecycle.viewModelScope

import app.alerts.currentToast
import app.bindcallback.BindAccountHelper
import app.download2.DeviceInfo
import app.download2.MainThreadUtils
import app.game.hang.GameHangComponent
import app.game.queue.GameQueueComponent
import app.game.queue.GameQueueManager
import app.toast.TextToastComponent
import app.ui2.CustomToastBuilder

import app.auth.UserAuthManager

import zennorio.bridge.ZennoRioBridge

import com.tencent.start.AppResources
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.ui.TransparentJalderelRenderActivity
import com.tencent.start.web.WebController

import game.ability.GlideToAlbum

import app.util2.Logger2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import login2.LoginType

import crash.CrashReporter

import org.json.JSONObject

/**
 * The activity and WebView are passed in on each call rather than stored. The ad controller lasts
 * for the bridge's lifetime, while the login helper and retained commands last until release.
 */
class JsBridgeImpl: KoinComponent {

    companion object {
        const val TAG = "StartBaseBridgeImpl"
    }

    /**
     * Injected lazily through Koin, so it is resolved only on the first setVipUser command.
     */
    private val _vipManager: ZennoRioBridge by inject()

    /**
     * Built on the first showAd and reused afterwards, so the activity, callback and orientation
     * from that first call stay in effect for later shows.
     */
    private var _webController: WebController? = null

    /**
     * Created on the first bind-login request and cleared in release.
     */
    private var _loginManager: BindAccountHelper? = null

    //只存最近一次webBeforeUnload保存的事件
    private val _retainedCommands = hashMapOf<String?, Pair<Boolean, String>>()

    /**
     * landscapeStr counts as true only for the text "true", ignoring case, so values like "1" or
     * "yes" give portrait.
     */
    private fun showAd(activity: BaseStartActivity, callBack: WebController.CallBack, landscapeStr: String) {
        if (_webController == null) {
            _webController = WebController.Builder().setActivity(activity).setCallBack(callBack).create(landscapeStr.toBoolean())
        }
        _webController?.show()
    }

    fun sendDeviceInfo(webView: WebView?, jsonInfo: JSONObject) {
        // The JSON text is embedded inside a single-quoted string argument, so the page receives
        // it as a string to parse.
        callJs(webView, "setDeviceInfo('$jsonInfo')")
    }

    /**
     * A later registration for the same URL replaces the earlier one, so only the latest
     * webViewBeforeUnload data per page is kept.
     */
    fun registerCommand(url: String, retain: Boolean, command: String) {
        _retainedCommands[url] = Pair(retain, command)
    }

    /**
     * 处理后退事件
     */
    fun handleBack(webView: WebView?, activity: BaseStartActivity, finishCallback: (()->Unit)?) {
        // With a null WebView nothing happens at all, including the finish fallback.
        webView?.apply {
            if (canGoBack()) {
                Logger2.debug("${TAG}: onReceiveJsMessage goBack")
                goBack()
            } else {
                Logger2.debug("${TAG}: onReceiveJsMessage finish")
                // With no history left, the caller's callback takes precedence over closing the
                // activity.
                finishOrCallback(activity, finishCallback)
            }
        }
    }

    /**
     * 显示图片保存失败弹窗
     */
    fun showSaveError(activity: BaseStartActivity) {
        val saveFailedTips = activity.getString(AppResources.ColorIds.save_image_failed)
        if (activity !is BaseStartActivity) {
            // 兜底方案
            currentToast?.cancel()
            val builder = CustomToastBuilder(activity, AppResources.LayoutIds.custom_toast)
            builder.setText(saveFailedTips)
            currentToast = builder.build().show()
        } else {
            // Shows a two-second text toast with priority 9 through the activity's view helper.
            activity.startViewHelper.showToast(TextToastComponent(
                text = saveFailedTips,
                duration = 2000,
                priority = 9,
            ))
        }
    }

    /**
     * 排队状态为2时刷新排队信息
     */
    fun refreshLoginState() {
        val queueComponent = get<GameQueueComponent>()
        // Only queue status 2 triggers a queue info query, and any other status leaves the queue
        // untouched.
        if (queueComponent.status == 2) {
            val queueManager = get<GameQueueManager>()
            queueManager.sendQueryQueueInfo()
        }
    }

    /**
     * 挂机检查回调后退出登录
     */
    fun onConfirmResult(authManager: UserAuthManager, confirmed: Boolean) {
        authManager.logout()
    }

    /**
     * 启动绑定登录
     */
    fun startBindLogin(activity: BaseStartActivity, webView: WebView?, cmd: String, bindAccountType: Int) {
        Logger2.info("StartBaseBridgeImpl cmd=${cmd} bindLoginAccount=${bindAccountType}")
        val loginType: LoginType
        // Type 0 maps to WeChat code login and 1 to QQ code login. Any other value, including the
        // -1 that handleJsMessage uses when the field is absent, is logged and dropped before a
        // coroutine starts.
        when (bindAccountType) {
            0 -> {
                loginType = LoginType.WX_CODE
            }
            1 -> {
                loginType = LoginType.QQ_CODE
            }
            else -> {
                Logger2.error("StartBaseBridgeImpl bindLoginAccount invalid")
                return
            }
        }
        // The bind flow runs on the main dispatcher inside the activity view model's scope, so it
        // is cancelled along with that view model.
        activity.activityViewModel.viewModelScope.launch(Dispatchers.Main) {
            if (_loginManager == null) {
                _loginManager = BindAccountHelper()
            }
            // The callback receives this bridge, the WebView and the original command so it can
            // report the outcome back to the page.
            _loginManager?.bindLogin(activity, loginType, true, BindLoginCallback(activity, this@JsBridgeImpl, webView, cmd, loginType))
        }
    }

    fun runPendingCommand(webView: WebView?): Boolean {
        // The lookup is keyed by the WebView's current URL. A null WebView looks up the null key,
        // which handleJsMessage never stores because it skips empty URLs.
        val pairCommand = _retainedCommands[webView?.url]
        if (pairCommand != null) {
            // Replays only when the page marked the command as retained and supplied one. For
            // example, retain 1 with clickCommand "open()" runs javascript:open() and returns
            // true, while retain 0 returns false.
            if (pairCommand.first && pairCommand.second.isNotEmpty()) {
                callJs(webView, pairCommand.second)
                return true
            }
        }
        return false
    }

    fun finishOrCallback(activity: BaseStartActivity, finishCallback: (()->Unit)? = null) {
        if (finishCallback != null) {
            finishCallback.invoke()
        } else {
            activity.finish()
        }
    }

    /**
     * loadUrl with the javascript: scheme evaluates cmd in the current page, and a null WebView
     * only produces the log lines.
     */
    fun callJs(webView: WebView?, cmd: String) {
        Logger2.info("StartBaseBridgeImpl callJs $cmd start")
        webView?.loadUrl("javascript:${cmd}")
        Logger2.info("StartBaseBridgeImpl callJs $cmd end")
    }

    /**
     * 处理Js交互的消息
     */
    fun handleJsMessage(
        activity: BaseStartActivity,
        webView: WebView?,
        callBack: WebController.CallBack,
        cmd: String,
        jsonParams: String,
        finishCallback: (()->Unit)? = null): Boolean {
        // Each recognised command returns true even when its own parsing fails, since those
        // failures are caught inside the branch. Only unknown names return false.
        when (cmd) {
            "goBack" -> {
                // WebView history is read and changed on the UI thread, so back handling is posted
                // there.
                activity.runOnUiThread {
                    handleBack(webView, activity, finishCallback)
                }
                return true
            }
            "webViewBeforeUnload" -> {
                kotlin.runCatching {
                    val jsonObject = Json.parseToJsonElement(jsonParams).jsonObject
                    // retain is true only when the field is the integer 1. A missing field gives
                    // false, and a non-integer value throws and is reported.
                    val retain = jsonObject["retain"]?.jsonPrimitive?.int == 1
                    val clickCommand = jsonObject["clickCommand"]?.jsonPrimitive?.contentOrNull ?: ""
                    val url = jsonObject["url"]?.jsonPrimitive?.contentOrNull ?: ""
                    // Without a URL there is no key to store under, so the command is ignored.
                    if (url.isNotEmpty()) {
                        activity.runOnUiThread {
                            registerCommand(url, retain, clickCommand)
                        }
                    }
                }.onFailure {
                    CrashReporter.report(it)
                    Logger2.exception(it, "$TAG onReceiveJsMessage setDeviceInfo")
                }
                return true
            }
            "showAd" -> {
                kotlin.runCatching {
                    val jsonObject = Json.parseToJsonElement(jsonParams).jsonObject
                    // A missing landscape field defaults to "false", which means portrait.
                    val isLandscapeMode = jsonObject["landscape"]?.jsonPrimitive?.contentOrNull ?: "false" //是否横屏展示
                    activity.runOnUiThread {
                        showAd(activity, callBack, isLandscapeMode)
                    }
                }.onFailure {
                    CrashReporter.report(it)
                    Logger2.exception(it, "${TAG} onReceiveJsMessage showAd")
                }
                return true
            }
            "setVipUser" -> {
                kotlin.runCatching {
                    // A non-numeric or empty payload is treated as flag 1.
                    val vipFlag = jsonParams.toIntOrNull() ?: 1
                    Logger2.debug("VipCenterActivity onReceiveJsMessage vipFlag = $vipFlag")
                    _vipManager.setVipFlag(vipFlag)
                    activity.setResult(10006)
                    // The queue info refresh is posted to the main handler 1500 ms after the flag
                    // has been stored and result code 10006 set.
                    MainThreadUtils.getMainHandler().postDelayed({
                        refreshLoginState()
                    }, 1500)
                }.onFailure {
                    CrashReporter.report(it)
                    Logger2.exception(it, "${TAG} onReceiveJsMessage setVipUser")
                }
                return true
            }
            "setDeviceInfo" -> {
                kotlin.runCatching {
                    val deviceInfo: DeviceInfo = get()
                    val jsonInfo = JSONObject()
                    jsonInfo.put("android_id", deviceInfo.getAndroidId())
                    jsonInfo.put("device_model", deviceInfo.getModel())
                    jsonInfo.put("android_version", deviceInfo.getRelease())
                    // A notch height failure is reported but does not abort the command, so the
                    // other three fields are still sent.
                    try {
                        val notchHeight = CompatUtil.getFillStatusBarHeight(activity)
                        jsonInfo.put("notch_height", notchHeight)
                    } catch (e: Exception) {
                        CrashReporter.report(e)
                    }
                    activity.runOnUiThread {
                        sendDeviceInfo(webView, jsonInfo)
                    }
                }.onFailure {
                    CrashReporter.report(it)
                    Logger2.exception(it, "${TAG} onReceiveJsMessage setDeviceInfo")
                }
                return true
            }
            "bindLoginAccount" -> {
                kotlin.runCatching {
                    val jsonObject = Json.parseToJsonElement(jsonParams).jsonObject
                    //绑定帐号类型 0微信帐号 1QQ帐号
                    val bindAccountType = jsonObject["bindAccountType"]?.jsonPrimitive?.int ?: -1
                    startBindLogin(activity, webView, cmd, bindAccountType)
                }
                return true
            }
            "showBindAccountInfo" -> {
                kotlin.runCatching {
                    val jsonObject = Json.parseToJsonElement(jsonParams).jsonObject
                    val gameId = jsonObject["gameId"]?.jsonPrimitive?.contentOrNull ?: ""
                    val jsonObj = JSONObject()
                    jsonObj.put("gameId", gameId)
                    // Opens the bind account page with request code 10003, passing gameId or an
                    // empty string when it is missing.
                    TransparentJalderelRenderActivity.launch(activity, "BindAccountPage", jsonObj, 10003)
                }
                return true
            }
            "accountLogout", "accountDestroy" -> {
                val authManager = get<UserAuthManager>()
                val gameHangComponent = get<GameHangComponent>()
                // When hang mode is on, it is stopped first and logout happens in its completion
                // callback. Otherwise logout is immediate.
                if (gameHangComponent.isHangStatusOn()) {
                    gameHangComponent.stopHang(null, true) {
                        onConfirmResult(authManager, it)
                    }
                } else {
                    authManager.logout()
                }
                return true
            }
            "saveImageToAlbum" -> {
                kotlin.runCatching {
                    val jsonObject = Json.parseToJsonElement(jsonParams).jsonObject
                    val imageUrl = jsonObject["imgUrl"]?.jsonPrimitive?.contentOrNull ?: ""
                    // An empty or missing imgUrl shows the save-failed toast on the UI thread
                    // instead of starting a download.
                    if (imageUrl.isNotEmpty()) {
                        //保存图片到相册
                        val titleTips = activity.getString(AppResources.ColorIds.save_image_title)
                        val saveCancelTips = activity.getString(AppResources.ColorIds.save_image_cancel)
                        GlideToAlbum.saveImageToAlbum(activity, imageUrl, titleTips, saveCancelTips)
                    } else {
                        Logger2.error("$TAG $cmd imageUrl is null")
                        activity.runOnUiThread {
                            showSaveError(activity)
                        }
                    }
                }.onFailure {
                    CrashReporter.report(it)
                    Logger2.exception(it, "${TAG} onReceiveJsMessage setDeviceInfo")
                }
                return true
            }
        }
        return false
    }

    /**
     * The next bind request builds a fresh login helper, and every retained command is forgotten.
     * The ad controller is kept.
     */
    fun release() {
        _loginManager?.release()
        _loginManager = null
        _retainedCommands.clear()
    }
}
