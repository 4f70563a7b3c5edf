/*
 * Reads and writes app settings in the private SharedPreferences file "config". Where nothing is
 * stored yet, it falls back to channel values built into the APK through ChannelUtils. The supply
 * id is cached per instance, while the environment type is cached in the companion and shared by
 * all instances. Subclasses give supplyType and override updateSupplyId, which can store a result
 * through updateSupplyIdInner so that later getSupplyId calls return it from memory.
 */
package config

import android.content.Context
import channel.ChannelUtils
import com.tencent.start.baselayout.utils.StartLog
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * 本地保存的配置
 */
abstract class AppConfig(val applicationContext: Context,
                       val storageKey: String = "supply_id") {

    /**
     * The platform this build supplies, such as "androidphone".
     */
    abstract val supplyType: String

    /**
     * Empty means not loaded yet, so getSupplyId reads prefs again on every call until a non-empty
     * id is stored.
     */
    private var _storageSupplyId = ""
    /**
     * Handed out through getLock for callers to hold. No method here takes it.
     */
    private val playAndStopLock = ReentrantLock()

    fun getLock(): Lock = playAndStopLock

    /**
     * Limits the APK lookup in getEagleChannelId to one per instance, even when that lookup found
     * nothing.
     */
    private var hasReadEagleChannel = false

    fun isDebug(): Boolean = app.config2.AppBuildConfig.debugMode

    /**
     * Developer toasts (request failures shown as text) are for debug builds.
     */
    fun isToastInfoEnabled(): Boolean = isDebug()

    fun isTestEnv(): Boolean = getEnvType() == EnvType.TEST

    /** The gesture that opens the environment settings works in debug builds only. */
    val isEnvGestureEnabled: Boolean get() = isDebug()


    fun isShowEnv(): Boolean = getEnvType() == EnvType.SHOW

    fun isPRDEnv(): Boolean = getEnvType() == EnvType.PRD

    // 获取环境
    fun getEnvTypeInt(): Int = getEnvType().ordinal

    // 先用内存中的值，没有就读本地，本地也没有就请求更新
    fun getSupplyId(): String {
        if (_storageSupplyId.isNotEmpty()) {
            return _storageSupplyId
        }

        _storageSupplyId = getString(storageKey, "")!!
        StartLog.d("StartConfig", "storageSupplyId = $_storageSupplyId")

        // If updateSupplyId calls updateSupplyIdInner before returning, the new id is returned
        // here. Otherwise this call returns "".
        if (_storageSupplyId.isEmpty()) {
            updateSupplyId()
        }

        return _storageSupplyId
    }

    fun getBuildInSupplyId(): String = ChannelUtils.getChannelOrDefault(applicationContext, "start")

    // 本地没有时读取包内置的渠道号，只读取一次
    fun getEagleChannelId(): String {
        var channelId = getString(KEY_EAGLE_CHANNEL_ID, "")!!
        StartLog.d("StartConfig", "eagleChannelId = $channelId")

        if (channelId.isEmpty()) {
            // After the first attempt this branch yields null, so a missing built-in value gives
            // "" on every later call.
            val builtInEagleChannelId = if (hasReadEagleChannel) {
                null
            } else {
                hasReadEagleChannel = true
                ChannelUtils.getApkExtra(applicationContext, KEY_EAGLE_CHANNEL_ID)
            }

            StartLog.d("StartConfig", "builtInEagleChannelId = $builtInEagleChannelId")
            if (builtInEagleChannelId != null) {
                // Saving the value means later calls find it in prefs and skip the APK lookup.
                setValue(KEY_EAGLE_CHANNEL_ID, builtInEagleChannelId)
                channelId = builtInEagleChannelId
            }
        }

        return channelId
    }

    // 优先从本地读
    // 如果没读取到，就看看有没有编译在app_channel内部
    fun getGDTChannelId(): Int {
        var channelId = getInt(KEY_GDT_CHANNEL_ID, -1)
        StartLog.d("StartConfig", "gdtChannelId = $channelId")

        // -1 marks "not stored". The APK is checked again on every call while nothing is stored,
        // and an extra that is not a number also leaves -1.
        if (channelId < 0) {
            val builtInGDTChannelId = ChannelUtils.getApkExtra(applicationContext, KEY_GDT_CHANNEL_ID)?.toIntOrNull()
            StartLog.d("StartConfig", "builtInGDTChannelId = $builtInGDTChannelId")

            if (builtInGDTChannelId != null) {
                setValue(KEY_GDT_CHANNEL_ID, builtInGDTChannelId)
                channelId = builtInGDTChannelId
            }
        }

        return channelId
    }

    open fun updateSupplyId() {
        StartLog.e("StartConfig", "updateSupplyId should not be called in base class")
    }

    /**
     * 保存渠道号到本地，并更新内存中的值
     */
    fun updateSupplyIdInner(supplyId: String) {
        setValue(storageKey, supplyId)
        _storageSupplyId = supplyId
    }

    private fun getEnvType(): EnvType {
        // ENV_TYPE lives in the companion, so every instance shares one cached value, read from
        // prefs only while it is still UNKNOWN. A stored value outside 0..3 falls back to
        // PRD. A stored 3 maps to UNKNOWN, which leaves the cache unset, so prefs are read again
        // on every call.
        if (ENV_TYPE == EnvType.UNKNOWN) {
            // A missing key reads as PRD's ordinal, 1.
            val typeInt = getInt(KEY_ENV_TYPE, EnvType.PRD.ordinal)
            val size = EnvType.values().size
            ENV_TYPE = if (typeInt in 0 until size) EnvType.values()[typeInt] else EnvType.values()[EnvType.PRD.ordinal]
        }

        return ENV_TYPE
    }

    fun setEnvType(envType: EnvType) {
        setValue(KEY_ENV_TYPE, envType.ordinal)
        // The shared cache is updated at once. setEnvType(UNKNOWN) stores 3, so getEnvType goes
        // back to reading prefs.
        ENV_TYPE = envType
    }

    fun setEnvTypeInt(typeInt: Int) {
        val size = EnvType.values().size
        // Values outside the enum's range, such as -1 or 4, are ignored and nothing is stored.
        if (typeInt in 0 until size) {
            setEnvType(EnvType.values()[typeInt])
        }
    }

    /** The queue's wait time kept in the config, in seconds (0 when none was set). */
    fun getQueueWaitTime(): Int = getInt(KEY_QUEUE_WAIT_TIME, 0)

    private fun getInt(key: String, def: Int): Int {
        val pref = applicationContext.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
        return pref.getInt(key, def)
    }

    private fun getString(key: String, def: String?): String? {
        val pref = applicationContext.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
        return pref.getString(key, def)
    }

    private fun setValue(key: String, value: String?) {
        val pref = applicationContext.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
        // apply() writes to disk in the background, but the new value is visible at once to later
        // reads through getSharedPreferences in this process.
        pref.edit().putString(key, value).apply()
    }

    private fun setValue(key: String, value: Int) {
        val pref = applicationContext.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
        pref.edit().putInt(key, value).apply()
    }

    /**
     * Ordinals are what is stored (TEST=0, PRD=1, SHOW=2, UNKNOWN=3). Reordering these entries
     * changes the meaning of values already saved.
     */
    enum class EnvType {
        // 测试环境
        TEST,

        // 正式环境
        PRD,

        SHOW,

        // 未知环境
        UNKNOWN
    }

    companion object {
        // 缓存的当前环境，UNKNOWN 表示尚未读取
        private var ENV_TYPE = EnvType.UNKNOWN
        private const val KEY_ENV_TYPE = "envType"
        private const val KEY_QUEUE_WAIT_TIME = "queueWaitTime"
        private const val SP_CONFIG_NAME = "config"
        private const val KEY_EAGLE_CHANNEL_ID = "eagle_channel_id"
        private const val KEY_GDT_CHANNEL_ID = "gdt_channel_id"
    }
}
