/*
 * Immutable event with an optional reserve string and optional cloud-game device info.
 */
package app.event

import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo

data class StartGameEvent(
    val reserve: String = "",
    val gmCgDeviceInfo: GmCgDeviceInfo? = null
) {
    /**
     * When no device info is given, the text shows gmCgDeviceInfo=null.
     */
    override fun toString(): String {
        return "EventStartGame(reserve=$reserve, gmCgDeviceInfo=$gmCgDeviceInfo)"
    }
}
