package app.login

import android.app.Activity
import android.content.Context
import app.storage.KeyValueStore
import logincheck.LoginChecker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Remembers, for a login, which business (0: cloud games, 1: cloud PC) it was made from and the
 * game that opened it, unless switching logins between businesses is on.
 */
class MultiBizSwitchLogin : KoinComponent {
    companion object {
        const val KEY_SWITCH_ENABLED = "multi_biz_switch_login_enabled"
        const val KEY_BUSINESS_SOURCE = "multi_biz_business_source"
        const val KEY_OPEN_GAME = "multi_biz_open_game_"
    }

    private val store by inject<KeyValueStore>()

    fun isSwitchEnabled(context: Context): Boolean = store.getBoolean2(KEY_SWITCH_ENABLED, false)

    fun recordBusinessSource(businessSource: Int) {
        store.putInt2(KEY_BUSINESS_SOURCE, businessSource)
    }

    fun updateOpenType(businessSource: Int, gameId: String) {
        store.putString2(KEY_OPEN_GAME + businessSource, gameId)
    }

    fun resetOpenType() {
        store.remove2(KEY_OPEN_GAME + 0)
        store.remove2(KEY_OPEN_GAME + 1)
    }

    /**
     * A WeChat sign-in is under way (its proxy page is open), so a page opened now is held back.
     */
    fun interceptInZennoRio(activity: Activity, requestCode: Int): Boolean =
        get<LoginChecker>().checkWxLogin(activity, requestCode)
}
