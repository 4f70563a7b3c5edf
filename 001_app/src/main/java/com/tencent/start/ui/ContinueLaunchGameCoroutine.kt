/*
 * Waits one second, then, inside the lambda passed to withActivity, either opens a game's ad link
 * or launches the game for the home fragment. Nothing happens while the fragment's download
 * manager reports that it is processing.
 */
package com.tencent.start.ui

import android.app.Activity
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.tencent.start.vo.GameItem
import dk.UrlUtil
import ip.DeepLinkRouter
import sj.withActivity
import vh.GameData

internal suspend fun ContinueLaunchGameCoroutine(fragmentActivity: FragmentActivity, gameData: GameData, fragment: HomeFragmentV2) {
    // Blocks the current (background) thread for a second before continuing
    SystemClock.sleep(1000L)
    fragmentActivity.withActivity { activity ->
        launchOrShowAd(gameData, fragment, activity)

    }
}

 private fun launchOrShowAd(gameData: GameData, fragment: HomeFragmentV2, activity: Activity) {
            val gameItem = GameItem(gameData)
            if (HomeFragmentV2.getDownloadManagerOf(fragment).isProcessing()) {
                return
            }
            // An item with an ad link that is neither playable nor unlocked opens that link with
            // an ADTAG parameter of ad.37 appended; every other item is launched.
            if (gameItem.hasAdLink() && !gameItem.isPlayable() && !gameItem.isUnlocked()) {
                val uri = UrlUtil.appendQueryParameter(gameItem.adLink(), "ADTAG", "ad.37")
                DeepLinkRouter.open(fragment.context, uri, 21)
            } else {
                HomeFragmentV2.launchGameFrom(fragment, gameItem)
            }

}
