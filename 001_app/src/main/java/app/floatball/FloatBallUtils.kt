/*
 * Finds activities in AppManager.activities, treating the end of that list as the top.
 * BaseStartActivity pages are classified by exact pageName matches. The top lookups walk the list
 * backward and differ in what they skip: finishing pages, or reward and cloud pages, or nothing at
 * all. getTopActivityIncludeThird can also return activities that are not BaseStartActivity.
 */
package app.floatball

import android.app.Activity
import app.manager.AppManager
import com.tencent.start.ui.BaseStartActivity
import app.util2.Logger2

internal object FloatBallUtils {

    /**
     * Exact, case-sensitive comparison of pageName against two page names.
     */
    fun isRewardOrCloudActivity(baseStartActivity: BaseStartActivity): Boolean {
        return baseStartActivity.pageName == "RewardAdSceneTaskActivity" ||
            baseStartActivity.pageName == "QuickObnoDexIndexActivity"
    }

    fun getTopActivity(): BaseStartActivity? {
        val activities = AppManager.activities
        // Walks from the last entry down, so the newest BaseStartActivity that is not finishing is
        // returned. Other activity types are skipped, and null is returned if none qualify.
        for (index in activities.size - 1 downTo 0) {
            val topActivity = activities[index]
            if (topActivity is BaseStartActivity) {
                if (!topActivity.isFinishing) {
                    return topActivity
                }
            }
        }
        return null
    }

    fun getTopActivityForQueueFinish(): BaseStartActivity? {
        var launchTopActivity: BaseStartActivity? = null
        val activities = AppManager.activities
        Logger2.info("GameQueue getTopActivityForQueueFinish appActSize: ${activities.size}")
        if (activities.isEmpty()) {
            return null
        }
        // 跳过激励任务页和云电脑首页，返回需要注册监听的页面或启动/排队页面。
        for (index in activities.size - 1 downTo 0) {
            val topActivity = activities[index]
            if (topActivity is BaseStartActivity) {
                // A candidate must not be a reward or cloud page. It must then either need monitor
                // registration or be a launch or queue page. The first such match from the end
                // wins, and finishing state is not checked.
                if (!isRewardOrCloudActivity(topActivity)) {
                    if (topActivity.shouldRegisterMonitor()) {
                        return topActivity
                    } else if (isLaunchOrQueueActivity(topActivity)) {
                        return topActivity
                    }
                }
            }
        }
        // Fallback when nothing qualified: the last entry regardless of its page name or finishing
        // state. The result is null when that entry is not a BaseStartActivity.
        launchTopActivity = activities.last() as? BaseStartActivity
        Logger2.info("GameQueue getTopActivityForQueueFinish: $launchTopActivity")
        return launchTopActivity
    }

    fun getTopActivityIncludeThird(): Activity? {
        var topActivityIncludeThird: Activity? = null
        val activities = AppManager.activities
        // Returns null for an empty list; otherwise returns the last entry of any activity type.
        if (activities.size > 0) {
            topActivityIncludeThird = activities.last()
            Logger2.debug("GameQueue getTopActivityIncludeThird: $topActivityIncludeThird")
        }
        return topActivityIncludeThird
    }

    /**
     * 是否存在启动页或排队页。
     */
    fun hasLaunchOrQueueActivity(): Boolean {
        // Scans in list order and returns true on the first match, so the order does not change
        // the result.
        for (activity in AppManager.activities) {
            if (activity is BaseStartActivity) {
                if (isLaunchOrQueueActivity(activity)) {
                    return true
                }
            }
        }
        return false
    }

    fun isLaunchOrQueueActivity(baseStartActivity: BaseStartActivity): Boolean {
        return baseStartActivity.pageName == "LaunchActivity" ||
            baseStartActivity.pageName == "GameQueueActivity"
    }
}
