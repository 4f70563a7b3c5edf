package com.tencent.start.uicomponent.api.feedback

import android.app.Activity
import com.tencent.start.common.utils.FeedbackHelper

/**
 * What a launch or play screen records about itself (its step, ids, error, time) for a feedback:
 * submit opens the feedback page with it.
 */
class BeaconReporter {
    private val properties = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        properties[key] = value
    }

    fun submit(activity: Activity, userId: String) {
        FeedbackHelper.openFeedback(activity, properties + ("userId" to userId))
    }
}
