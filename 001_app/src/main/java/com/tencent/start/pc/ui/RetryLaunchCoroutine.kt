/*
 * Responds to a launch error by exiting the launch activity with defaults, forwarding the event's
 * closeVmValue.
 */
package com.tencent.start.pc.ui

import obnodex.event.ObnoDexEventLaunchError

internal fun retryLaunch(activity: ObnoDexLaunchActivity, event: ObnoDexEventLaunchError) {
    ObnoDexLaunchActivity.exitWithDefaults(
        activity,
        0,
        closeVmValue = event.closeVmValue
    )
}
