/*
 * Runs the wrapped task, then clears the activity's dialog task.
 */
package com.tencent.start.ui

class DelayedClearTask(private val task: () -> Unit, private val activity: StartBaseActivity) : Runnable {
    override fun run() {
        task()
        activity.setDialogTask(null)
    }
}
