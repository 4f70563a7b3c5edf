package app.common

import app.util2.Logger2
import com.tencent.start.entry.CoreApplication
import crash.CrashReporter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

/**
 * Reports the plugin loader's results. Gun keys each result by the plugin's version: the state,
 * "<version>_d" the duration in ms, "<version>_r" the reason.
 */
object PluginEventHelper : KoinComponent {
    const val EVENT_INSTALL_RESULT = 29333
    const val EVENT_LOAD_RESULT = 29334

    class PluginState(val version: String, val stateCode: Int, val durationMillis: Long, val reason: String)

    /**
     * A map with no plugin entry gives state -1.
     */
    fun getStateFromMap(result: HashMap<String, String>?): PluginState {
        val version = result?.keys?.firstOrNull { it.isNotEmpty() && it[0].isDigit() && !it.contains('_') }
            ?: return PluginState("", -1, -1L, "")
        return PluginState(
            version,
            result[version]?.toIntOrNull() ?: -1,
            result[version + "_d"]?.toLongOrNull() ?: -1L,
            result[version + "_r"] ?: ""
        )
    }

    fun checkAndUploadLoadResult(reporter: BeaconApi) {
        upload(reporter, EVENT_LOAD_RESULT, getStateFromMap(CoreApplication.INSTANCE?.loadResult))
    }

    /**
     * Returns the install state, -1 when nothing was installed in this process.
     */
    fun checkAndUploadInstallResult(): Int {
        val state = getStateFromMap(CoreApplication.INSTANCE?.installResult)
        upload(get(), EVENT_INSTALL_RESULT, state)
        return state.stateCode
    }

    private fun upload(reporter: BeaconApi, eventId: Int, state: PluginState) {
        if (state.stateCode == -1) {
            return
        }
        Logger2.info("PluginEventHelper upload $eventId version: ${state.version} state: ${state.stateCode}")
        runCatching {
            reporter.reportErrorWithPayload(
                eventId,
                state.stateCode,
                mapOf("version" to state.version, "duration" to state.durationMillis.toString(), "reason" to state.reason),
                if (state.stateCode == 0) 1 else 0
            )
        }.onFailure { CrashReporter.report(it) }
    }
}
