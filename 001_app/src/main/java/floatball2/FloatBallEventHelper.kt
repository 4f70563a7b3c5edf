/*
 * Sends floating-ball and game-channel telemetry through a BeaconApi fetched from Koin on every
 * call. Each method puts its arguments into a map of strings and sends it with a fixed event code
 * and 0. Only reportFloatBallState reshapes its input: it maps a raw status code to a reported
 * state and adds a scene flag. No state is kept between calls.
 */
package floatball2

import app.manager.AppManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

object FloatBallEventHelper: KoinComponent {

    /**
     * 悬浮球状态埋点
     * @param code Int 悬浮球
     */
    fun reportFloatBallState(
        code: Int?
    ) {

        // 悬浮球状态码转换为上报的 state 值
        val state = when(code) {
            // Null and unlisted codes fall to the else branch, so null or 5 reports "3", 0 and 1
            // both report "-1", and 11 reports "2".
            1, 0 -> -1
            2 -> 0
            3 -> 1
            11 -> 2
            else -> 3
        }

        // The scene is read when the event is sent, so it reflects the app's background status at
        // that moment.
        val scene = if (AppManager.isInBackground()) 1 else 0

        // String templates turn each number into decimal text, so a state of -1 is sent as "-1".
        get<BeaconApi>().reportEvent(
            29325,
            0,
            hashMapOf("state" to "$state", "scene" to "$scene")
        )

    }

    /**
     * 切换状态时候上报
     */
    fun reportStateClick (state: Int, click: Int) {

        get<BeaconApi>().reportEvent(
            29324,
            0,
            hashMapOf("state" to "$state", "click" to "$click")
        )

    }

    fun reportState(state: Int) {

        get<BeaconApi>().reportEvent(
            29323,
            0,
            hashMapOf("state" to "$state")
        )
    }

    fun reportPosition(gameId: String, positionX: Int, positionY: Int) {

        get<BeaconApi>().reportEvent(
            29322,
            0,
            hashMapOf("game_id" to gameId, "positionX" to "$positionX", "positionY" to "$positionY")
        )
    }

    fun reportGameChannelClick(gameId: String, channel: Int, click: Int) {
        get<BeaconApi>().reportEvent(
            29331,
            0,
            hashMapOf("game_id" to gameId, "click" to "$click", "channel" to "$channel")
        )
    }

    fun reportGameChannel(gameId: String, channel: Int) {
        get<BeaconApi>().reportEvent(
            29330,
            0,
            hashMapOf("game_id" to gameId, "channel" to "$channel")
        )
    }

    /**
     * Unlike reportGameChannelClick, click comes before channel here. Callers must pass arguments
     * in this order, because both ints would be accepted if swapped.
     */
    fun reportGameChannelTap(gameId: String, click: Int, channel: Int) {
        get<BeaconApi>().reportEvent(
            29327,
            0,
            hashMapOf("game_id" to gameId, "click" to "$click", "channel" to "$channel")
        )
    }

    fun reportGameChannelExpose(gameId: String, channel: Int) {
        get<BeaconApi>().reportEvent(
            29326,
            0,
            hashMapOf("game_id" to gameId, "channel" to "$channel")
        )
    }
    fun reportGameChannelHide(gameId: String, channel: Int, click: Int) {
        get<BeaconApi>().reportEvent(
            29329,
            0,
            hashMapOf("game_id" to gameId, "click" to "$click", "channel" to "$channel")
        )
    }

    fun reportGameChannelOpen(gameId: String, channel: Int) {
        get<BeaconApi>().reportEvent(
            29328,
            0,
            hashMapOf("game_id" to gameId, "channel" to "$channel")
        )
    }


}
