/*
 * Asks the SDK for one game's maintenance status, with the reply handled by
 * SDKGameActivityMaintainListener.
 */
package com.tencent.start.ui

private suspend fun updateGameStatusOnce(gameId: String, activity: SDKGameActivity) {
    activity.sdkApi.requestGameMaintainStatus(
        0, listOf(gameId).ifEmpty { null },
        SDKGameActivityMaintainListener(activity, gameId)
    )
}
