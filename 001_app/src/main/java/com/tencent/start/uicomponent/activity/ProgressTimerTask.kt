/*
 * Moves each timer tick onto the activity's UI thread as a ProgressRunnable; the IntRef fields
 * keep progress and elapsed time across ticks.
 */
package com.tencent.start.uicomponent.activity

import kotlin.jvm.internal.Ref
import java.util.TimerTask

class ProgressTimerTask(
    val activity: StartZennoRioLaunchActivity,
    val pos: Ref.IntRef,
    val max: Int,
    val step: Int,
    val timeoutCounter: Ref.IntRef,
    val timeout: Long
) : TimerTask() {

    override fun run() {
        activity.runOnUiThread(ProgressRunnable(this))
    }

}
