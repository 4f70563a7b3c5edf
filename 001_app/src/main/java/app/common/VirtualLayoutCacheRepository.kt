package app.common

import app.storage.KeyValueStore

/**
 * The platform's cloud configs kept on the device: a game's value under its key and the game id,
 * a switch under its key alone ("1" is on, nothing stored gives the default).
 */
class VirtualLayoutCacheRepository(private val store: KeyValueStore) {

    fun save(key: String, gameId: String, value: String) {
        store.putString("${key}_$gameId", value)
    }

    fun getString(key: String, defaultValue: String): String = store.getString(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val value = store.getString(key, "")
        return if (value.isEmpty()) defaultValue else value == "1"
    }
}
