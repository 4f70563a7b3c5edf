/*
 * Routes JSON commands that a running game sends over a channel: onChannelMessage unwraps each
 * message, reads cmd_id and dispatches either game events (save an image to the album, open a web
 * view) or one of the two payment steps. Payment runs in a fixed order. An init command configures
 * and initialises the APMidasPayAPI SDK and answers with an ack and an init result. A pay-action
 * command acks at once, requests an order from the server on an IO coroutine and, on success,
 * launches the SDK pay page on the main thread. Every reply, including the SDK's pay result, is a
 * cmd_id/cmd_param JSON object sent back as UTF-8 bytes on channel 30.
 */
package game.ability

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.auth.UserAuthManager
import app.download2.HttpUtil
import app.event.EventOpenInPlayMenu
import app.route.StartRoute
import app.storage.KeyValueStore
import app.toast.TextToastComponent
import app.tencent.TencentApi
import app.ui.compat.openUrl
import zennorio.bridge.ZennoRioBridge
import com.tencent.midas.api.APMidasPayAPI
import com.tencent.midas.api.APMidasResponse
import com.tencent.midas.api.IAPMidasPayCallBack
import com.tencent.midas.api.IMidasLogCallback
import com.tencent.midas.api.request.APMidasGoodsRequest
import com.tencent.start.R
import com.tencent.start.baselayout.view.BaseStartGameView
import com.tencent.start.ui.PlayActivity
import app.util2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import config.BaseUrlConfig

/**
 * Collaborators come from Koin's inject delegates, so each is resolved on first use rather than
 * when the manager is built.
 */
class GameInnerExternAbilityManager : KoinComponent {

    companion object {
        const val LOG_TAG = "GameInnerExternAbility"
        /**
         * Every outgoing reply goes on this channel, through both sendAck and sendEmptyAck.
         */
        const val CHANNEL_CMD = 30
        /**
         * Only 1010, 1022 and 1026 arrive from the game. An init or pay request is answered with
         * the next id as an ack and the id after it as a result, e.g. 1026 gets 1027 at once and
         * 1028 when the SDK reports back.
         */
        const val CMD_GAME_EVENT = 1010
        const val CMD_PAY_INIT = 1022
        const val CMD_PAY_INIT_ACK = 1023
        const val CMD_PAY_INIT_RESULT = 1024
        const val CMD_PAY_ACTION = 1026
        const val CMD_PAY_ACTION_ACK = 1027
        const val CMD_PAY_RESULT = 1028

        /**
         * open_type 0 posts an in-play menu event with the URL. 1 navigates to the /h5 route with
         * need_token (default 0) passed as a string. Any other value hands the URL to openUrl.
         * dataObj is the whole event object, which is why need_token is read from it here.
         */
        private fun openWebView(openType: Int, inViewUrl: String, dataObj: JsonObject, activity: PlayActivity) {
            when (openType) {
                0 -> EventBus.getDefault().post(EventOpenInPlayMenu(1, inViewUrl))

                1 -> {
                    val needToken = dataObj["need_token"]?.jsonPrimitive?.int ?: 0
                    StartRoute.dispatchNavigate(
                        activity,
                        "/h5",
                        mapOf(
                            "url" to inViewUrl,
                            "need_token" to needToken.toString()
                        )
                    )
                }

                else -> activity.openUrl(inViewUrl)
            }
        }
    }

    // 依赖注入核心组件
    private val networkClient: HttpUtil by inject()
    private val tokenProvider: UserAuthManager by inject()
    private val serverConfig: BaseUrlConfig by inject()
    /**
     * Read only for midas_log_switch during pay init, defaulting to false when unset.
     */
    private val featureSwitch: KeyValueStore by inject()
    /**
     * Receives order failures through reportPayError.
     */
    private val errorReporter: ZennoRioBridge by inject()

    /**
     * Messages are double-encoded: the outer JSON has a data field whose string content is itself
     * JSON carrying cmd_id. A missing cmd_id becomes 0, which matches no branch, so the message is
     * dropped without a reply. Handlers get the whole inner object, not just cmd_param.
     */
    fun onChannelMessage(activity: PlayActivity, gameView: BaseStartGameView, gameId: String, message: String) {
        try {
            Logger2.debug("$LOG_TAG onChannelMessage=$message")
            val channelData = Json.parseToJsonElement(message).jsonObject
            val rawData = channelData["data"]?.jsonPrimitive?.content ?: ""
            val innerObj = Json.parseToJsonElement(rawData)
            val commandId = innerObj.jsonObject["cmd_id"]?.jsonPrimitive?.int ?: 0

            when (commandId) {
                CMD_GAME_EVENT -> handleGameEvent(activity, innerObj)
                CMD_PAY_INIT -> handlePayInit(activity, gameView, innerObj)
                CMD_PAY_ACTION -> handlePayAction(activity, gameView, gameId, innerObj)
            }
        } catch (e: Exception) {
            Logger2.error("$LOG_TAG error when checkAbility: ${e.message}")
        }
    }

    /**
     * Sends responseData exactly as given, so the caller must already have put cmd_id and
     * cmd_param into it; cmdId only appears in the log. Send failures are logged and swallowed.
     */
    private fun sendAck(view: BaseStartGameView, cmdId: Int, responseData: JSONObject) {
        try {
            val byteData = responseData.toString().toByteArray(Charsets.UTF_8)
            Logger2.info("$LOG_TAG responsePayAction cmdId=$cmdId ,data=$responseData")
            view.sendStartChannelData(CHANNEL_CMD, byteData, byteData.size)
        } catch (error: Exception) {
            Logger2.error("$LOG_TAG Error when ackPayAction: ${error.message}", error)
        }
    }

    /**
     * Acts only when the /component/qq route yields a TencentApi instance; otherwise it does
     * nothing. handlePayInit calls it before the SDK is initialised.
     */
    fun setQqPermissionGranted() {
        StartRoute.getComponentSnapshot("/component/qq")?.let { component ->
            if (component is TencentApi) {
                Logger2.info("$LOG_TAG setQQPermissionGranted")
                component.setIsPermissionGranted(true)
            }
        }
    }

    /**
     * Public hook for the owning screen to release the SDK for an activity; no method in this
     * class calls it.
     */
    fun releasePay(activity: Activity) {
        APMidasPayAPI.release(activity)
    }

    /**
     * Reports with the fixed arguments 0, 8 and 70016 plus the result code. platformOrderId stays
     * empty when no trace id is known, as on an HTTP failure.
     */
    private fun reportPayError(
        resultCode: Int,
        platformOrderId: String = ""
    ) {
        errorReporter.reportError(
            0,
            8,
            70016,
            resultCode,
            "MidasOrder error traceId=$platformOrderId"
        )
    }


    /*
    处理游戏返回的 cmd_id = 1010 的命令
     */
    private fun handleGameEvent(activity: PlayActivity, dataObj: JsonElement) {
        Logger2.info("$LOG_TAG funcWithGameEvent dataObj is $dataObj")
        // Without cmd_param the event is only logged, and no reply goes back to the game.
        val cmdParams = dataObj.jsonObject["cmd_param"]?.jsonObject ?: run {
            Logger2.warn("$LOG_TAG funcWithGameEvent cmd_param is null")
            return
        }

        // The event comes as a JSON string inside cmd_param, so it is parsed a second time. An
        // empty or invalid string stops here with only a log.
        val eventJsonStr = cmdParams["event"]?.jsonPrimitive?.content ?: ""
        if (eventJsonStr.isEmpty()) {
            Logger2.error("$LOG_TAG funcWithGameEvent event is empty")
            return
        }

        val eventData = runCatching { Json.parseToJsonElement(eventJsonStr).jsonObject }.onFailure { error ->
            Logger2.error("$LOG_TAG funcWithGameEvent event is not valid json: ${error.message}")
        }.getOrNull() ?: return

        val eventName = eventData["EventName"]?.jsonPrimitive?.content ?: ""
        if (eventName.isEmpty()) {
            Logger2.error("$LOG_TAG funcWithGameEvent eventName is empty")
            return
        }

        when (eventName) {
            "game-event-share" -> {
                val contentJsonStr = eventData["content"]?.jsonPrimitive?.content ?: ""
                if (contentJsonStr.isEmpty()) {
                    Logger2.error("$LOG_TAG funcWithGameEvent content is empty")
                    return
                }

                // content is a third level of string-encoded JSON, parsed the same way, and a
                // failure again ends with only a log.
                val contentData = runCatching { Json.parseToJsonElement(contentJsonStr).jsonObject }.onFailure { error ->
                    Logger2.error("$LOG_TAG funcWithGameEvent content is not valid json: ${error.message}")
                }.getOrNull() ?: return

                val inChannel = contentData["inChannel"]?.jsonPrimitive?.content ?: ""
                // SaveToGameAlbum is the only share channel handled; any other inChannel is logged
                // and ignored.
                if (inChannel == "SaveToGameAlbum") {
                    saveImage(activity, inChannel, contentData)
                } else {
                    Logger2.error("$LOG_TAG funcWithGameEvent inChannel=$inChannel is not supported")
                }
            }

            "game-event-openwebview" -> {
                val webViewUrl = eventData["Url"]?.jsonPrimitive?.content ?: ""
                // A missing open_type defaults to 0, which opens the URL in the in-play menu.
                val openType = eventData["open_type"]?.jsonPrimitive?.int ?: 0
                if (webViewUrl.isNotEmpty()) {
                    // The whole eventData is passed on so that open_type 1 can read need_token
                    // from the same object.
                    activity.runOnUiThread { openWebView(openType, webViewUrl, eventData, activity) }
                } else {
                    Logger2.error("$LOG_TAG funcWithGameEvent webViewUrl isEmpty")
                }
            }

            else -> Logger2.info("$LOG_TAG funcWithGameEvent eventName=$eventName is not supported")
        }
    }

    /*
    处理游戏返回的 cmd_id = 1022 的命令
     */
    private fun handlePayInit(activity: PlayActivity, gameView: BaseStartGameView, dataObj: JsonElement) {
        Logger2.info("$LOG_TAG funcWithPayInit")

        // A missing cmd_param returns with neither a reply nor a toast.
        val payParam = dataObj.jsonObject["cmd_param"]?.jsonObject ?: return

        // 解析各项支付参数
        val offerId = payParam["offerId"]?.jsonPrimitive?.content ?: ""
        val openId = payParam["openId"]?.jsonPrimitive?.content ?: ""
        val openKey = payParam["openKey"]?.jsonPrimitive?.content ?: ""
        val sessionId = payParam["sessionId"]?.jsonPrimitive?.content ?: ""
        val sessionType = payParam["sessionType"]?.jsonPrimitive?.content ?: ""
        val pf = payParam["pf"]?.jsonPrimitive?.content ?: ""
        val pfKey = payParam["pfKey"]?.jsonPrimitive?.content ?: ""
        val midasEnv = payParam["env"]?.jsonPrimitive?.content ?: ""

        // Init is refused only when openId, pf and env are all empty. For example, openId "", pf
        // "" and env "test" still proceed to init.
        if (openId.isEmpty() && pf.isEmpty() && midasEnv.isEmpty()) {
            Logger2.warn("$LOG_TAG funcWithPayInit param error")
            val payParamErrorTip = activity.getString(R.string.pay_init_param_error)
            showToast(activity, payParamErrorTip)
            return
        }

        // The request uses the game's own values. env is not part of it and is applied separately
        // through setEnv.
        val midasResquest = APMidasGoodsRequest().apply {
            this.offerId = offerId
            this.openId = openId
            this.openKey = openKey
            this.sessionId = sessionId
            this.sessionType = sessionType
            this.pf = pf
            this.pfKey = pfKey
        }

        val midasLogSwitch = featureSwitch.getBoolean2("midas_log_switch", false)

        Logger2.info("$LOG_TAG funcWithPayInit offerId=$offerId ,env=$midasEnv ,midasLogSwitch=$midasLogSwitch")
        // The permission flag, env, logging switch and log callback are all set before init. The
        // game is answered only after init returns.
        setQqPermissionGranted()
        APMidasPayAPI.setEnv(midasEnv)
        APMidasPayAPI.setLogEnable(midasLogSwitch)
        // The callback is passed as a class, not an instance.
        APMidasPayAPI.setLogCallback(LogCallback::class.java)
        APMidasPayAPI.init(activity, midasResquest)
        // Both replies follow init directly, and initResult is always the string true. As
        // elsewhere in the replies, cmd_id is sent as a string.
        sendEmptyAck(gameView, CMD_PAY_INIT_ACK)
        sendAck(gameView, CMD_PAY_INIT_RESULT, JSONObject().apply {
            put("cmd_id", CMD_PAY_INIT_RESULT.toString())
            put("cmd_param", JSONObject().apply { put("initResult", "true") })
        })
    }

    /**
     * Forwards every SDK log line to Logger2 at info level, whatever level the SDK reports.
     */
    class LogCallback : IMidasLogCallback {
        override fun onLogging(level: Int, tag: String?, message: String?) {
            Logger2.info("$LOG_TAG onLogging p0=$level p1=$tag p2=$message")
        }
    }

    /*
    处理客户端向游戏发起进行支付的命令
     */
    private fun handlePayAction(activity: PlayActivity, gameView: BaseStartGameView, gameId: String, dataObj: JsonElement) {
        // Reads back the env applied by setEnv during pay init and sends it to the order server.
        val midasEnv = APMidasPayAPI.env
        Logger2.info("$LOG_TAG funcWithPayAction midasEnv=$midasEnv")

        // 充值状态反馈
        sendEmptyAck(gameView, CMD_PAY_ACTION_ACK)

        // 协程call接口充值、拉起米大师充值页面
        activity.activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            // Suspends until the user token is available; it is sent to the server as start_token.
            val token = tokenProvider.awaitToken()
            val body = JSONObject().apply {
                put("start_token", token)
                put("game_id", gameId)
                put("env", midasEnv)
                put("data", dataObj.jsonObject["cmd_param"])
            }

            // postData yields a pair of the response body and the HTTP status code.
            val httpResult =
                networkClient.postData("${serverConfig.getBaseUrl()}/MidasOrder", body.toString())
            val result = httpResult.first
            val statusCode = httpResult.second
            // A null or empty body goes to the else branch, which reports the status code instead
            // of a server code.
            if (result?.isNotEmpty() == true) {
                Logger2.info("$LOG_TAG funcWithPayAction=$result")
                val resultObj = runCatching { Json.parseToJsonElement(result).jsonObject }.getOrNull()
                // A body that is not an object, or whose code is missing or not an int, yields -1.
                // For example, a body of {} takes the failure branch with code -1.
                val codeValue = runCatching { resultObj?.get("code")?.jsonPrimitive?.int }.getOrNull()
                when (val returnCode = codeValue ?: -1) {
                    0 -> {
                        // When code is 0 but data is missing or not an object, nothing further
                        // happens and no toast is shown.
                        val resultData = resultObj?.get("data")?.jsonObject
                        resultData?.also { data ->
                            val tokenResult = data["token"]?.jsonPrimitive?.content ?: ""
                            val urlParams =
                                data["url_params"]?.jsonPrimitive?.content ?: ""
                            // Both values are required. url_params becomes the request's
                            // goodsTokenUrl, and a missing value ends the coroutine with only a
                            // log.
                            if (tokenResult.isEmpty() || urlParams.isEmpty()) {
                                Logger2.error("$LOG_TAG funcWithPayAction token_params is invalid")
                                return@launch
                            }

                            // offer_id and pf come from the server response, not from the game's
                            // command, and override what the game sent at init.
                            val offerId = data["offer_id"]?.jsonPrimitive?.content ?: ""
                            val pf = data["pf"]?.jsonPrimitive?.content ?: ""
                            if (offerId.isEmpty() || pf.isEmpty()) {
                                Logger2.error("$LOG_TAG funcWithPayAction pf_offerId is invalid")
                                return@launch
                            }

                            // 主线程拉起米大师支付
                            activity.activityViewModel.viewModelScope.launch(Dispatchers.Main) { executeMidasPay(activity, gameView, dataObj, urlParams, offerId, pf) }
                        }

                    }

                    else -> {
                        // trace_id ties the failure to the server order and is passed to
                        // reportPayError.
                        val traceId =
                            resultObj?.get("trace_id")?.jsonPrimitive?.content ?: ""
                        Logger2.error("$LOG_TAG funcWithPayAction code=$returnCode traceId=$traceId")

                        // 显示充值失败提示
                        val payErrorMsg = activity.getString(
                            R.string.pay_order_failed,
                            returnCode
                        )

                        showToast(activity, payErrorMsg)
                        reportPayError(returnCode, traceId)
                    }
                }
            } else {
                // 显示充值失败提示
                val payErrorMsg = activity.getString(
                    R.string.pay_order_failed,
                    statusCode
                )

                showToast(activity, payErrorMsg)
                reportPayError(statusCode!!)
            }
        }
    }

    /**
     * Posts the toast on the main dispatcher, so the IO coroutine in handlePayAction can call it
     * directly.
     */
    private fun showToast(activity: PlayActivity, msg: String) {
        activity.activityViewModel.viewModelScope.launch(Dispatchers.Main) {
            activity.startViewHelper.showToast(TextToastComponent(text = msg))
        }
    }

    /**
     * Builds the ack reply itself, with cmd_id as a string and an empty cmd_param object.
     */
    private fun sendEmptyAck(view: BaseStartGameView, cmdId: Int) {
        try {
            val responseObj = JSONObject().apply {
                put("cmd_id", cmdId.toString())
                put("cmd_param", JSONObject())
            }

            val byteData = responseObj.toString().toByteArray(Charsets.UTF_8)
            Logger2.info("$LOG_TAG ackPayAction cmdId=${cmdId} ,data=${responseObj}")
            view.sendStartChannelData(
                CHANNEL_CMD,
                byteData,
                byteData.size
            )
        } catch (error: Exception) {
            Logger2.error("$LOG_TAG Error when ackPayAction: ${error.message}", error)
        }
    }

    /**
     * Identity fields (openId, openKey, sessionId, sessionType, pfKey) are re-read from the game's
     * original cmd_param. offerId, pf and goodsTokenUrl come from the server order, and tokenType
     * is fixed at 1.
     */
    private fun executeMidasPay(activity: Activity, view: BaseStartGameView, dataObj: JsonElement, goodsTokenUrl: String, offerId: String, pf: String) {
        Logger2.info("$LOG_TAG executeMidasPay urlParam=$goodsTokenUrl")
        val cmdParam = dataObj.jsonObject["cmd_param"]?.jsonObject ?: return

        val openId = cmdParam["openId"]?.jsonPrimitive?.content ?: ""
        val openKey = cmdParam["openKey"]?.jsonPrimitive?.content ?: ""
        val sessionId = cmdParam["sessionId"]?.jsonPrimitive?.content ?: ""
        val sessionType = cmdParam["sessionType"]?.jsonPrimitive?.content ?: ""
        val pfKey = cmdParam["pfKey"]?.jsonPrimitive?.content ?: ""

        val midasRequest = APMidasGoodsRequest().apply {
            this.offerId = offerId
            this.openId = openId
            this.openKey = openKey
            this.sessionId = sessionId
            this.sessionType = sessionType
            this.pf = pf
            this.pfKey = pfKey
            this.tokenType = 1
            this.goodsTokenUrl = goodsTokenUrl
        }

        Logger2.info("$LOG_TAG executeMidasPay offerId=$offerId")

        // Each SDK response is forwarded to the game as command 1028 with six fields. org.json's
        // put drops a key whose value is null, so a null response yields an empty cmd_param.
        APMidasPayAPI.launchPay(activity, midasRequest, object : IAPMidasPayCallBack {
            override fun MidasPayCallBack(response: APMidasResponse?) {
                val resultCode = response?.resultCode
                val resultInerCode = response?.resultInerCode
                val payChannel = response?.payChannel
                val payState = response?.payState
                val provideState = response?.provideState
                val resultMsg = response?.resultMsg
                Logger2.info("$LOG_TAG executeMidasPay MidasPayCallBack resultCode=$resultCode resultInerCode=$resultInerCode payChannel=$payChannel payState=$payState provideState=$provideState resultMsg=$resultMsg")
                val responseObj = JSONObject().apply {
                    put("cmd_id", CMD_PAY_RESULT.toString())
                    put("cmd_param", JSONObject().apply {
                        put("resultCode", response?.resultCode)
                        put("resultMsg", response?.resultMsg)
                        put("resultInerCode", response?.resultInerCode)
                        put("payChannel", response?.payChannel)
                        put("payState", response?.payState)
                        put("provideState", response?.provideState)
                    })
                }
                sendAck(view, CMD_PAY_RESULT, responseObj)
            }

            // Only logged; the game gets no reply for this case.
            override fun MidasPayNeedLogin() {
                Logger2.info("$LOG_TAG executeMidasPay MidasPayNeedLogin")
            }
        })
    }

    /**
     * Takes the first missing-path check here. handleGameEvent has already confirmed inChannel, so
     * the when below has a single branch.
     */
    private fun saveImage(activity: PlayActivity, inChannel: String, contentData: JsonObject) {
        val imagePath = contentData["imagePath"]?.jsonPrimitive?.content ?: ""
        Logger2.info("$LOG_TAG funcWithSaveImage inChannel=$inChannel, imagePath=$imagePath")

        // 使用标准库 takeIf 简化空判断
        imagePath.takeIf { it.isNotEmpty() } ?: run {
            Logger2.error("$LOG_TAG funcWithSaveImage imagePath is empty")
            val saveFailTip = activity.getString(
                R.string.save_image_failed,
            )

            showToast(activity, saveFailTip)
            return
        }

        // 使用 let 处理协议链接
        val finalPath = imagePath.let {
            if (!it.startsWith("http")) "https://$it" else it
        }

        when (inChannel) {
            "SaveToGameAlbum" -> {
                val successText = activity.getString(
                    R.string.save_image_success,
                )

                val failText = activity.getString(
                    R.string.save_image_failed,
                )
                // Both toast texts are resolved here from string resources and handed to
                // GlideToAlbum together with the final path.
                GlideToAlbum.saveImageToAlbum(activity, finalPath, successText, failText)
            }
        }
    }
}
