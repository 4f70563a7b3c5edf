/*
 * Reads loader and installer result maps, pulls out a numeric state, builds a payload from
 * selected keys and reports it through BeaconApi, and also reports four version strings held in
 * AppManager. uploadLoadResult consumes entries from the shared CoreApplication map: it removes
 * the state key and every so_type_ entry, so a second call finds no state and returns early. A
 * load state of 0 sets AppManager.forceExit, which StartNorreVexTools reads later. Parse and
 * report failures are caught by runCatching, sent to CrashReporter and logged.
 */
package norrevex.utils

import app.manager.AppManager
import com.tencent.start.entry.CoreApplication
import crash.CrashReporter
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

object StartNorreVexEventHelper : KoinComponent {
    const val SO_TYPE_PREFIX = "so_type_"

    // 完整键名
    const val KEY_RESULT_STATE = "so_s"
    const val KEY_RESULT = "so_r"
    const val KEY_BIZ_TYPE = "so_t"
    const val KEY_VERSION = "so_v"

    /**
     * Example: data {so_s="0", so_type_a="x", other="y"} reports payload {so_type_a="x", so_s="0"}
     * with a last argument of 1, sets forceExit, and leaves only {other="y"} in data. A
     * non-numeric so_s throws NumberFormatException inside runCatching and is reported instead.
     */
    fun uploadLoadResult() {
        val data = CoreApplication.INSTANCE?.loadResult
        if (data.isNullOrEmpty()) {
            return
        }
        runCatching {
            // 状态
            val resultState = if (data.containsKey(KEY_RESULT_STATE)) {
                data.remove(KEY_RESULT_STATE)
                    .toString().toInt()
            } else {
                -1
            }
            Logger2.info("LubanSo uploadLoadResult resultState: $resultState")
            // runCatching is inline, so this return leaves uploadLoadResult itself; the state key
            // has already been removed from data at this point.
            if (resultState == -1) {
                return
            }

            // 只上传 so_type_ 相关的数据
            val filteredPayload = mutableMapOf<String, String>()
            // Removing through the iterator lets entries be dropped while walking data without a
            // ConcurrentModificationException. Entries startsWith does not select stay in data.
            val iterator = data.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.key.startsWith(SO_TYPE_PREFIX)) {
                    filteredPayload[entry.key] = entry.value
                    // 剔除旧数据
                    iterator.remove()
                }
            }
            // This flag shows as "Y" in StartNorreVexTools.buildSoVersionString.
            if (resultState == 0) {
                AppManager.forceExit = true
            }
            // 状态
            filteredPayload[KEY_RESULT_STATE] = resultState.toString()
            get<BeaconApi>().reportErrorWithPayload(
                29341, resultState, filteredPayload, if (resultState == 0) 1 else 0
            )
        }.onFailure {
            CrashReporter.report(it)
            Logger2.error("LubanSo uploadLoadResult:${it.message}")
        }
    }

    /**
     * Unlike uploadLoadResult, this reads result without removing anything. It returns -1 for a
     * null or empty map, a missing key, or a state that fails to parse, because the assignment
     * never completes in those cases. Example: result {so_s="2", so_r="err"} with "a" and "1.0"
     * reports {so_r="err", so_s="2", so_t="a", so_v="1.0"} and returns 2.
     */
    fun checkAndUploadInstallResult(
        soBizType: String,
        soVersionName: String,
        result: HashMap<String, String>?
    ): Int = if (result.isNullOrEmpty()) {
        -1
    } else {
        var resultState = -1
        runCatching {
            resultState = if (result.containsKey(KEY_RESULT_STATE)) {
                result[KEY_RESULT_STATE].toString().toInt()
            } else {
                -1
            }
            Logger2.info("LubanSo checkAndUploadInstallResult resultState: $resultState")
            if (resultState == -1) {
                return resultState
            }
            val filteredPayload = mutableMapOf<String, String>()
            if (result.containsKey(KEY_RESULT)) {
                filteredPayload[KEY_RESULT] = result[KEY_RESULT].toString()
            }
            filteredPayload[KEY_RESULT_STATE] = resultState.toString()
            filteredPayload[KEY_BIZ_TYPE] = soBizType
            filteredPayload[KEY_VERSION] = soVersionName
            get<BeaconApi>().reportErrorWithPayload(
                29340, resultState, filteredPayload, if (resultState == 0) 1 else 0
            )
        }.onFailure {
            CrashReporter.report(it)
            Logger2.error("LubanSo checkAndUploadInstallResult:${it.message}")
        }
        // If reporting throws after a successful parse, the parsed state is still returned.
        resultState
    }

    /**
     * This and the three functions below each send one AppManager string with its own fixed event
     * id and skip it when it is empty. StartNorreVexTools.uploadSoVersion calls each one right
     * after filling the matching field.
     */
    fun reportSoVersionH() {
        if (AppManager.appName.isNotEmpty()) {
            get<BeaconApi>().reportCommonEvent(
                29342, 0, AppManager.appName
            )
        }
    }

    fun reportSoVersionP() {
        if (AppManager.dexStatus.isNotEmpty()) {
            get<BeaconApi>().reportCommonEvent(
                29343, 0, AppManager.dexStatus
            )
        }
    }

    fun reportSoVersionR() {
        if (AppManager.soStatus.isNotEmpty()) {
            get<BeaconApi>().reportCommonEvent(
                29344, 0, AppManager.soStatus
            )
        }
    }

    fun reportSoVersionQ() {
        if (AppManager.resStatus.isNotEmpty()) {
            get<BeaconApi>().reportCommonEvent(
                29347, 0, AppManager.resStatus
            )
        }
    }
}
