package start.norrevex

import app.download2.MainThreadUtils
import app.download2.SystemUtils
import dynamic.so.NorreVexInfo
import norrevex.listener.SoPipelineListener
import norrevex.utils.StartNorreVexTools
import app.util2.Logger2
import plugin4.PluginTools

class NorreVexChecker {
    private var started = false
    private var pipeline: NorreVexPipeline? = null

    private fun scheduleCheckLoop() {
        Logger2.info("LubanSo checkExecuteLoop")
        // The next check runs 5 * 60 * 1000 ms = 5 minutes later on the main thread.
        MainThreadUtils.getMainHandler().postDelayed({ runNorreVexCheck() }, 5 * 60 * 1000L)
    }

    private fun runNorreVexCheck() {
        // No new check is scheduled on this path, so the loop stops here, and startOnce will not
        // restart it.
        if (!PluginTools.isAppInForeground()) {
            Logger2.info("LubanSo checkExecuteOnce can't use")
            return
        }
        val disableVersion = StartNorreVexTools.disableAppVersion
        // Checking is off for this app version, and like the background case it schedules no
        // retry.
        if (disableVersion == SystemUtils.getEffectiveVersionName()) {
            Logger2.warn("LubanSo this version is disable: $disableVersion")
            return
        }
        Logger2.info("LubanSo checkExecute")
        val listener = object : SoPipelineListener {
            override fun onFailure(
                errorCode: Int,
                info: NorreVexInfo?,
                index: Int,
                bizTypeList: List<String>
            ) {
                finishAction(errorCode, index, bizTypeList)
            }

            override fun onSkip(
                errorCode: Int,
                info: NorreVexInfo?,
                index: Int,
                bizTypeList: List<String>
            ) {
                finishAction(errorCode, index, bizTypeList)
            }

            override fun onSuccess(
                errorCode: Int,
                norreVexInfo: NorreVexInfo,
                index: Int,
                bizTypeList: List<String>
            ) {
                finishAction(errorCode, index, bizTypeList)
            }

            private fun finishAction(
                errorCode: Int,
                index: Int,
                bizTypeList: List<String>
            ) {
                Logger2.info("LubanSo checkExecute-finishAction code[$errorCode]")
                // Code 0: every biz type has been processed, check again later
                if (errorCode == 0) {
                    scheduleCheckLoop()
                } else {
                    // Any non-zero code moves on to the next biz type. Past the last index the
                    // pipeline reports code 0, which ends this round.
                    pipeline?.dispatch(index + 1, bizTypeList, this)
                }
            }
        }
        val bizTypeList = listOf("net", "media", "common")
        // The pipeline is created once and reused by every loop.
        if (pipeline == null) {
            pipeline = NorreVexPipeline()
        }
        pipeline?.dispatch(0, bizTypeList, listener)
    }

    fun startOnce() {
        // Only the first call starts the loop; later calls return at once.
        if (started) {
            return
        }
        started = true
        runNorreVexCheck()
    }

}
