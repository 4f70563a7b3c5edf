package app.common

import android.app.Activity
import app.floatball.FloatBallUtils
import app.manager.AppManager

/**
 * Tells the launch which page stands where: whether a game is being launched or played already,
 * whether the cloud PC's index is on top (its launch and queue pages then show their background
 * variants), and whether a page belongs to the cloud PC.
 */
object ActivityClassResolver {
    private const val CLOUD_PC_PACKAGE = "com.tencent.start.pc."
    private const val CLOUD_PC_INDEX_PAGE = "QuickObnoDexIndexActivity"
    private val LAUNCH_PAGES = listOf(
        "com.tencent.start.ui.LaunchActivity",
        "com.tencent.start.ui.LaunchWithBgActivity",
        "com.tencent.start.ui.PlayActivity",
        "com.tencent.start.pc.ui.ObnoDexLaunchActivity",
        "com.tencent.start.pc.ui.ObnoDexLaunchWithBgActivity"
    )

    /** A launch or play page is open, so another launch must not start. */
    fun isLaunching(): Boolean = LAUNCH_PAGES.any { AppManager.hasActivity(it) }

    /**
     * A phone game's launch or play page is open (the cloud PC's launch page, which may hand over to
     * the phone game the user keeps running, does not count).
     */
    fun isGameLaunched(): Boolean = LAUNCH_PAGES.take(3).any { AppManager.hasActivity(it) }

    fun isQuickObnoDexIndexActivity(): Boolean = FloatBallUtils.getTopActivity()?.pageName == CLOUD_PC_INDEX_PAGE

    /** A launch from the cloud PC's index opens the launch page with its background. */
    fun isBackgroundLaunch(): Boolean = isQuickObnoDexIndexActivity()

    fun isObnoDexActivity(activity: Activity?): Boolean =
        activity?.javaClass?.name?.startsWith(CLOUD_PC_PACKAGE) == true
}
