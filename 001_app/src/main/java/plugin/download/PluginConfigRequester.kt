/*
 * Fetches the plugin configuration from the cloud config service, checks it, and turns it into a
 * PluginInfo given to a ResultListener. requestConfig picks the user and device identifiers, makes
 * the call, and passes the raw string to handleResponse. handleResponse runs its checks in a fixed
 * order: empty response, version fields, deleted versions, app version match, then the
 * launch-count threshold. Any failing check sends one RESULT_* code to onError and returns false.
 * A config that passes every check is sent to onSuccess and returns true. handleResponse is
 * public, so a cached or injected response string can be checked the same way.
 */
package plugin.download

import app.cloud.CloudConfigAPI
import app.data2.CloudSession
import device.DeviceIdProvider
import app.download2.SdkRangeChecker
import app.download2.SystemUtils
import app.manager.AppManager
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.entry.CoreApplication
import app.util2.Logger2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import plugin3.PluginGameStrategyInfo
import plugin3.PluginInfo

/**
 * 插件配置请求 Requester
 *
 * 职责：
 * 1. 请求云端配置
 * 2. 解析配置响应
 * 3. 返回拼装好的 PluginInfo（不直接触发下载）
 */
class PluginConfigRequester : KoinComponent {
    
    companion object {
        const val TAG = "PluginDownload"
        
        // 结果类型常量
        const val RESULT_NONE = 0
        /**
         * These values are the resultType passed to ResultListener.onError; onSuccess carries no
         * code.
         */
        const val RESULT_SUCCESS = 1
        const val RESULT_NO_RESPONSE_DATA = 2
        const val RESULT_INVALID_CONFIG = 3
        const val RESULT_VERSION_MISMATCH = 4
        const val RESULT_SAME_AS_DELETED = 5
    }
    

    
    /**
     * 请求配置结果回调
     */
    interface ResultListener {
        fun onSuccess(pluginInfo: PluginInfo)
        fun onError(resultType: Int)
    }
    
    /**
     * 请求插件配置并通过回调返回
     * @param bizType 业务类型
     * @param appVersionCode 当前App版本号
     * @param listener 结果回调
     * @return 是否成功获取到插件配置
     */
    fun requestConfig(
        bizType: String,
        appVersionCode: Int,
        listener: ResultListener
    ): Boolean {
        Logger2.info("$TAG requestConfig start request...")
        
        val configAPI = get<CloudConfigAPI>()
        val cloudSession = get<CloudSession>()
        val deviceId = DeviceIdProvider.getDeviceId()
        
        // A signed-in session id is preferred. An empty id falls back to the device id, so the
        // request always carries an identifier.
        val userId = cloudSession.getId().let { if (it.isEmpty()) deviceId else it }
        
        // extraInfo carries the app version code as text, and gameId is empty because this request
        // covers the whole plugin, not one game.
        val response = configAPI.getCfgString(
            bizType = bizType,
            userId = userId,
            gameId = "",
            connectDefault = null,
            deviceId = deviceId,
            extraInfo = appVersionCode.toString(),
            account_tags = cloudSession.getPriority()
        )
        
        return handleResponse(bizType, response, listener)
    }
    
    /**
     * 处理云端响应
     */
    fun handleResponse(
        bizType: String,
        response: String?,
        listener: ResultListener
    ): Boolean {
        Logger2.info("$TAG requestConfig. response is ok")
        
        // Null or empty responses are not reported to ZennoRioBridge, unlike invalid configs.
        if (response.isNullOrEmpty()) {
            listener.onError(RESULT_NO_RESPONSE_DATA)
            Logger2.warn("$TAG requestConfig. response invalid. NullOrEmpty")
            return false
        }
        
        try {
            // A malformed body, a field of the wrong JSON kind, or a missing required field throws
            // here or below. Each such error lands in the catch block, which answers
            // RESULT_INVALID_CONFIG.
            val jsonObject = Json.parseToJsonElement(response).jsonObject
            val pluginVersionCode = jsonObject["latestVersionCode"]?.jsonPrimitive?.int ?: 0
            val pluginVersion = jsonObject["latestVersion"]?.jsonPrimitive?.content ?: ""
            
            // 校验版本号有效性
            if (pluginVersion.isEmpty() || pluginVersionCode <= 0) {
                // latestVersionCode defaults to 0 when absent, so a missing code fails this check
                // the same way as a zero or negative one.
                listener.onError(RESULT_INVALID_CONFIG)
                get<ZennoRioBridge>().reportError(
                    0,
                    8,
                    70003,
                    2,
                    "pluginVersion empty"
                )
                Logger2.warn("$TAG requestConfig. pluginVersion=$pluginVersion ,pluginVersionCode=$pluginVersionCode")
                return false
            }
            
            // 与上次删除版本对比
            if (pluginVersion == CoreApplication.INSTANCE.delPluginVersion) {
                // This compares against the version the app has recorded locally as deleted. The
                // server's delPluginVersion is compared further down.
                listener.onError(RESULT_SAME_AS_DELETED)
                Logger2.warn("$TAG requestConfig. pluginVersion is same with localDelPluginVersion")
                return false
            }
            
            // 清理旧版本
            val delPluginVersion = jsonObject["delPluginVersion"]?.jsonPrimitive?.content ?: ""
            // The deletion runs before the checks that follow, so it takes effect even when this
            // config is rejected later. An absent field passes an empty string.
            CoreApplication.INSTANCE.deletePluginWithVersion(delPluginVersion)
            
            // 与删除版本对比
            if (pluginVersion == delPluginVersion) {
                // The server names the same version as both latest and to-delete, so the config is
                // treated as invalid.
                listener.onError(RESULT_INVALID_CONFIG)
                Logger2.warn("$TAG requestConfig. pluginVersion is same with delPluginVersion")
                return false
            }
            
            // 解析版本匹配列表
            val matchVersion = jsonObject["matchVersion"]?.jsonArray

            // The comparison is done on strings: app version code 1052 matches the entry "1052".
            // Any matching entry sets the flag, and duplicates do no harm.
            val appVersionCode = SystemUtils.versionCode.toString()
            var matchVersionFlag = false
            matchVersion?.let {
                for (schema in matchVersion) {
                    val mVer = schema.jsonPrimitive.content
                    if (appVersionCode == mVer) {
                        matchVersionFlag = true
                    }
                }
                
                if (matchVersionFlag) {
                    // 检查是否强制替换
                    val forceReplace = jsonObject["forceReplace"]?.jsonPrimitive?.boolean
                    // Without forceReplace=true, the plugin code must exceed
                    // AppManager.launchCount. With launchCount 5, code 5 is rejected and code 6
                    // goes on.
                    if (forceReplace == null || !forceReplace) {
                        val launchCount = AppManager.launchCount
                        if (pluginVersionCode <= launchCount) {
                            listener.onError(RESULT_VERSION_MISMATCH)
                            Logger2.warn("$TAG requestConfig. new plugin is lower($pluginVersionCode < $launchCount)")
                            return false
                        }
                    }
                    
                    // 拼装 PluginInfo
                    val md5 = jsonObject["md5"]!!.jsonPrimitive.content
                    // md5, downloadurl, size and filter are required: the !! throws when one is
                    // absent, and the catch reports an invalid config. The other fields fall back
                    // to defaults.
                    val downloadUrl = jsonObject["downloadurl"]!!.jsonPrimitive.content
                    val size = jsonObject["size"]!!.jsonPrimitive.long
                    val downloadType = jsonObject["downloadType"]?.jsonPrimitive?.int ?: 0
                    val filter = jsonObject["filter"]!!.jsonPrimitive.content
                    val forceEffectNow = jsonObject["forceEffectNow"]?.jsonPrimitive?.boolean ?: false
                    val updateInfo = jsonObject["updateInfo"]?.jsonPrimitive?.content ?: ""
                    val hitAppLaunch = jsonObject["hitAppLaunch"]?.jsonPrimitive?.boolean ?: false
                    val hitAppIdle = jsonObject["hitAppIdle"]?.jsonPrimitive?.boolean ?: false
                    val forceUpdate = jsonObject["forceUpdate"]?.jsonPrimitive?.int ?: 0
                    val forceUpdateFailStrategy = jsonObject["forceUpdateFailStrategy"]?.jsonPrimitive?.int ?: 0
                    
                    // 解析游戏策略列表
                    val gameStrategyList = mutableListOf<PluginGameStrategyInfo>()
                    val canUpgradeApp = jsonObject["canUpgradeApp"]?.jsonPrimitive?.boolean ?: false
                    val extraInfoArray = jsonObject["extraInfo"]?.jsonArray
                    // The raw array is kept as text for PluginInfo.extraInfo. When the field is
                    // absent, Kotlin's null toString gives the string "null".
                    val extraInfoText = extraInfoArray.toString()
                    extraInfoArray?.forEach { item ->
                        val gameId = item.jsonObject["gameId"]?.jsonPrimitive?.content ?: ""
                        val gameForceUpdate = item.jsonObject["forceUpdate"]?.jsonPrimitive?.int ?: 0
                        val gameForceUpdateFailStrategy = item.jsonObject["forceUpdateFailStrategy"]?.jsonPrimitive?.int ?: 0
                        val gameHitGameLaunch = item.jsonObject["hitGameLaunch"]?.jsonPrimitive?.boolean ?: false
                        // Entries without a gameId are dropped. An entry that is not a JSON object
                        // throws, which fails the whole config.
                        if (gameId.isNotEmpty()) {
                            gameStrategyList.add(
                                PluginGameStrategyInfo(
                                    gameId = gameId,
                                    forceUpdate = gameForceUpdate,
                                    forceUpdateFailStrategy = gameForceUpdateFailStrategy,
                                    hitGameLaunch = gameHitGameLaunch
                                )
                            )
                        }
                    }
                    
                    // SDK 过滤检查
                    val hitFilter = SdkRangeChecker.matchesSdkRange(filter)
                    // The filter string is only evaluated here and stored as hitFilter. A miss
                    // does not reject the config.
                    Logger2.info("$TAG requestConfig. hitFilter=$hitFilter")
                    
                    val versionName = SystemUtils.getVersionName()
                    
                    // versionName and versionCode describe the plugin, while appVersion is the
                    // host app's version name.
                    val pluginInfo = PluginInfo(
                        valid = true,
                        md5 = md5,
                        url = downloadUrl,
                        size = size,
                        versionName = pluginVersion,
                        versionCode = pluginVersionCode,
                        downloadType = downloadType,
                        hitAppLaunch = hitAppLaunch,
                        hitAppIdle = hitAppIdle,
                        hitFilter = hitFilter,
                        updateInfo = updateInfo,
                        forceEffectNow = forceEffectNow,
                        extraInfo = extraInfoText,
                        canUpgradeApp = canUpgradeApp,
                        forceUpdate = forceUpdate,
                        forceUpdateFailStrategy = forceUpdateFailStrategy,
                        appVersion = versionName,
                        gameStrategyList = gameStrategyList
                    )
                    
                    // The success path is reached only after a matchVersion hit and, unless
                    // forceReplace is true, the launch-count check.
                    listener.onSuccess(pluginInfo)
                    return true
                }
            }
            
            // 版本匹配列表为空 或 版本号不匹配
            listener.onError(RESULT_VERSION_MISMATCH)
            // This is reached when matchVersion is absent, empty, or has no entry equal to the app
            // version code.
            Logger2.warn("$TAG requestConfig. version is not match($matchVersion)")
            return false
            
        } catch (e: Throwable) {
            // Throwable is caught, so errors from JSON access and from the deletion call both end
            // up as RESULT_INVALID_CONFIG, reported along with the bizType.
            Logger2.error(e, "$TAG requestConfig. response invalid. ${e.message}")
            get<ZennoRioBridge>().reportError(
                0,
                8,
                70003,
                2,
                "params error, biztype is $bizType"
            )
            listener.onError(RESULT_INVALID_CONFIG)
            return false
        }
    }
}
