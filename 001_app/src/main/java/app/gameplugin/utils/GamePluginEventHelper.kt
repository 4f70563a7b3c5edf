/*
 * Sends plugin lifecycle reports, and each reporting method posts one event through BeaconApi
 * under its own fixed event id. The create, pipeline and second-load failure methods also send an
 * error through ZennoRioBridge, each with its own error code. Version text comes from
 * GamePluginCache.currentPlugin, so it shows whichever plugin was last selected there.
 * Dependencies are fetched from Koin on every call, so BeaconApi, ZennoRioBridge and KeyValueStore
 * must be registered before any method runs.
 */
package app.gameplugin.utils

import android.content.Context
import app.storage.KeyValueStore
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.sdk.utils.BuglyUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

/**
 * 游戏插件事件上报封装
 */
object GamePluginEventHelper : KoinComponent {
    val instance: GamePluginEventHelper get() = this

    /**
     * Returns "-" when no plugin is selected in GamePluginCache.
     */
    fun getPluginVersion(): String {
        return GamePluginCache.currentPlugin?.version ?: "-"
    }

    /**
     * Returns 1 when the key has never been written.
     */
    fun getTestSetting(): Int {
        return get<KeyValueStore>().getInt2("game_plugin_test_setting", 1)
    }

    fun setTestSetting(setting: Int) {
        get<KeyValueStore>().putInt2("game_plugin_test_setting", setting)
    }

    /**
     * 上报插件加载结果
     * @param version 插件版本
     * @param state 结果状态，为 1 时按错误级别上报
     * @param errorCode 错误码
     */
    fun reportLoadResult(version: String, state: Int, duration: String = "", errorCode: String = "") {
        // resultCode is 1 only for state 1, and every other state is reported as 0; duration and
        // errorCode are sent as empty strings when omitted.
        get<BeaconApi>().reportErrorWithPayload(
            eventId = 29314,
            eventCode = state,
            eventData = hashMapOf(
                "version" to version,
                "result_state" to "$state",
                "duration" to duration
            ),
            resultCode = if (state == 1) {
                1
            } else {
                0
            },
            errorCode = errorCode
        )
    }

    /**
     * 上报结果状态及耗时
     * @param version 插件版本
     * @param state 结果状态，为 1 或 2 时按错误级别上报
     * @param duration 耗时
     */
    fun reportResultDuration(version: String, state: Int, duration: Long) {
        val info = mutableMapOf(
            "version" to version,
            "result_state" to "$state",
            "duration" to "$duration"
        )
        // Example: state 2 gives level 1, and state 3 gives level 0.
        val level = if (state == 1 || state == 2) {
            1
        } else {
            0
        }
        get<BeaconApi>().reportErrorWithPayload(
            eventId = 29315,
            eventCode = state,
            eventData = info,
            resultCode = level
        )
    }

    /**
     * 资源创建失败
     * @param version 插件版本
     * @param scene 场景
     * @param actName 活动名
     */
    fun reportCreateFailed(version: String, scene: Int, actName: String? = "") {
        val info = mutableMapOf("version" to version, "scene" to "$scene")
        // A null actName is left out of the event map, while the bridge message below prints it as
        // null.
        if (actName != null) {
            info["actName"] = actName
        }
        get<BeaconApi>().reportErrorWithPayload(
            eventId = 29317,
            eventCode = scene,
            eventData = info
        )
        // Besides the event, the failure is also sent through ZennoRioBridge with error code
        // 70006.
        get<ZennoRioBridge>().reportError(
            reportChannel = 0,
            level = 8,
            errorCode = 70006,
            errorType = scene,
            msg = "create resource failed, version=$version, scene=$scene, actName=$actName"
        )
    }

    /**
     * 插件流水线失败
     * @param pluginMd5 插件版本
     * @param type 失败类型
     */
    fun reportPipelineFailed(pluginMd5: String? = "", type: Int) {
        // A null pluginMd5 becomes an empty version in the event map, but the bridge message still
        // prints null.
        val info = mutableMapOf("version" to (pluginMd5 ?: ""), "type" to "$type")
        get<BeaconApi>().reportErrorWithPayload(
            eventId = 29316,
            eventCode = type,
            eventData = info
        )
        get<ZennoRioBridge>().reportError(
            reportChannel = 0,
            level = 8,
            errorCode = 70005,
            errorType = type,
            msg = "game plugin pipeline failed, version=$pluginMd5 ,type=$type"
        )
    }

    /**
     * 加载阶段二失败
     */
    fun reportSecondLoadFailed(pluginMd5: String? = "", type: Int) {
        // The null handling is the same as in reportPipelineFailed, but the event and bridge error
        // codes differ.
        val info = mutableMapOf("version" to (pluginMd5 ?: ""), "type" to "$type")
        get<BeaconApi>().reportErrorWithPayload(
            eventId = 29318,
            eventCode = type,
            eventData = info
        )
        get<ZennoRioBridge>().reportError(
            reportChannel = 0,
            level = 8,
            errorCode = 70007,
            errorType = type,
            msg = "game plugin second load failed, version=$pluginMd5 ,type=$type"
        )
    }

    /**
     * 上报流水线事件
     * @param pluginMd5 插件版本
     * @param type 类型
     */
    fun reportPipelineEvent(pluginMd5: String? = "", type: Int) {
        // A null pluginMd5 becomes an empty version here too.
        val info = mutableMapOf("version" to (pluginMd5 ?: ""), "type" to "$type")
        // Only the event is sent here. Nothing goes through ZennoRioBridge.
        get<BeaconApi>().reportErrorWithPayload(
            eventId = 29335,
            eventCode = type,
            eventData = info
        )
    }

    /**
     * 上报结果状态
     * @param state 结果状态
     */
    fun reportResultState(state: Int) {
        // Sends only result_state, with no version or duration.
        get<BeaconApi>().reportErrorWithPayload(
            eventId = 29313,
            eventCode = state,
            eventData = hashMapOf("result_state" to "$state")
        )
    }

    /**
     * Reads currentPlugin at call time, so the new version reaches the Bugly user data only when
     * this runs after GamePluginCache.setCurrentPlugin; otherwise it falls back to "-" like
     * getPluginVersion.
     */
    fun reportGameVersion(context: Context) {
        val currentPluginVersion = GamePluginCache.currentPlugin?.version ?: "-"
        BuglyUtils.putUserData(context, "GamePluginVersion", currentPluginVersion)
    }
}
