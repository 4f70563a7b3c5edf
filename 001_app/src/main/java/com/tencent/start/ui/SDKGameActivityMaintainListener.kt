/*
 * Receives the maintenance status for one game id from the SDK and hands a successful reply to the
 * activity for parsing.
 */
package com.tencent.start.ui

import com.tencent.start.sdk.listener.CGGameMaintainStatusListener

internal class SDKGameActivityMaintainListener(
    val activity: SDKGameActivity,
    val gameId: String?
) : CGGameMaintainStatusListener {
    override fun onSuccess(gameMaintainData: String) {
        // The raw reply is logged before parsing, so malformed data still shows up in logs.
        activity.withActivity {
            AppLog.d("SDKGameActivity updateGameStatusOnce gameMaintainData = $gameMaintainData")
            activity.parseMaintainStatus(gameMaintainData, gameId)
        }
    }

    override fun onError(type: Int, major: Int, minor: Int) {
        // Failures are only logged with their three codes; nothing is shown to the user.
        AppLog.e("SDKGameActivity Error when requestGameMaintainStatus $type $major $minor")
    }
}
