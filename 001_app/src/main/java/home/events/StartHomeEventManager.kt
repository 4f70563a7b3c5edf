/*
 * Connects MainActivity's home page to an event channel. On register it attaches itself as the
 * listener of a KStartCommuteEventManager built from the same activity, and release frees that
 * manager. Icon URLs coming back from a refresh reply or from an incoming IxteNorFirstGameInfo
 * event are passed to showCustomUrl with slot 1. Tab clicks and game-launch requests go out
 * through EventReporter instead, so no reply is handled for them.
 */
package home.events

import com.tencent.start.skuikly.event.KStartCommuteEventManager
import com.tencent.start.ui.MainActivity
import listener.KStartEventListener
import app.util2.Logger2
import org.json.JSONObject
import broadcast.EventReporter

/**
 * 首页Kuily页面的事件管理
 */
class StartHomeEventManager(private val pageActivity: MainActivity) : KStartEventListener {

    companion object {
        const val TAG = "StartHomeKuilyEventManager"
    }

    /**
     * 选中过索引为1的标签后置为true，此后不再发送刷新事件
     */
    private var refreshPending = false

    /**
     * The flag is sticky. Positions 0 and 2 leave it false, 1 sets it true, and a later 0 cannot
     * reset it because the check skips the assignment.
     */
    fun markTabSelected(position: Int) {
        if (!refreshPending) {
            refreshPending = position == 1
        }
    }

    private val commuteEventManager = KStartCommuteEventManager(pageActivity)

    fun register() {
        commuteEventManager.attach(this)
    }

    fun release() {
        Logger2.info("$TAG release")
        commuteEventManager.release()
    }

    /**
     * 由Android主动发送事件刷新最新游戏
     */
    fun sendRefreshNewestMyGameEvent() {
        if (refreshPending) {
            return
        }

        Logger2.info("$TAG sendRefreshNewestMyGameEvent")
        //发送事件，然后获取ICON地址
        val eventName = "StartHomeRefreshNewestMyGame"
        // A reply without firstGameIcon yields an empty string, which is still passed to
        // showCustomUrl.
        commuteEventManager.sendEvent(eventName) {
            val firstGameIcon = it.optString("firstGameIcon", "")
            Logger2.info("$TAG sendRefreshNewestMyGameEvent firstGameIcon=${firstGameIcon}")
            //展示首页游戏ICON
            pageActivity.showCustomUrl(1, firstGameIcon)
        }
    }

    fun sendIndexTabClick(index: Int) {
        val eventName = "StartIndexTabClick"
        val eventData = JSONObject()
        eventData.put("tabIndex", index)

        EventReporter.report(pageActivity, eventName, eventData)
    }

    /**
     * 跳转到前置页面并开始游戏
     *
     * @param gameId 游戏ID
     */
    fun sendLaunchGameToIxteNorPage(gameId: String, autoLaunchGame: Boolean) {
        Logger2.info("$TAG sendLaunchGameToIxteNorPageEvent gameId=$gameId")
        //发送事件
        val eventName = "StartGameDataChange"
        val eventData = JSONObject()
        eventData.put("targetPageName", "IxteNorPage")
        eventData.put("launchGameId", gameId) // 要启动的游戏ID
        eventData.put("launchGameNow", autoLaunchGame) // 是否立即启动游戏,会直接进入游戏
        EventReporter.report(pageActivity, eventName, eventData)
    }

    /**
     * Only "IxteNorFirstGameInfo" is handled; any other event name is just logged. A null
     * payload is ignored.
     */
    override fun onProcessKStartEvent(eventName: String, eventParams: JSONObject?) {
        Logger2.d("$TAG onProcessKStartEvent eventName=$eventName eventParams=$eventParams")

        when (eventName) {
            "IxteNorFirstGameInfo" -> {
                if (eventParams == null) {
                    return
                }
                // A missing key gives an empty string rather than null.
                val firstGameIcon = eventParams.optString("firstGameIcon", "")
                //展示首页游戏ICON
                pageActivity.showCustomUrl(1, firstGameIcon)
            }
        }
    }
}
