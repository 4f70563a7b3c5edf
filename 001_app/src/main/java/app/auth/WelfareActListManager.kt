/*
 * Fetches welfare activity red-point data through the bridge, parses the JSON reply and keeps one
 * activity record for the logged-in state and one for the logged-out state, returning whichever
 * matches the current auth state. updateWelfareRedPoint queries on an IO coroutine and parses on
 * the callback thread. It then stores the record and posts EventShowWelfareAct on the main thread.
 * Separate tag fields remember the activity last reported as shown, so updateTagState can report a
 * dismiss for the old activity before a show for a new one. updateWithLogout clears the logged-in
 * record and refreshes the logged-out one.
 */
package app.auth

import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.sdk.listener.CGQueryWelfareActListListener
import crash.CrashReporter
import app.download2.MainThreadUtils
import app.event.EventShowWelfareAct
import app.util2.Logger2 as Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.manager.AppManager
import report2.BeaconApi
import app.user.WelfareActInfo

class WelfareActListManager(
    private val startApi: ZennoRioBridge,
    private val authManager: UserAuthManager,
    private val beaconAPI: BeaconApi
) : KoinComponent {

    companion object {
        private const val LOG_TAG = "WelfareActListManager"

        /**
         * 活动
         */
        private const val TYPE_ACT = "act"

        /**
         * 任务中心
         */
        private const val TYPE_TASK_CENTER = "taskcenter"

        /**
         * 活动任务
         */
        private const val TYPE_ACT_TASK = "acttask"
    }

    /**
     * 已登录活动列表
     */
    private var loginActList: WelfareActInfo? = null

    /**
     * 未登录活动列表
     */
    private var noLoginActList: WelfareActInfo? = null

    /**
     * 当前展示的活动id
     */
    private var activityId = -1
    /**
     * These fields, with activityId, hold the last reported shown tag. -1 and "" mean no tag is
     * shown. uploadTagShowEvent sets them and uploadTagDismissEvent resets them.
     */
    private var activityName = ""
    private var taskId = ""
    private var uiType = -1
    private var tagType = -1

    /**
     * 获取当前活动信息(登录/未登录), 注意空值情况
     */
    fun getWelfareActInfo(): WelfareActInfo? {
        val isLogin = authManager.isAuthenticated()
        Logger.info("$LOG_TAG getWelfareActInfo hasLogin: $isLogin")
        // The auth state is read at call time, so the result is null until a successful query has
        // stored data for that state.
        return if (isLogin) loginActList else noLoginActList
    }

    fun initDataWithUnLogin() {
        Logger.info("$LOG_TAG initDataWithUnLogin")
        // When authenticated this does nothing; otherwise the query goes out with an empty token.
        if (!authManager.isAuthenticated()) {
            updateWelfareRedPoint()
        }
    }

    /**
     * 解析服务端返回的红点数据
     */
    private fun parseRedPointInfo(result: String): Pair<Boolean, WelfareActInfo?> {
        // An empty reply yields (false, null) without parsing or logging.
        if (result.isEmpty()) return false to null
        Logger.d("$LOG_TAG parseRedPointInfo: $result")

        var code = false
        runCatching {
            val data = Json.parseToJsonElement(result)
            // The flag becomes true only when "code" is present and equals 0. If .int throws, the
            // assignment never happens and it stays false.
            code = data.jsonObject["code"]?.jsonPrimitive?.int == 0

            val jsonData = data.jsonObject["data"]

            // A non-null data object yields true whatever "code" holds. "code" decides the flag
            // only when data is JSON null or missing. Absent fields fall back to 0 or "".
            if (jsonData != null && jsonData !is JsonNull) {
                val actId = jsonData?.jsonObject?.get("act_id")?.jsonPrimitive?.int ?: 0
                val actTitle = jsonData?.jsonObject?.get("act_title")?.jsonPrimitive?.content ?: ""
                val actJumpUrl = jsonData?.jsonObject?.get("jump_url")?.jsonPrimitive?.content ?: ""
                val receivableTaskId = jsonData?.jsonObject?.get("receivable_task_id")?.jsonPrimitive?.content ?: ""
                val tag = jsonData?.jsonObject?.get("tag")?.jsonPrimitive?.content ?: ""
                val type = jsonData?.jsonObject?.get("type")?.jsonPrimitive?.content ?: ""
                Logger.info("$LOG_TAG parseRedPointInfoData [$actId-$actTitle-$type-$tag-$receivableTaskId][$actJumpUrl]")
                // runCatching is inline, so this return leaves parseRedPointInfo directly with the
                // parsed record.
                return true to WelfareActInfo(
                    actId,
                    actTitle,
                    type,
                    tag,
                    actJumpUrl,
                    receivableTaskId
                )
            }
        }.onFailure { e ->
            CrashReporter.report(e)
            Logger.e("$LOG_TAG parseRedPointInfo invalid. ${e.message}")
        }
        // This is reached when data is missing or null, or when parsing threw. A throw after the
        // code check keeps its value: {"code":0,"data":{"act_id":"x"}} returns (true, null).
        return code to null
    }

    /**
     * 标签变化时上报隐藏与展示事件
     */
    fun updateTagState(welfareActInfo: WelfareActInfo?) {
        // Null reports a dismiss only if a tag is shown. A record with the shown id reports
        // nothing, even when its title or tag differ.
        if (welfareActInfo == null) {
            if (activityId != -1) {
                uploadTagDismissEvent()
            }
        } else {
            if (welfareActInfo.id != activityId) {
                // Dismiss must run first because it reports and then clears the stored fields.
                // Show then overwrites them with the new activity.
                uploadTagDismissEvent()
                uploadTagShowEvent(
                    welfareActInfo.id,
                    welfareActInfo.title,
                    welfareActInfo.tag,
                    welfareActInfo.type,
                    welfareActInfo.receivableTaskId
                )
            }
        }
    }

    /**
     * 更新红点状态
     */
    fun updateWelfareRedPoint(fromCmdPush: Boolean = false, message: String = "") {
        // When exit is not allowed, nothing is fetched and no event is posted.
        if (!AppManager.isExitAllowed()) {
            return
        }
        Logger.info("$LOG_TAG updateWelfareRedPoint fromCmdPush: $fromCmdPush")
        GlobalScope.launch(Dispatchers.IO) {
            val isLogin = authManager.isAuthenticated()
            val token = if (isLogin) authManager.awaitToken() else ""
            startApi.getWelfareRedPoint(token, object : CGQueryWelfareActListListener {
                override fun onError(code: Int, authCode: Int, queryError: Int) {
                    // Errors are only logged; the stored records and listeners are left untouched.
                    Logger.info("$LOG_TAG updateWelfareActList notLogin: ${!isLogin} ,onError: $code-$authCode-$queryError")
                }

                override fun onSuccess(result: String?) {
                    Logger.info("$LOG_TAG updateWelfareRedPoint onSuccess notLogin: ${!isLogin}")
                    result?.let {
                        val (showRedPoint, welfareActInfo) = parseRedPointInfo(it)
                        MainThreadUtils.runOnMainThread {
                            // A false flag changes nothing. A true flag with a null record clears
                            // the record for that state. isLogin was captured at launch, so a
                            // login change during the query still writes to the state that was
                            // current at launch.
                            if (showRedPoint) {
                                if (isLogin) {
                                    loginActList = welfareActInfo
                                } else {
                                    noLoginActList = welfareActInfo
                                }
                                EventBus.getDefault()
                                    .post(EventShowWelfareAct(message = message, fromCmdPush = fromCmdPush))
                            }
                        }
                    }
                }
            })
        }
    }

    fun updateWithLogout() {
        Logger.info("$LOG_TAG updateWithLogout")
        loginActList = null
        // The event is posted before the refresh, so listeners see the cleared logged-in record
        // even if the refresh is skipped by the exit check.
        EventBus.getDefault().post(EventShowWelfareAct())
        // 更新未登录的活动红点
        updateWelfareRedPoint()
    }

    private fun uploadTagDismissEvent() {
        // Returning here when nothing is shown keeps a second dismiss from being reported.
        if (activityId == -1) return
        Logger.info("$LOG_TAG uploadTagDismissEvent id: $activityId, name: $activityName, uiType: $uiType")
        val params = mapOf(
            "activity_id" to activityId.toString(),
            "task_id" to taskId,
            "activity_name" to activityName,
            "tag_type" to tagType.toString(),
            "ui_type" to uiType.toString()
        )
        // Dismiss reports use 29504 and show reports use 29503, with the same five payload keys.
        beaconAPI.reportErrorWithPayload(29504, 0, params, 0, "")
        activityId = -1
        activityName = ""
        taskId = ""
        tagType = -1
        uiType = -1
    }

    private fun uploadTagShowEvent(id: Int, title: String, tag: String, type: String, taskId: String) {
        val uiType = if (tag.isEmpty()) 0 else if (tag.startsWith("http")) 1 else 2
        // Any type other than the three constants, including "", maps to -1.
        val tagType = when (type) {
            TYPE_ACT -> 0
            TYPE_TASK_CENTER -> 1
            TYPE_ACT_TASK -> 2
            else -> -1
        }
        Logger.info("$LOG_TAG uploadTagShowEvent id: $id, name: $title, uiType: $uiType")
        val params = mapOf(
            "activity_id" to id.toString(),
            "task_id" to taskId,
            "activity_name" to title,
            "tag_type" to tagType.toString(),
            "ui_type" to uiType.toString()
        )
        beaconAPI.reportErrorWithPayload(29503, 0, params, 0, "")

        // The fields are stored after reporting, so the next dismiss reports exactly these values.
        activityId = id
        activityName = title
        this.taskId = taskId
        this.tagType = tagType
        this.uiType = uiType
    }
}
