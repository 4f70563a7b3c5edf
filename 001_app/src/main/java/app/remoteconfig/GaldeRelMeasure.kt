/*
 * Reports SDK initialization metrics through RAFTMeasure under one fixed name and version config.
 */
package app.remoteconfig

import android.content.Context
import com.tencent.raft.measure.RAFTMeasure
import com.tencent.raft.measure.config.RAFTComConfig

public object GaldeRelMeasure {
    public const val SDK_NAME: String = "Galderel-Android"
    public const val SDK_VERSION: String = "1.8.22-RC04"

    private const val KEY_INIT_SUCCESS: String = "init_success"
    private const val KEY_INIT_COST: String = "init_cost"

    /**
     * Created once when the object is first used and shared by every report.
     */
    private val CONFIG = RAFTComConfig(SDK_NAME, SDK_VERSION)

    /**
     * Enables crash monitoring with the shared config first, then reports the success flag and the
     * cost in milliseconds under their keys.
     */
    internal fun reportInit(context: Context, success: Boolean, costMs: Long) {
        RAFTMeasure.enableCrashMonitor(context, CONFIG)
        RAFTMeasure.reportSuccess(context, CONFIG, KEY_INIT_SUCCESS, success)
        RAFTMeasure.reportAvg(context, CONFIG, KEY_INIT_COST, costMs)
    }
}
