package app.common

import app.storage.KeyValueStore
import com.tencent.start.common.utils.GeneralCloudSwitch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The platform's cloud configs kept on the device: a game's value under its key and the game id,
 * a switch where the general cloud switch keeps what it fetched ("1" is on, nothing stored gives the default).
 */
class VirtualLayoutCacheRepository(private val store: KeyValueStore) : KoinComponent {

    fun save(key: String, gameId: String, value: String) {
        store.putString("${key}_$gameId", value)
    }

    fun getString(key: String, defaultValue: String): String = store.getString(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = get<GeneralCloudSwitch>().isOpenWithSwitch(key, defaultValue)
}
