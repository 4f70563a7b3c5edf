/*
 * Runs a cloud-game launch as a chain of asynchronous steps. start resets state, builds the launch
 * parameters, reports an event and logs into GmCgSdk with a token from userAuthManager. A
 * successful login creates a play allocator and starts allocation. The allocator listener shows a
 * queue position for states 1 and 2, passes the device info on at state 3, and sends errors to
 * showError. The playAllocator field links allocation, queue cancelling in stopGame and cleanup in
 * onCleared.
 */
package viewmodel2

import androidx.lifecycle.viewModelScope
import app.download2.SystemUtils
import org.koin.core.component.KoinComponent
import com.google.gson.Gson
import com.tencent.gamematrix.gmcg.api.GmCgAuthParamProvider
import com.tencent.gamematrix.gmcg.api.GmCgAuthRefreshListener
import com.tencent.gamematrix.gmcg.api.GmCgError
import com.tencent.gamematrix.gmcg.api.GmCgPlayAllocator
import com.tencent.gamematrix.gmcg.api.GmCgPlayAllocatorListener
import com.tencent.gamematrix.gmcg.api.GmCgSdkLoginListener
import com.tencent.gamematrix.gmcg.api.model.GmCgAllocateDeviceInfo
import com.tencent.gamematrix.gmcg.api.model.GmCgAllocatorCfg
import com.tencent.gamematrix.gmcg.api.model.GmCgSdkLoginCfg
import com.tencent.gamematrix.gmcg.sdk.GmCgSdk
import com.tencent.start.di.InstanceCollection
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.sdk.listener.CGHttpRequestListener
import app.util2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import json.JsonCodec
import json.JsonHelper

// 游戏启动ViewModel
class GameLaunchViewModel(
    override var instance: InstanceCollection
) : DialogViewModel(instance), KoinComponent {

    /**
     * Stays null until startAllocate runs after a successful login, so cancelQueue and
     * releaseAllocator do nothing before then.
     */
    private var playAllocator: GmCgPlayAllocator? = null

    // SDK登录监听器
    private val sdkLoginListener = GmCgSdkLoginListener { error ->
        onSdkLoginResult(error)
    }

    // 游戏启动监听器
    private val playAllocatorListener = object : GmCgPlayAllocatorListener {
        override fun onGmCgAllocatorError(error: GmCgError) {
            Logger2.info("GameLaunchViewModel onGmCgAllocatorError error is ${error.errorCode}: ${error.errorMsg}")
            // The user sees detailErrorMsg, while the log above records errorCode and errorMsg.
            showError(error.detailErrorMsg)
        }

        override fun onGmCgAllocatorUpdate(
            allocateDeviceState: Int,
            firstUpdate: Boolean,
            gmCgAllocateDeviceInfo: GmCgAllocateDeviceInfo?
        ) {
            Logger2.info("GameLaunchViewModel  onGmCgAllocatorUpdate allocateDeviceState=${allocateDeviceState}，firstUpdate = ${firstUpdate}，gmCgAllocateDeviceInfo=${gmCgAllocateDeviceInfo?.mCgDeviceInfo.toString()}")
            when (allocateDeviceState) {
                // Both queue states start a new IO coroutine and account-type request on every
                // update, so each queue update makes its own network call.
                1, 2 -> {
                    viewModelScope.launch(Dispatchers.IO) {
                        val token = userAuthManager.awaitToken()
                        // A missing gameId is sent as an empty string. onError only logs, so no
                        // queue state is shown for that update.
                        api.getUserAccType(token, launchParam?.gameId?:"",object: CGHttpRequestListener {
                            override fun onError(module: Int, errorCode: Int, subCode: Int) {
                                Logger2.error("GameLaunchViewModel getAccType error,module-errorCode-subCode:${module}-${errorCode}-${subCode}")
                            }
                            override fun onSuccess(msg: String?) {
                                if (msg == null) {
                                    // An empty response falls back to account type 0 and still
                                    // shows the queue position.
                                    showQueueState(0, getQueueWaitPos(gmCgAllocateDeviceInfo))
                                } else {
                                    runCatching {
                                        // Walks the path data → queue_info → type. A missing level
                                        // gives 0 through the null chain, and a parse or cast
                                        // exception gives 0 through onFailure. For example,
                                        // {"data":{"queue_info":{"type":2}}} yields accType 2.
                                        val response = JsonHelper.asJsonObject(JsonCodec.Json.parse(msg))
                                        val data = response.get("data")?.let { JsonHelper.asJsonObject(it) }
                                        val queueInfo = data?.let { JsonHelper.asJsonObject(it).get("queue_info") }
                                        val type = queueInfo?.let { JsonHelper.asJsonObject(it).get("type") }
                                        val accType = type?.let { JsonHelper.asJsonPrimitive(it)?.let { primitive -> JsonHelper.asInt(primitive) } } ?: 0
                                        showQueueState(accType, getQueueWaitPos(gmCgAllocateDeviceInfo))
                                    }.onFailure {
                                        showQueueState(0, getQueueWaitPos(gmCgAllocateDeviceInfo))
                                    }
                                }
                            }
                        })
                    }
                }

                3 -> {
                    // Passes null through when the allocator reports no device info.
                    onDeviceReady(gmCgAllocateDeviceInfo?.mCgDeviceInfo)
                }

                else -> {}
            }
        }
    }

    // 游戏启动鉴权监听器
    private val authRefreshListener = GmCgAuthRefreshListener { param ->
        onAuthRefresh(param)
    }

    override fun start() {
        // Runs on the caller's thread before the coroutine, so state is cleared before the new
        // launch parameters are set.
        resetState()
        viewModelScope.launch(ioDispatcher) {
            setLaunchParam(createLaunchParam(launchInput))
            reportSource.reportEvent(28003, 0)
            // Runs after setLaunchParam inside the same coroutine, so launchParam is already set
            // when the null check runs.
            loginInGmCgs()
        }
    }

    /**
     * @Description: 登录
     */
    private fun loginInGmCgs() {
        // Logs and returns without calling showError, so the login chain stops here.
        if (launchParam == null) {
            Logger2.error("GameLaunchViewModel loginInGmCgs fail,launch param is null")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val token = userAuthManager.awaitToken()
            // The token is awaited on IO first. The SDK config and login call then run on the main
            // thread.
            withContext(Dispatchers.Main) {
                val userId = userRepository.id
                val cfg = GmCgSdkLoginCfg(launchParam!!.armBizId, userId, token)
                val serverType =
                    if (launchParam!!.isArmTestEnv()) 1 else 0
                Logger2.info("GameLaunchViewModel loginInGmCgs armBizId is ${launchParam?.armBizId}, userId is $userId,userKey is ***,testEnv is ${launchParam?.isArmTestEnv()},serverType is $serverType")
                cfg.setServerType(serverType)
                GmCgSdk.login(cfg, sdkLoginListener)
            }
        }
    }

    private fun onSdkLoginResult(error: GmCgError?) {
        val errorCode = error?.errorCode
        val errorMessage = error?.errorMsg
        Logger2.info("GameLaunchViewModel onGmCgSdkLoginResult error is $errorCode: $errorMessage")
        // Only an error code of exactly 0 counts as success. A null error goes to the failure
        // branch and shows an empty message.
        if (error?.errorCode == 0) {
            // 登录成功，开始游戏
            startAllocate()
        } else {
            // Falls back from detailErrorMsg to errorMsg, then to an empty string.
            showError(error?.detailErrorMsg ?: error?.errorMsg ?: "")
        }
    }

    private fun onAuthRefresh(param: GmCgAuthParamProvider) {
        Logger2.info("GameLaunchViewModel onGmCgAuthRefresh")
    }

    /**
     * @Description: 启动游戏
     */
    private fun startAllocate() {
        if(launchParam == null) {
            Logger2.info("GameLaunchViewModel allocate launchParam is nil")
            return
        }
        // Uses the same pattern as login: await the token on IO, then build and start the
        // allocator on Main.
        viewModelScope.launch(Dispatchers.IO) {
            val authToken = userAuthManager.awaitToken()
            withContext(Dispatchers.Main) {
                // The config uses the game tag and the 20000 ms timeout, reuses a device, skips
                // network detection, and carries the JSON from buildRequestJson as extra info.
                playAllocator = GmCgSdk.createPlayAllocator(
                    GmCgAllocatorCfg.Builder(
                        launchParam!!.gameTag,
                        ALLOCATE_TIMEOUT_MS
                    )
                        .needNewDevice(false)
                        .setBizExtraInfo(buildRequestJson(authToken))
                        .setGamePlayType(1)
                        .skipNetDetect(true)
                        .setSupportStreamType(0)
                        .build()
                )
                // Both listeners are attached before startAllocate, so the first update reaches
                // the queue and ready handling.
                playAllocator?.setPlayAllocatorListener(playAllocatorListener)
                playAllocator?.setAuthRefreshListener(authRefreshListener)
                playAllocator?.startAllocate()
            }
        }
    }

    // 排队中取消
    private fun cancelQueue() {
        playAllocator?.cancelQueue()
    }

    /**
     * Falls back to position 1 when the device info or its queue info is missing.
     */
    private fun getQueueWaitPos(gmCgAllocateDeviceInfo: GmCgAllocateDeviceInfo?) =
        gmCgAllocateDeviceInfo?.mCgPlayQueueInfo?.pRealWaitPos ?: 1

    /**
     * Only cancels the queue. The allocator itself is released when onCleared runs.
     */
    override fun stopGame(returnCode: Int, onCalled: (() -> Unit)?) {
        viewModelScope.launch(ioDispatcher) {
            Logger2.info("GameLaunchViewModel enter stopGame and cancel queue")
            cancelQueue()
        }
    }

    // build参数
    private fun buildRequestJson(authToken: String): String {
        // start_token is the token awaited in startAllocate. The other values come from the app
        // version, config and the Start SDK common header.
        val requestMap = mapOf(
            "client_version" to SystemUtils.getVersionName(),
            "pay_channel" to config.payChannel,
            "supply_id" to config.supplyId,
            "start_token" to authToken,
            "start_header" to StartCGSettings().startSDKCommonHeaderEncryptText
        )
        // Gson turns the map into a single JSON object string for setBizExtraInfo.
        return Gson().toJson(requestMap)
    }

    // 释放
    private fun releaseAllocator() {
        // Listeners are detached before stopAllocate(true), so callbacks raised while stopping do
        // not reach this ViewModel.
        playAllocator?.run {
            setPlayAllocatorListener(null)
            setAuthRefreshListener(null)
            stopAllocate(true)
        }
    }

    override fun onCreate() {}

    /**
     * Clearing the ViewModel is the only point where the allocator is released.
     */
    override fun onCleared() {
        releaseAllocator()
    }

    companion object {
        const val TAG = "GameLaunchViewModel"

        /**
         * Twenty seconds, passed to GmCgAllocatorCfg.Builder as the allocation timeout.
         */
        const val ALLOCATE_TIMEOUT_MS: Long = 20000
    }

}
