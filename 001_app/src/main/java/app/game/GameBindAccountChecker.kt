/*
 * Decides whether a game supports account binding from a zone type, login type and service ID.
 * canBindAccount takes an open type from the bind item, or from the session's retry count when the
 * item is null. isBindSupportedForType uses that type to choose between the game's wx-prefixed
 * pair and its plain zone/login pair, then applies the rule in isAccountBindSupported.
 */
package app.game

import app.data2.CloudSession
import com.tencent.start.vo.BindAccountItem
import com.tencent.start.vo.GameItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object GameBindAccountChecker : KoinComponent {

    const val KEY_SUPPORT_ACCOUNT_BIND = "clien_support_account_bind"

    // zoneType 0 needs loginType 1 or 7 and a serviceId other than "" and "0"; otherwise only zoneType 2 is supported
    fun isAccountBindSupported(zoneType: Int, loginType: Int, serviceId: String): Boolean =
        when (zoneType) {
            0 -> {
                listOf(1, 7).contains(loginType) && serviceId.isNotEmpty() && serviceId != "0"
            }
            2 -> {
                true
            }
            else -> {
                false
            }
        }

    fun isBindSupportedForType(gameItem: GameItem, type: Int): Boolean {
        // Type 0 selects the wx fields; any other value, such as 1 or a retry count of 3, selects
        // zoneType and loginType.
        val (zoneType, loginType) = if (type == 0) {
            gameItem.wxZoneType to gameItem.wxLoginType
        } else {
            gameItem.zoneType to gameItem.loginType
        }
        return isAccountBindSupported(zoneType, loginType, gameItem.serviceId)
    }

    fun canBindAccount(gameItem: GameItem, bindAccountItem: BindAccountItem?): Boolean {
        val retryCount = get<CloudSession>().retryCount
        // When no bind item is given, the retry count from the injected CloudSession is used as
        // the open type, so a count of 0 selects the wx fields.
        val openType = bindAccountItem?.openType ?: retryCount
        return isBindSupportedForType(gameItem, openType)
    }
}
