/*
 * Opens feedback through the activity's config, passing the auth token from authManager when it is
 * non-empty and otherwise calling the overload that takes no token.
 */
package com.tencent.start.common.utils

import com.tencent.start.manager.UserAuthManager
import com.tencent.start.ui.StartBaseActivity

internal suspend fun openFeedbackActivity(
    authManager: UserAuthManager,
    context: StartBaseActivity,
    data: String,
    customData: String,
) {
    val authToken = authManager.getAuthToken()
    // An empty token picks the token-less branch; both branches pass the same data, customData and
    // qrCodeActiveTime and differ only in the token and the callback.
    if (authToken.isNotEmpty()) {
        context.config.feedback.openFeedback(
            authToken,
            data,
            customData,
            FeedbackHelper.qrCodeActiveTime,
            feedbackCallbackWithToken(),
        )
    } else {
        context.config.feedback.openFeedback(
            data,
            customData,
            FeedbackHelper.qrCodeActiveTime,
            feedbackCallback(),
        )
    }
}
