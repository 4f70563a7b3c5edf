/*
 * Posted through the game status handler, it calls exit(0) on the activity only while exitState is
 * -1.
 */
package com.tencent.start.uicomponent.activity

internal class ExitIfNotExitedRunnable(private val handler: StartZennoRioPlayActivity.GameStatusHandler) : Runnable {
    override fun run() {
        handler.activity.run {
            if (exitState == -1) {
                // 没有处理过就退出
                exit(0)
            }
        }
    }
}
