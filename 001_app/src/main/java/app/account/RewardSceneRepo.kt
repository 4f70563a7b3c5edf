package app.account

import app.auth.UserAuthManager
import app.util2.Logger2
import com.tencent.start.sdk.listener.CGHttpRequestListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import zennorio.bridge.ZennoRioBridge

/**
 * The reward-ad task of a scene ("scene_task_less_five_minutes", "scene_task_ingame_notime"...):
 * asks the server for the scene's task and answers on the main thread with its task id and the
 * scene's description, or with the error's module, code and sub code. Members see no ad, nor does a
 * user who closed one in this run.
 */
class RewardSceneRepo(private val startApi: ZennoRioBridge) : KoinComponent {
    private var adClosed = false

    fun isAdFree(): Boolean {
        val userAuthManager = get<UserAuthManager>()
        return adClosed || userAuthManager.isVip.get() || userAuthManager.isSvip.get()
    }

    fun onAdClosed() {
        adClosed = true
    }

    fun querySceneTask(
        sceneKey: String,
        onSuccess: (taskId: String, sceneDesc: String) -> Unit,
        onFailure: (module: Int, errorCode: Int, subCode: Int) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val token = get<UserAuthManager>().awaitToken()
            startApi.getSceneTask(0, token, "", sceneKey, "", object : CGHttpRequestListener {
                override fun onSuccess(response: String?) {
                    Logger2.info("RewardSceneRepo querySceneTask $sceneKey onSuccess: $response")
                    val task = runCatching { Json.parseToJsonElement(response ?: "").jsonObject }.getOrNull()
                    val taskId = task?.get("task_id")?.jsonPrimitive?.content ?: ""
                    val sceneDesc = task?.get("scene_desc")?.jsonPrimitive?.content ?: ""
                    GlobalScope.launch(Dispatchers.Main) {
                        if (taskId.isEmpty()) onFailure(0, 0, 0) else onSuccess(taskId, sceneDesc)
                    }
                }

                override fun onError(module: Int, errorCode: Int, subCode: Int) {
                    Logger2.info("RewardSceneRepo querySceneTask $sceneKey onError $module, $errorCode, $subCode")
                    GlobalScope.launch(Dispatchers.Main) { onFailure(module, errorCode, subCode) }
                }
            })
        }
    }
}
