/*
 * Keeps an in-memory Settings snapshot in step with the SDK's key-value store. syncSettings reads
 * the "user_local" and "game" extras, falls back to the defaults for missing or empty values, and
 * publishes the result through LiveData. saveSettings only replaces the LiveData value.
 * resetSettings then writes back only the fields that differ from the last snapshot and adopts the
 * LiveData value as the new snapshot, so edits reach the store only when resetSettings runs after
 * saveSettings.
 */
package app.data2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tencent.start.base.data.Settings
import com.tencent.start.sdk.IStartCGSettings
import com.tencent.start.sdk.StartCGSettings

import app.util2.Logger2

/**
 * 本地设置/配置实现类
 */
class SettingsRepositoryImpl : SettingsStore {
    /**
     * Comma-separated level lists used when the stored list is missing, empty or has no comma.
     */
    private val defaultMonthLevels = "500,1024,3072,10240"
    private val defaultDayLevels = "30,100,200,300,500,1024"
    private val defaultMonthLimit = "3072"
    private val defaultDayLimit = "200"
    /**
     * Values written to multi_user_type by resetSettings: the Off value when multi-channel is
     * disabled and the On value when it is enabled.
     */
    private val multiUserTypeOff = "11"
    private val multiUserTypeOn = "12"

    private val settingsLiveData = MutableLiveData<Settings>()
    /**
     * The last snapshot known to match the store, which resetSettings compares against; these
     * initial values apply until syncSettings succeeds.
     */
    private var settings: Settings = Settings(false, "0", "0", defaultDayLevels, defaultMonthLevels, defaultDayLimit, defaultMonthLimit)
    private val cgSettings: IStartCGSettings = StartCGSettings()

    override fun observeSettings(): LiveData<Settings> {
        return settingsLiveData
    }

    override fun saveSettings(settings: Settings) {
        settingsLiveData.value = settings
    }

    override fun resetSettings() {
        // If nothing has been saved or synced yet, the LiveData value is null and nothing is
        // written.
        settingsLiveData.value?.also {
            runCatching {
                if (settings.enableMultiChannel != it.enableMultiChannel) {
                    cgSettings.putLocalExtra("user_local", "enable_multi_channel_opt", if (it.enableMultiChannel) "1" else "0")
                    // The previous value is read before it is overwritten, only so that it can be
                    // logged.
                    val oldMultiUserTypeString = cgSettings.getLocalExtra("user_local", "multi_user_type")
                    if (it.enableMultiChannel) {
                        cgSettings.putLocalExtra("user_local", "multi_user_type", multiUserTypeOn)
                    } else {
                        cgSettings.putLocalExtra("user_local", "multi_user_type", multiUserTypeOff)
                    }
                    Logger2.info("enable_multi_channel_opt is $oldMultiUserTypeString changed to:${it.enableMultiChannel}")
                }
                // Limits are stored as the same strings, e.g. a day limit changed from "200" to
                // "300" writes "300".
                if (settings.trafficDayUserLimit != it.trafficDayUserLimit) {
                    cgSettings.putLocalExtra("user_local", "net_traffic_day_calculated_limit", it.trafficDayUserLimit)
                }
                if (settings.trafficMonthUserLimit != it.trafficMonthUserLimit) {
                    cgSettings.putLocalExtra("user_local", "net_traffic_month_calculated_limit", it.trafficMonthUserLimit)
                }
                // The snapshot advances only if every write succeeds; after an exception the
                // fields still differ, so the next call writes them again.
                settings = it.copy()
            }.onFailure {
                Logger2.error(it.message ?: "Error when saveSettings")
            }
        }
    }

    override fun syncSettings() {
        runCatching {
            val enableMultiChannelOpt = cgSettings.getLocalExtra("user_local", "enable_multi_channel_opt") == "1"
            val monthAccTimes = cgSettings.getLocalExtra("user_local", "net_month_acc_times")?.takeIf { it.isNotEmpty() }
                ?: "0"
            val monthCal = cgSettings.getLocalExtra("user_local", "net_traffic_month_calculated")?.takeIf { it.isNotEmpty() }
                ?: "0"

            // A single value such as "500" has no comma, so it is rejected and the default list is
            // used.
            var monthLevel = cgSettings.getExtra("game", "traffic_month_level_list")?.takeIf { it.isNotEmpty() && it.contains(",") }
                ?: defaultMonthLevels
            var dayLevel = cgSettings.getExtra("game", "traffic_day_level_list")?.takeIf { it.isNotEmpty() && it.contains(",") }
                ?: defaultDayLevels

            val monthLimit = cgSettings.getLocalExtra("user_local", "net_traffic_month_calculated_limit")?.takeIf { it.isNotEmpty() }
                ?: defaultMonthLimit
            val dayLimit = cgSettings.getLocalExtra("user_local", "net_traffic_day_calculated_limit")?.takeIf { it.isNotEmpty() }
                ?: defaultDayLimit

            val newSettings = Settings(
                enableMultiChannelOpt,
                monthAccTimes,
                monthCal,
                dayLevel,
                monthLevel,
                dayLimit,
                monthLimit)
            // LiveData's value setter requires the main thread; called from another thread it
            // throws, the error is logged, and the snapshot is left unchanged.
            settingsLiveData.value = newSettings
            settings = newSettings.copy()
        }.onFailure {
            Logger2.error(it.message ?: "Error when loadSettings")
        }
    }
}
